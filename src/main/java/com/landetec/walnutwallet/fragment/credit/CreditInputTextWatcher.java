/*
 * Text watcher for the activity's inputField that keeps the clear icon, the right-side text
 * highlight and contentChanged in step with edits. It also rolls back multi-character input that
 * contains illegal characters. beforeTextChanged saves the old text into activity.previousText,
 * and onTextChanged uses that value as its rollback target.
 */
package com.landetec.walnutwallet.fragment.credit;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.View;

import com.landetec.walnutwallet.popup.InputValidator;

class CreditInputTextWatcher implements TextWatcher {
    final CreditInputActivity activity;
    CreditInputTextWatcher(CreditInputActivity activity) { this.activity = activity; }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        activity.previousText = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String inputText = activity.inputField.getText().toString();
        activity.highlightRightText();

        // The clear icon is shown and contentChanged is set on every edit, even one that empties
        // the field.
        activity.clearIcon.setVisibility(View.VISIBLE);
        activity.contentChanged = true;

        // This overrides the unconditional highlight above: an empty field gets gray right text.
        if (inputText.length() == 0) {
            activity.grayRightText();
        } else {
            activity.highlightRightText();
        }

        // multi-character input that fails validation is reverted to the previous text, if that
        // text passes: reverting to a failing one would run this check again, endlessly
        if (count >= 2 && InputValidator.containsIllegalChars(inputText)
                && !InputValidator.containsIllegalChars(activity.previousText)) {
            // setText fires this watcher again, but the restored text passes the check, so the
            // nested call does not roll back a second time.
            activity.inputField.setText(activity.previousText);
            CharSequence text = activity.inputField.getText();
            // The cursor is moved to the end of the restored text, and only Spannable text
            // supports Selection.
            if (text instanceof Spannable) {
                Spannable spanText = (Spannable) text;
                Selection.setSelection(spanText, text.length());
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) { }
}
