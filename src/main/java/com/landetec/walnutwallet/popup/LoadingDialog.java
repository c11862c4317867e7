/*
 * Full-screen loading dialog that spins an image while it is shown. The constructor inflates
 * view_progress and stretches the window to match its parent, and every show restarts the
 * animation. A back press goes to the LoadingCallback when one is set; otherwise the dialog
 * closes.
 */
package com.landetec.walnutwallet.popup;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.landetec.walnutwallet.R;

public class LoadingDialog extends Dialog {
    private LoadingCallback callback;
    private Context context;
    private ImageView imageView;

    public interface LoadingCallback {
        void onBack();
    }

    public void setCallback(LoadingCallback callback) {
        this.callback = callback;
    }

    public LoadingDialog(Context context) {
        super(context, R.style.Loading);
        this.context = context;
        setContentView(R.layout.view_progress);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        this.imageView = (ImageView) findViewById(R.id.iv_loading);
    }

    @Override
    public void show() {
        super.show();
        startSpinning();
    }

    public void startSpinning() {
        // The animation is reloaded on each call, and the linear interpolator keeps its rate
        // constant.
        Animation loadingAnim = AnimationUtils.loadAnimation(this.context, R.anim.loading_anim);
        loadingAnim.setInterpolator(new LinearInterpolator());
        this.imageView.startAnimation(loadingAnim);
    }

    @Override
    public void onBackPressed() {
        // With a callback set, back does not close the dialog; the callback decides what happens.
        if (this.callback == null) {
            super.onBackPressed();
            // Dialog.onBackPressed cancels only a cancelable dialog, so the explicit dismiss
            // closes it in either case.
            dismiss();
            return;
        }
        this.callback.onBack();
    }
}
