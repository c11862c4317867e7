package com.landetec.walnutwallet.fragment.credit;

import android.graphics.Color;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;

import com.landetec.walnutwallet.popup.InputValidator;

/**
 * Keeps the address counter and the colours in step with the input, and rolls back multi-character
 * insertions that bring illegal characters into a text that had none.
 */
class CreditAddressTextWatcher implements TextWatcher {
    final CreditAddressActivity activity;

    CreditAddressTextWatcher(CreditAddressActivity ca)
    { activity=ca; }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Saves the whole text before each change so the roll-back below can restore it.
        activity.previousText = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = activity.addressInput.getText().toString();
        int curLen = text.length();
        if (count > 0) {
            activity.highlightRightText();
        } else {
            activity.highlightRightText();
        }
        activity.contentChanged = true;

        // Above 50 characters the counter turns red, e.g. 51 characters show "51/50" in red.
        if (curLen > 50)
            activity.addressCounter.setTextColor(Color.RED);
        else
            activity.addressCounter.setTextColor(Color.parseColor("#d8bd95"));

        if (curLen == 0)
            activity.grayRightText();
        else
            activity.highlightRightText();
        activity.addressCounter.setText(curLen + "/50");

        // 粘贴多个字符且含非法内容时恢复为修改前的文本
        if (count >= 2 && InputValidator.containsIllegalChars(text)
                && !InputValidator.containsIllegalChars(activity.previousText)) {
            // setText runs this watcher again: previousText then takes the rejected text, and the
            // counter is recomputed for the restored text, which has no illegal character. A text
            // that held one before the paste (typed one character at a time) is kept: restoring it
            // would reject it again, endlessly.
            activity.addressInput.setText(activity.previousText);
            CharSequence editable = activity.addressInput.getText();
            // Moves the cursor to the end of the restored text.
            if (editable instanceof Spannable) {
                Spannable spannable = (Spannable) editable;
                Selection.setSelection(spannable, editable.length());
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) { }
}
