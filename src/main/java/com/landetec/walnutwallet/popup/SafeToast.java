/*
 * Shows short or long toasts on App.appContext without letting any exception propagate; each call
 * creates a new Toast.
 */
package com.landetec.walnutwallet.popup;

import android.widget.Toast;

import com.landetec.walnutwallet.app.App;

public class SafeToast {
    public static void show(String text) {
        try {
            // Needs App.appContext, which App.onCreate sets; any failure here is dropped silently.
            Toast.makeText(App.appContext, text, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }

    public static void showLong(String text) {
        try {
            // Any exception while showing is swallowed.
            Toast.makeText(App.appContext, text, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
        }
    }
}
