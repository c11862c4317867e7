/*
 * Applies a choice from one of PersonInfoFragment's option pickers. rowCode tells which row opened
 * the picker. Each onPersonN callback writes option N's text to the row's label and, for that row,
 * sets the matching numeric field on the fragment and shows or hides dependent inputs. The label
 * text is read from fragment.pickerItems as it stands when the callback fires, so that array must
 * hold this picker's entries.
 */
package com.landetec.walnutwallet.fragment.person;

import android.view.View;
import android.widget.TextView;

import com.landetec.walnutwallet.popup.PopupManager;

class SchoolOptionListener implements PopupManager.PersonSelectListener {

    final PersonInfoFragment fragment;
    final int rowCode;
    final TextView label;

    SchoolOptionListener(PersonInfoFragment fragment, TextView label, int rowCode) {
        this.fragment = fragment;
        this.label = label;
        this.rowCode = rowCode;
    }

    @Override
    public void onPersonOne() {
        // Options one and two index pickerItems without a length check, so the array needs at
        // least two entries.
        label.setText(fragment.pickerItems[0]);
        // Work status: option one sets isWorker to 0 and hides the three company rows and fields;
        // option two reverses this, and the school row's title changes with it.
        if (rowCode == PersonInfoFragment.REQUEST_WORK_STATUS) {
            fragment.isWorker = 0;
            fragment.companyAddressLayout.setVisibility(View.GONE);
            fragment.companyNameLayout.setVisibility(View.GONE);
            fragment.companyPositionLayout.setVisibility(View.GONE);
            fragment.companyAddressField.setVisibility(View.GONE);
            fragment.companyNameField.setVisibility(View.GONE);
            fragment.companyPositionField.setVisibility(View.GONE);
            fragment.schoolNameField.setTitle("学校名称");
        }
        // Education codes count down as the options go down: options one to four store 3, 2, 1 and
        // 0, and only 0 hides the major fields.
        if (rowCode == PersonInfoFragment.REQUEST_EDUCATION) {
            fragment.educationBackground = 3;
            fragment.majorLayout.setVisibility(View.VISIBLE);
            fragment.professionNameField.setVisibility(View.VISIBLE);
        }
        // Salary level is the option's index from zero, so option three stores 2.
        if (rowCode == PersonInfoFragment.REQUEST_MONTH_MONEY) {
            fragment.salaryLevel = 0;
        }
    }

    @Override
    public void onPersonTwo() {
        label.setText(fragment.pickerItems[1]);
        if (rowCode == PersonInfoFragment.REQUEST_WORK_STATUS) {
            fragment.isWorker = 1;
            fragment.companyAddressLayout.setVisibility(View.VISIBLE);
            fragment.companyNameLayout.setVisibility(View.VISIBLE);
            fragment.companyPositionLayout.setVisibility(View.VISIBLE);
            fragment.companyAddressField.setVisibility(View.VISIBLE);
            fragment.companyNameField.setVisibility(View.VISIBLE);
            fragment.companyPositionField.setVisibility(View.VISIBLE);
            fragment.schoolNameField.setTitle("毕业院校");
        }
        if (rowCode == PersonInfoFragment.REQUEST_EDUCATION) {
            fragment.educationBackground = 2;
            fragment.majorLayout.setVisibility(View.VISIBLE);
            fragment.professionNameField.setVisibility(View.VISIBLE);
        }
        if (rowCode == PersonInfoFragment.REQUEST_MONTH_MONEY) {
            fragment.salaryLevel = 1;
        }
    }

    @Override
    public void onPersonThree() {
        // Options three to five set the label text only when pickerItems is long enough, so a
        // two-entry picker leaves the label unchanged.
        if (fragment.pickerItems.length >= 3) {
            label.setText(fragment.pickerItems[2]);
        }
        if (rowCode == PersonInfoFragment.REQUEST_EDUCATION) {
            fragment.educationBackground = 1;
            fragment.majorLayout.setVisibility(View.VISIBLE);
            fragment.professionNameField.setVisibility(View.VISIBLE);
        }
        if (rowCode == PersonInfoFragment.REQUEST_MONTH_MONEY) {
            fragment.salaryLevel = 2;
        }
    }

    @Override
    public void onPersonFour() {
        if (fragment.pickerItems.length >= 4) {
            label.setText(fragment.pickerItems[3]);
        }
        if (rowCode == PersonInfoFragment.REQUEST_EDUCATION) {
            fragment.educationBackground = 0;
            fragment.majorLayout.setVisibility(View.GONE);
            fragment.professionNameField.setVisibility(View.GONE);
        }
        if (rowCode == PersonInfoFragment.REQUEST_MONTH_MONEY) {
            fragment.salaryLevel = 3;
        }
    }

    @Override
    public void onPersonFive() {
        // Set without checking rowCode, so option five writes salaryLevel 4 whichever row opened
        // the picker.
        fragment.salaryLevel = 4;
        if (fragment.pickerItems.length >= 5) {
            label.setText(fragment.pickerItems[4]);
        }
    }
}
