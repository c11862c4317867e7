package com.landetec.walnutwallet.popup;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.landetec.walnutwallet.R;

/**
 * Full-screen popups shown over the anchor's window. Every button closes the popup before its
 * listener runs.
 */
public class PopupManager implements View.OnClickListener {
    /** The item rows of pop_person_select, in order. */
    public static final int[] SELECT_ITEM_IDS = {R.id.tv_select_one, R.id.tv_select_two,
            R.id.tv_select_three, R.id.tv_select_four, R.id.tv_select_five};
    PopupWindow popupWindow;
    private PhoneCallListener phoneCallListener;
    private VerifyListener verifyListener;
    private PersonSelectListener selectListener;

    public interface PhoneCallListener {
        void onCancel();

        void onCallService();

        void onCopyPhone();
    }

    public interface VerifyListener {
        void onVerifyOne();

        void onVerifyTwo();

        void onVerifyCancel();
    }

    public interface PersonSelectListener {
        void onPersonOne();

        void onPersonTwo();

        void onPersonThree();

        void onPersonFour();

        void onPersonFive();
    }

    /** customer_phone_call: call the service (onCallService), copy its number (onCopyPhone), cancel. */
    public void showPhoneCallPopup(View anchor, PhoneCallListener listener) {
        phoneCallListener = listener;
        View view = show(anchor, R.layout.customer_phone_call);
        view.findViewById(R.id.tv_call_service).setOnClickListener(this);
        view.findViewById(R.id.tv_copy_phone).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new DialogPositiveClickListener(this, listener));
    }

    /** ver_phonepwd_pop with one message and two buttons; its close button is onVerifyCancel. */
    public void showVerifyPopup(View anchor, String message, String one, String two, VerifyListener listener) {
        verifyListener = listener;
        View view = show(anchor, R.layout.ver_phonepwd_pop);
        view.findViewById(R.id.tv_ver_title).setVisibility(View.GONE);
        view.findViewById(R.id.tv_ver_two).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.tv_ver_one)).setText(message);
        ((TextView) view.findViewById(R.id.bt_ver_one)).setText(one);
        ((TextView) view.findViewById(R.id.bt_ver_two)).setText(two);
        view.findViewById(R.id.bt_ver_one).setOnClickListener(this);
        view.findViewById(R.id.bt_ver_two).setOnClickListener(this);
        view.findViewById(R.id.bt_ver_close).setOnClickListener(this);
    }

    /** pop_person_select with two to five items; item n reports onPersonN. */
    public void showSelectPopup(View anchor, String title, String[] items, PersonSelectListener listener) {
        selectListener = listener;
        View view = show(anchor, R.layout.pop_person_select);
        ((TextView) view.findViewById(R.id.tv_select_title)).setText(title);
        for (int i = 0; i < SELECT_ITEM_IDS.length; i++) {
            TextView item = (TextView) view.findViewById(SELECT_ITEM_IDS[i]);
            if (i >= items.length) {
                item.setVisibility(View.GONE);
                continue;
            }
            item.setText(items[i]);
            if (i == 0) {
                item.setOnClickListener(new DialogConfirmClickListener(this, listener));
            } else {
                item.setOnClickListener(this);
            }
        }
        view.findViewById(R.id.tv_select_cancel).setOnClickListener(new DialogCloseClickListener(this));
    }

    private View show(View anchor, int layoutId) {
        View view = View.inflate(anchor.getContext(), layoutId, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(anchor.getRootView(), Gravity.BOTTOM, 0, 0);
        return view;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
        switch (v.getId()) {
            case R.id.tv_call_service:
                phoneCallListener.onCallService();
                break;
            case R.id.tv_copy_phone:
                phoneCallListener.onCopyPhone();
                break;
            case R.id.bt_ver_one:
                verifyListener.onVerifyOne();
                break;
            case R.id.bt_ver_two:
                verifyListener.onVerifyTwo();
                break;
            case R.id.bt_ver_close:
                verifyListener.onVerifyCancel();
                break;
            case R.id.tv_select_two:
                selectListener.onPersonTwo();
                break;
            case R.id.tv_select_three:
                selectListener.onPersonThree();
                break;
            case R.id.tv_select_four:
                selectListener.onPersonFour();
                break;
            case R.id.tv_select_five:
                selectListener.onPersonFive();
                break;
        }
    }
}
