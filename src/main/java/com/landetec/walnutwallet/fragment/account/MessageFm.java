/*
 * Shows one message's title, time and body. onCreate reads the message id from the fragment
 * arguments. After the views are bound, a MessageRefresher is posted to run 250 ms later.
 * loadMessage shows a lazily built loading dialog and posts the id to the message-content URL, and
 * MessageDetailCallback handles the reply with a reference to this fragment. The three TextView
 * fields are package-visible so classes in this package can fill them.
 */
package com.landetec.walnutwallet.fragment.account;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.landetec.walnutwallet.R;
import com.landetec.walnutwallet.base_class.BaseFragment;
import com.landetec.walnutwallet.popup.LoadingDialog;
import com.landetec.walnutwallet.popup.info.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

public class MessageFm extends BaseFragment {
    private int messageId;
    TextView titleView;
    TextView timeView;
    TextView contentView;
    LoadingDialog loadingDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // The arguments must hold an Integer under "my_message_id". A missing bundle, or a missing
        // key whose null result is unboxed, throws NullPointerException here.
        messageId = (Integer) bundle.get("my_message_id");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleBar(true, true, false, "消息");
    }

    @Override
    public View createContentView(LayoutInflater inflater) {
        View contentView = inflater.inflate(R.layout.fm_message, null);
        bindViews(contentView);
        return contentView;
    }

    private void bindViews(View contentView) {
        titleView = (TextView) contentView.findViewById(R.id.v_title);
        timeView = (TextView) contentView.findViewById(R.id.v_time);
        // The field has the same name as the parameter, so this. is needed to assign the field and
        // not the inflated root.
        this.contentView = (TextView) contentView.findViewById(R.id.v_content);

        // The Handler binds to the thread that runs bindViews, the main thread during view
        // creation, so the runnable runs there.
        new Handler().postDelayed(new MessageRefresher(this), 250);
    }

    public void loadMessage() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.show();
        Map<String, String> map = new HashMap();
        // The id is sent as its decimal string; for example, 42 becomes "42".
        map.put("id", messageId + "");
        com.zhy.http.okhttp.OkHttpUtils.post()
                .url(DeviceInfo.getMessageContentUrl())
                .params(map)
                .build()
                .execute(new MessageDetailCallback(this));
    }
}
