package com.landetec.walnutwallet;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.landetec.walnutwallet.app.App;

class VisibleFrameListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MainActivity owner;

    VisibleFrameListener(MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        if (App.screenDensityDpi == 0) {
            Rect frame = new Rect();
            owner.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            App.screenDensityDpi = frame.top;
            owner.checkForUpdate();
        }
    }
}
