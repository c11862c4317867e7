/*
 * Message list screen built on NewLoadFm. initViews takes the shared RecyclerView and action view,
 * hides MainActivity's bottom bar, registers a refresh listener on scrollLayout and schedules a
 * MessageListLoader 250 ms later. loadMessages posts the current page number to the message-list
 * URL and hands the reply to MessageListCallback. The paging fields (messages, page, hasMore,
 * loading) are package-visible or public so those helper classes can share the state.
 */
package com.landetec.walnutwallet.fragment.account;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;

import com.landetec.walnutwallet.MainActivity;
import com.landetec.walnutwallet.adapter.MessageAdapter;
import com.landetec.walnutwallet.base_class.NewLoadFm;
import com.landetec.walnutwallet.bean.message.MessageBean;
import com.landetec.walnutwallet.popup.LoadingDialog;
import com.landetec.walnutwallet.popup.info.DeviceInfo;
import com.landetec.walnutwallet.widget.CustTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageListFm extends NewLoadFm {
    RecyclerView messageList;
    MessageAdapter messageAdapter;
    public boolean hasMore = false;
    public boolean loading = false;
    private CustTextView actionView;
    List<MessageBean> pageMessages;
    LoadingDialog loadingDialog;

    List<MessageBean> messages = new ArrayList<MessageBean>();
    int page = 0;
    int pageSize = 7;

    @Override
    public void initViews(RecyclerView recyclerView, CustTextView actionView) {
        setTitleBar(true, true, false, "消息");
        ((MainActivity) getActivity()).hideBottomBar();
        messageList = recyclerView;
        this.actionView = actionView;
        setRefreshListener();

        new Handler().postDelayed(new MessageListLoader(this), 250);
    }

    public void loadMessages() {
        Map<String, String> map = new HashMap<String, String>();
        // Only the page index is sent. For example, page 0 goes out as "0".
        map.put("page", page + "");

        com.zhy.http.okhttp.OkHttpUtils.post()
                .url(DeviceInfo.getMessageListUrl())
                .params(map)
                .build()
                .execute(new MessageListCallback(this));
    }

    private void setRefreshListener() {
        scrollLayout.setOnRefresh(new MessageListScrollListener(this));
    }

    public void scheduleLoadMore() {
        // While loading is true, no second delayed MessageFmRefresher is queued. This method only
        // ever sets the flag to true.
        if (!loading) {
            loading = true;
            new Handler().postDelayed(new MessageFmRefresher(this), 1000);
        }
    }
}
