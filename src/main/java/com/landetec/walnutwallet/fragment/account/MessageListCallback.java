/*
 * Parses each message-list page and merges it into MessageListFm. Every reply or error closes the
 * loading dialog, clears `loading`, and stops the pull-to-refresh on page 0. On a 200 reply with
 * items it appends them, advances `page`, sets `hasMore` and saves the newest `msgid`. The adapter
 * is created on the first successful reply and notified after that. MessageListScrollListener
 * resets the same `page`, `messages`, `hasMore` and `loading` fields.
 */
package com.landetec.walnutwallet.fragment.account;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.landetec.walnutwallet.adapter.MessageAdapter;
import com.landetec.walnutwallet.bean.Constant;
import com.landetec.walnutwallet.bean.message.MsgBeanList;
import com.landetec.walnutwallet.popup.PrefsHelper;
import com.landetec.walnutwallet.popup.ToastHelper;
import com.zhy.http.okhttp.model.BaseModel;

class MessageListCallback extends com.zhy.http.okhttp.callback.Callback<BaseModel<MsgBeanList>> {
    final MessageListFm fragment;

    MessageListCallback(MessageListFm fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(com.zhy.http.okhttp.model.BaseModel<MsgBeanList> response) {
        showMessageList(response);
    }

    @Override
    public void onError(okhttp3.Call call, Exception e) {
        // A failure ends the dialog, the refresh and the load as a reply does.
        if (fragment.loadingDialog != null) {
            fragment.loadingDialog.dismiss();
        }
        // `page` is 0 only for a first load or after MessageListScrollListener resets it, so only
        // then is there a refresh to stop.
        if (fragment.page == 0) {
            fragment.scrollLayout.stopRefresh();
        }
        fragment.loading = false;
    }

    @Override
    public BaseModel<MsgBeanList> parseNetworkResponse(okhttp3.Response response) {
        return new Gson().fromJson(response.body().charStream(), new TypeToken<BaseModel<MsgBeanList>>() {}.getType());
    }

    public void showMessageList(BaseModel<MsgBeanList> baseModel) {
        if (fragment.loadingDialog != null) {
            fragment.loadingDialog.dismiss();
        }
        if (fragment.page == 0) {
            fragment.scrollLayout.stopRefresh();
        }
        // `loading` is cleared before the code check, so a non-200 reply also releases it.
        fragment.loading = false;
        if (baseModel.getData() != null && baseModel.getCode() == 200) {
            fragment.pageMessages = baseModel.getData().list;
            // A null or empty list leaves page, hasMore and messages untouched.
            if (fragment.pageMessages != null && fragment.pageMessages.size() > 0) {
                // The first item's msgid of the first page, the newest message, is saved; later
                // pages hold older ones.
                if (fragment.page == 0) {
                    PrefsHelper prefsHelper = PrefsHelper.open(fragment.getContext(), Constant.USERINFO);
                    prefsHelper.putString(Constant.USER_MESSAGE_NUM, String.valueOf(fragment.pageMessages.get(0).msgid));
                }
                // `page` advances only when items arrived, so it counts pages that returned data.
                fragment.page++;
                // True only when the reply holds more than pageSize items. With pageSize 7, 8
                // items set it and 7 clear it.
                if (fragment.pageMessages.size() > fragment.pageSize) {
                    fragment.hasMore = true;
                } else {
                    fragment.hasMore = false;
                }
                // Items are appended and never replaced; a pull-to-refresh empties `messages`
                // before page 0 is requested.
                fragment.messages.addAll(fragment.pageMessages);
            }
            // The adapter wraps the same `messages` list object, so later pages need only
            // `notifyDataSetChanged` to appear.
            if (fragment.messageAdapter == null) {
                LinearLayoutManager manager = new LinearLayoutManager(fragment.getActivity());
                fragment.messageList.setLayoutManager(manager);
                fragment.messageAdapter = new MessageAdapter(fragment, fragment.messages);
                fragment.messageList.setAdapter(fragment.messageAdapter);
            } else {
                fragment.messageAdapter.notifyDataSetChanged();
            }
        }
        // The server message is toasted whatever the code, including on success.
        if (!TextUtils.isEmpty(baseModel.getMessage())) {
            ToastHelper.getInstance().show(baseModel.getMessage());
        }
    }
}
