/*
 * TextView that applies the app's regular typeface; the one-argument constructor passes null
 * attributes to the two-argument one, so both paths set the font.
 */
package com.landetec.walnutwallet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.landetec.walnutwallet.app.App;

public class CustTextView extends TextView {
    public CustTextView(Context context) {
        this(context, null);
    }

    public CustTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(App.getInstance().regularFont);
    }

}
