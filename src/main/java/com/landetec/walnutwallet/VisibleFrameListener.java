/*
 * Layout listener that keeps measuring the status bar height from the top of the window's visible
 * frame until App.statusBarHeight is non-zero. On its first measuring pass it also starts the main
 * activity's update check.
 */
package com.landetec.walnutwallet;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.landetec.walnutwallet.app.App;

class VisibleFrameListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MainActivity owner;
    /** The update check runs once; a window with no top inset would otherwise run it on every layout. */
    private boolean updateChecked;

    VisibleFrameListener(MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        // Once a non-zero top is stored, later layouts do nothing.
        if (App.statusBarHeight == 0) {
            Rect frame = new Rect();
            owner.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            App.statusBarHeight = frame.top;
            if (!updateChecked) {
                updateChecked = true;
                owner.checkForUpdate();
            }
        }
    }
}
