/*
 * Shows the "credit approved" screen. When its view is created it logs an analytics event,
 * registers itself as MainActivity's back interceptor so that back leaves the app, and re-requests
 * the credit status. The finish button records completion in preferences and returns MainActivity
 * to its main tab, then clears the interceptor.
 */
package com.landetec.walnutwallet.fragment.credit;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.jalnonix.utils.view_util.view_helper.Inject;
import com.jalnonix.utils.view_util.view_helper.ViewInjector;
import com.landetec.walnutwallet.MainActivity;
import com.landetec.walnutwallet.R;
import com.landetec.walnutwallet.base_class.BaseFragment;
import com.landetec.walnutwallet.popup.PrefsHelper;
import com.landetec.walnutwallet.popup.info.DeviceInfo;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;

/**
 * 授信通过界面
 */

public class CreditFinishFragment extends BaseFragment implements View.OnClickListener, MainActivity.BackInterceptor
{
    @Inject(id = R.id.bt_credit_finish)
    private Button finishButton;

    @Override
    public View createContentView(LayoutInflater inflater)
    {
        return inflater.inflate(R.layout.fragment_credit_complete, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // 界面标题设置
        setTitleBar(false, false, false,"信用审核通过");
        // Umeng analytics event, logged every time the view is created.
        MobclickAgent.onEvent(getActivity(), "credit_done");
        ((MainActivity) getActivity()).setBackInterceptor(this);
        ViewInjector.inject(((ViewGroup) view), this);

        finishButton.setOnClickListener(this);
        // Same URL as the review screen's request, but sent without a tag;
        // CreditFinishStatusCallback handles the reply.
        requestFinishStatus();
    }

    @Override
    public void onBackIntercepted()
    {
        // 返回时跳出app
        Intent i = new Intent(Intent.ACTION_MAIN);
        // Sends the user to the launcher instead of back to an earlier credit step.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addCategory(Intent.CATEGORY_HOME);
        getActivity().startActivity(i);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.bt_credit_finish:

                // The flag is stored first; then the fragment stack is cleared and the bottom bar
                // and main tab are restored, and passing null unregisters this fragment so that
                // back presses get default handling again.
                PrefsHelper.open(getContext(), "credit").putBoolean("credit_finish", true);
                ((MainActivity) getActivity()).popAllFragments();
                ((MainActivity) getActivity()).showBottomBar();
                ((MainActivity) getActivity()).showMainTab();
                ((MainActivity) getActivity()).setBackInterceptor(null);
                break;
            default:
                break;
        }
    }

    public void requestFinishStatus()
    {
        HashMap<String, String> mapParam = new HashMap<String, String>();
        OkHttpUtils.post()
                .url(DeviceInfo.getUserCreditUrl())
                .params(mapParam)
                .build()
                .execute(new CreditFinishStatusCallback(this));
//        调接口，对授信状态再次核验
    }
}
