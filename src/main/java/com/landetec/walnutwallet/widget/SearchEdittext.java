package com.landetec.walnutwallet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.landetec.walnutwallet.fragment.loan_money.SearchEditorActionListener;

/**
 * EditText that attaches a SearchEditorActionListener in each of its four constructors, so editor
 * actions such as the IME search key go to that listener however the field is created.
 */
public class SearchEdittext extends EditText {

    public SearchEdittext(Context context) {
        super(context);
        initListener();
    }

    public SearchEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListener();
    }

    public SearchEdittext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initListener();
    }

    public SearchEdittext(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initListener();
    }

    /**
     * Creates a new listener for each view; calling setOnEditorActionListener later replaces it.
     */
    private void initListener() {
        setOnEditorActionListener(new SearchEditorActionListener());
    }

}
