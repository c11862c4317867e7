package com.landetec.walnutwallet.adapter;

import android.os.Bundle;
import android.view.View;

import com.landetec.walnutwallet.R;
import com.landetec.walnutwallet.bean.Constant;
import com.landetec.walnutwallet.fragment.FragmentNavigator;

/**
 * Opens a message by the id stored in the clicked view's tag, then marks the bean at the position
 * captured during binding as read.
 */
class MessageClickListener implements View.OnClickListener {
    final MessageAdapter adapter;
    final int position;

    MessageClickListener(MessageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The tag is the msgid set in onBindViewHolder; the cast needs it to be a non-null
        // Integer.
        int msgid = (int) v.getTag();
        Bundle bundle = new Bundle();
        bundle.putInt("my_message_id", msgid);
        FragmentNavigator.showFragmentWithArgs(adapter.fragment, 52, R.id.main_frame, bundle);
        // This changes the in-memory bean only; the adapter is not notified, so the white
        // background is applied directly.
        adapter.messages.get(position).status = Constant.MSG_HASRED;
        v.setBackgroundColor(0xffffffff);
    }
}
