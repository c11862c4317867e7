package com.landetec.walnutwallet.fragment.person;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Keeps the clear button, the Save color and hasEdited in step with the input field.
 */
class InputTextWatcher implements TextWatcher {

    final InputContentFragment inputContentFragment;

    InputTextWatcher(InputContentFragment inputContentFragment) {
        this.inputContentFragment = inputContentFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    //编辑框改变监听以控制清除框显示
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        String value = inputContentFragment.input.getText().toString();
        // i2 is how many characters were just inserted. Zero means the change only removed text.
        if (i2 > 0) {
            inputContentFragment.setRightTextPink();
            inputContentFragment.clearButton.setVisibility(View.VISIBLE);
        } else {
            inputContentFragment.setRightTextPink();
            inputContentFragment.clearButton.setVisibility(View.GONE);
        }
        // Every change, clearing included, marks the screen edited, so leaving will show the save
        // prompt.
        inputContentFragment.hasEdited = true;
        // The final Save color depends only on whether any text is left.
        if (value.length() == 0) {
            inputContentFragment.setRightTextGray();
        } else {
            inputContentFragment.setRightTextPink();
        }

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
