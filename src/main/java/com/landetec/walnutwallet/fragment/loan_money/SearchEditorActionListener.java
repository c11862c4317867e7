/*
 * Editor-action listener that toggles the soft keyboard when the input method's Done action fires.
 */
package com.landetec.walnutwallet.fragment.loan_money;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Both branches return false, so the action is never reported as consumed and the editor's
        // default Done handling still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS); //开关输入软件
            return false;
        }
        return false;
    }
}
