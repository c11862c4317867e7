/*
 * TextView that uses the app's titleFont; its only constructor is the attribute-taking one, so it
 * is created from layouts.
 */
package com.landetec.walnutwallet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.landetec.walnutwallet.app.App;

public class NumTextView extends TextView {


    public NumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(App.getInstance().titleFont);
    }
}
