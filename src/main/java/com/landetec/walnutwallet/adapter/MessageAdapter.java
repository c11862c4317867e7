/*
 * Binds a MessageListFm's messages into a RecyclerView using three row kinds: type 0 for message
 * rows, type 1 for a load-more footer and type 2 for an empty placeholder. getItemCount and
 * getItemViewType must agree on the same conditions, because onBindViewHolder casts the holder by
 * position alone. Binding the footer row is what asks the fragment for the next page. Each message
 * row gets a MessageClickListener that shares this adapter's list and marks its bean as read.
 */
package com.landetec.walnutwallet.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landetec.walnutwallet.R;
import com.landetec.walnutwallet.bean.Constant;
import com.landetec.walnutwallet.bean.message.MessageBean;
import com.landetec.walnutwallet.fragment.account.MessageListFm;

import java.util.List;

/**
 * Shows messages, plus one trailing load-more row while fragment.hasMore is true. A null or empty
 * list is shown as a single placeholder row instead.
 */
public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Taken from the fragment once, in the constructor, and used by every inflate call.
     */
    private Context context;
    MessageListFm fragment;

    public MessageAdapter(MessageListFm fragment, List<MessageBean> messages) {
        this.fragment = fragment;
        this.messages = messages;
        this.context = fragment.getContext();
    }

    /**
     * Java runs this initializer before the constructor body, so the list passed to the
     * constructor is not overwritten, whatever the declaration order.
     */
    List<MessageBean> messages = null;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;

        private TextView summaryView;
        private LinearLayout itemLayout;

        public ViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.v_title);
            summaryView = (TextView) view.findViewById(R.id.v_content);
            itemLayout = (LinearLayout) view.findViewById(R.id.v_item);
        }
    }

    public static class ViewHolderBottom extends RecyclerView.ViewHolder {
        private TextView loadMoreText;

        public ViewHolderBottom(View view) {
            super(view);
            loadMoreText = (TextView) view.findViewById(R.id.v_loadmore);
        }
    }

    public static class ViewHolderNone extends RecyclerView.ViewHolder {
        private TextView emptyText;

        public ViewHolderNone(View view) {
            super(view);
            emptyText = (TextView) view.findViewById(R.id.v_none);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Any type other than 0 and 2 gets the load-more footer.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(
                    R.layout.item_message, parent, false);
            holder = new ViewHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(context).inflate(
                    R.layout.item_none, parent, false);
            holder = new ViewHolderNone(view);
        } else {
            View view = LayoutInflater.from(context).inflate(
                    R.layout.item_loadmore, parent, false);
            holder = new ViewHolderBottom(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {

        // This null-or-empty test must match getItemCount and getItemViewType, or the casts below
        // receive the wrong holder type. Each message's msgid goes into the row's tag for
        // MessageClickListener to read.
        if (messages != null && messages.size() != 0) {
            // Position equal to messages.size() is the footer row, which only exists when
            // fragment.hasMore is true.
            if (position != messages.size()) {
                ((ViewHolder) h).itemLayout.setTag(messages.get(position).msgid);
                ((ViewHolder) h).itemLayout.setOnClickListener(new MessageClickListener(this, position));
                // Read messages are white, as MessageClickListener leaves them; unread ones tinted.
                ((ViewHolder) h).itemLayout.setBackgroundColor(
                        messages.get(position).status == Constant.MSG_HASRED ? 0xffffffff : 0xfff8f3ea);
                ((ViewHolder) h).titleView.setText(messages.get(position).title);
                ((ViewHolder) h).summaryView.setText(messages.get(position).summary);
            } else {
                // Paging is driven by binding: each time the footer is bound, the fragment is
                // asked to load more.
                fragment.scheduleLoadMore();
            }
        } else {
            ((ViewHolderNone) h).emptyText.setText("暂无消息");
        }

    }

    @Override
    public int getItemCount() {
        // Example: 10 messages give 11 rows when hasMore is true and 10 when it is false; null or
        // empty gives 1.
        return messages != null && messages.size() != 0 ? (fragment.hasMore ? messages.size() + 1 : messages.size()) : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 10 messages: positions 0 to 9 return 0, and position 10 returns 1. Position
        // 10 exists only while hasMore is true.
        if (messages != null && messages.size() != 0) {
            if (position != messages.size()) return 0;
            else {
                return 1;
            }
        } else {
            return 2;
        }
    }
}
