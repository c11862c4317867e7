/*
 * EditText that sets the app's regular typeface in each of its three constructors, so it gets the
 * same font however it is created.
 */
package com.landetec.walnutwallet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.landetec.walnutwallet.app.App;

/**
 * 自定义样式输入框
 */
public class CustEditText extends EditText {


    public CustEditText(Context context) {
        super(context);
        applyFont();
    }

    public CustEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }


    public CustEditText(Context context, AttributeSet attrs,
                        int defStyle) {
        super(context, attrs, defStyle);
        applyFont();
    }

    /**
     * Reads regularFont from the App singleton at call time, so calling it again later reapplies
     * whatever font App holds then.
     */
    public void applyFont() {
        setTypeface(App.getInstance().regularFont);
    }

}
