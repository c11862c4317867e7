/*
 * Builds a two-button or single-button message dialog from dailog_view on each show call.
 * showDialog wires OK to the callback's onConfirm and Cancel to a plain close. showAlert hides
 * Cancel and its divider. In both modes, every close calls onDismiss. OK never closes the dialog
 * itself, so onConfirm must call dismiss, as RepayDialogCallback does.
 */
package com.landetec.walnutwallet.popup;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.landetec.walnutwallet.R;

public class MessageDialog {
    /**
     * Package-visible so the listener classes can read it; it may be set after show, because they
     * read it at click time.
     */
    MessageDialogCallback callback;
    private View cancelButton;
    private TextView contentView;
    private Context context;
    Dialog dialog;
    private View okButton;

    public interface MessageDialogCallback {
        void onConfirm();

        void onDismiss();
    }

    public MessageDialog(Context context) {
        this.context = context;
    }

    /**
     * cancelAble decides whether the back key can close the dialog.
     */
    public void showDialog(String message, boolean cancelAble) {
        this.dialog = new Dialog(this.context, R.style.customDialog);
        View view = View.inflate(this.context, R.layout.dailog_view, null);
        this.dialog.setContentView(view);
        this.contentView = (TextView) view.findViewById(R.id.v_content);
        this.contentView.setText(message);
        this.okButton = view.findViewById(R.id.v_ok);
        this.cancelButton = view.findViewById(R.id.v_cancle);
        this.okButton.setOnClickListener(new MessageOkClickListener(this));
        this.cancelButton.setOnClickListener(new MessageCancelClickListener(this));
        this.dialog.setOnDismissListener(new MessageDismissListener(this));
        this.dialog.setCancelable(cancelAble);
        this.dialog.show();
    }

    public void showAlert(String message) {
        this.dialog = new Dialog(this.context, R.style.customDialog);
        View view = View.inflate(this.context, R.layout.dailog_view, null);
        this.dialog.setContentView(view);
        this.contentView = (TextView) view.findViewById(R.id.v_content);
        this.contentView.setText(message);
        this.okButton = view.findViewById(R.id.v_ok);
        this.cancelButton = view.findViewById(R.id.v_cancle);
        this.cancelButton.setVisibility(View.GONE);
        view.findViewById(R.id.v_linetwo).setVisibility(View.GONE);
        this.okButton.setOnClickListener(new MessageOkOnlyClickListener(this));
        this.dialog.setOnDismissListener(new MessageOnlyDismissListener(this));
        this.dialog.setCancelable(true);
        this.dialog.show();
    }

    /**
     * Valid only after a show call; before that, dialog is null.
     */
    public void dismiss() {
        this.dialog.dismiss();
    }

    public void setCallback(MessageDialogCallback callback) {
        this.callback = callback;
    }
}
