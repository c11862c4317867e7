/*
 * Keeps one Toast on the app context and reuses it, so a new message replaces the text of the
 * current toast instead of queuing another one.
 */
package com.landetec.walnutwallet.popup;

import android.widget.Toast;

import com.landetec.walnutwallet.app.App;

public class ToastHelper {
    static ToastHelper instance;
    Toast toast = null;

    public static ToastHelper getInstance() {
        if (instance == null) {
            instance = new ToastHelper();
        }
        return instance;
    }

    public void show(String string) {
        if (this.toast == null) {
            this.toast = Toast.makeText(App.appContext, string, Toast.LENGTH_SHORT);
        } else {
            this.toast.setText(string);
        }
        this.toast.show();
    }
}
