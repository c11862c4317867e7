package com.landetec.walnutwallet.popup;

import android.widget.Toast;

import com.landetec.walnutwallet.app.App;

public class SafeToast {
    public static void show(String text) {
        try {
            Toast.makeText(App.appContext, text, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }

    public static void showLong(String text) {
        try {
            // 1 is Toast.LENGTH_LONG. Any exception while showing is swallowed.
            Toast.makeText(App.appContext, text, 1).show();
        } catch (Exception e) {
        }
    }
}
