package com.landetec.walnutwallet.popup;

import android.widget.PopupWindow;

public class PopupManager {
    PopupWindow popupWindow;

    public interface PhoneCallListener {
        void onCancel();

        void onCall1();

        void onCall2();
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
}
