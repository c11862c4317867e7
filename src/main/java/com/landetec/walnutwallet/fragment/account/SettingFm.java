/*
 * Settings screen with rows for password, cache, push toggle, about, logout and a service phone,
 * each wired to its own listener class. On every view build the push state is read from the
 * my_sp_file prefs and applied by setMsgSwitchState, which also updates the pref and the push
 * registration. updateMsgSwitch reports a change to the server. showPhonePopup opens a full-screen
 * phone sheet that slides and fades in. While the sheet is open this fragment is MainActivity's
 * back interceptor, so Back runs hidePhonePopup, which clears the interceptor and plays the
 * reverse animation. callPhone is driven by the call-permission result.
 */
package com.landetec.walnutwallet.fragment.account;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.jalnonix.utils.view_util.ToastUtil;
import com.landetec.walnutwallet.MainActivity;
import com.landetec.walnutwallet.R;
import com.landetec.walnutwallet.app.App;
import com.landetec.walnutwallet.base_class.BaseFragment;
import com.landetec.walnutwallet.popup.DimenUtil;
import com.landetec.walnutwallet.popup.PrefsHelper;
import com.landetec.walnutwallet.popup.info.DeviceInfo;
import com.landetec.walnutwallet.widget.CustTextView;
import com.landetec.walnutwallet.widget.NumTextView;

import java.io.File;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class SettingFm extends BaseFragment implements MainActivity.BackInterceptor {
    private View topLine;
    private LinearLayout passwordItem;
    private LinearLayout cacheItem;
    private LinearLayout aboutItem; //关于胡桃钱包

    private RelativeLayout msgItem; //消息推送开关
    private NumTextView phoneText;
    private LinearLayout phoneItem;
    private LinearLayout logoutItem;
    /**
     * phonePopup and its child views are built once by showPhonePopup and reused. They are null
     * before that first call, and callPhone and hidePhonePopup dereference popupAbove and
     * phonePopupBack.
     */
    PopupWindow phonePopup;
    private RelativeLayout phonePopupBack;
    LinearLayout phonePopupLinear;
    private LinearLayout phoneCallLinear;
    private NumTextView phonePopupText;
    private CustTextView phoneCopyView;
    CustTextView phoneCancelView;
    View popupAbove;
    /**
     * This is 162 dp in pixels, set when either animator is first built; it stays zero until the
     * popup has been shown once.
     */
    int animOffset;
    RelativeLayout.LayoutParams popupLayoutParams;
    private ValueAnimator showAnimator;
    private AlphaAnimation showAlphaAnimation;
    private ValueAnimator hideAnimator;
    private AlphaAnimation hideAlphaAnimation;
    /**
     * getClearCacheMessage sets this to true only when it found enough cache to offer deletion.
     */
    boolean hasCache = false;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleBar(true, true, false, "设置");
        ((MainActivity) getActivity()).hideBottomBar();
    }

    @Override
    public View createContentView(LayoutInflater inflater) {
        View contentView = inflater.inflate(R.layout.fm_settting, null);
        bindViews(contentView);
        bindListeners();
        return contentView;
    }

    private void bindViews(View contentView) {
        topLine = contentView.findViewById(R.id.v_topline);
        passwordItem = (LinearLayout) contentView.findViewById(R.id.v_password);
        cacheItem = (LinearLayout) contentView.findViewById(R.id.v_cache);
        aboutItem = (LinearLayout) contentView.findViewById(R.id.v_about);

        phoneText = (NumTextView) contentView.findViewById(R.id.v_phone);
        phoneText.setText("400-000-0000");
        phoneItem = (LinearLayout) contentView.findViewById(R.id.v_phonelinear);

        msgItem = (RelativeLayout) contentView.findViewById(R.id.v_msgrelat);
        logoutItem = (LinearLayout) contentView.findViewById(R.id.v_loginout);

        // The stored flag means push is on and defaults to true when unset. setMsgSwitchState
        // takes turnOff, hence the negation: a stored true becomes setMsgSwitchState(false), the
        // open state.
        boolean msgSwitchOn = PrefsHelper.open(getActivity(), "my_sp_file").getBoolean("sp_msg_push_switch", true);
        setMsgSwitchState(!msgSwitchOn);
    }

    private void bindListeners() {
        passwordItem.setOnClickListener(new SettingNavClickListener(this));
        cacheItem.setOnClickListener(new SettingClearCacheClickListener(this));
        msgItem.setOnClickListener(new SettingPushSwitchClickListener(this));
        aboutItem.setOnClickListener(new SettingOpenFrame41ClickListener(this));
        logoutItem.setOnClickListener(new SettingLogoutClickListener(this));
        phoneItem.setOnClickListener(new SettingRefreshClickListener(this));
    }

    final String getClearCacheMessage() {
        // Only the image_manager_disk_cache directory under the app's cache dir is measured.
        String cachePath = getActivity().getApplicationContext().getCacheDir() + "/" + "image_manager_disk_cache/";
        File cacheDir = new File(cachePath);
        // Cleared first so a true left over from an earlier call cannot survive a no-cache result.
        hasCache = false;
        String param;
        if (cacheDir.exists() == false) {
            param = "您的手机没有缓存";
        } else {
            int n = cacheDir.list().length;
            // Fewer than two entries counts as no cache, so a directory with one file reports none
            // however large that file is.
            if (n < 2) {
                param = "您的手机没有缓存";
            } else {
                double size = 0;
                // Only direct entries are summed. File.length is unspecified for a directory, so
                // nested contents are not counted.
                for (File file : cacheDir.listFiles()) {
                    size += file.length();
                }
                Log.i("TAG", cachePath + ",size：" + size);
                // Totals under 2048 bytes count as empty; for example, three 500-byte files (1500)
                // still report no cache. A 3145728-byte total gives the confirmation text with
                // "3.00MB" and sets hasCache.
                if (size < 2048) {
                    param = "您的手机没有缓存";
                } else {
                    param = "确认删除缓存(" + formatSize(size) + ")?";
                    hasCache = true;
                }
            }
        }

        return param;
    }

    /**
     * Picks the unit by dividing by 1024. Under 1 KB it prints the raw double, so 512 gives
     * "512.0Byte(s)". Under 1 MB it prints kilobytes rounded half-up to two places, so 1536 gives
     * "1.50KB". Otherwise it prints megabytes, so 5242880 gives "5.00MB". Going through
     * Double.toString makes the BigDecimal start from the short decimal text rather than the exact
     * binary value.
     */
    public static String formatSize(double bytes) {
        double kiloByte = bytes / 1024.0;
        String sizeText;
        if (kiloByte < 1) {
            //小于1KB则转化成B
            sizeText = bytes + "Byte(s)";
        } else {
            double megaByte = kiloByte / 1024.0;
            if (megaByte < 1) {
                //小于1MB则转化成KB
                sizeText = new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
            } else {
                sizeText = new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
            }
        }
        return sizeText;
    }

    /**
     * Sends "1" for off and "0" for on to the msg-switch URL. The UI and prefs are not touched
     * here; the requested state goes to SettingSwitchCallback with this fragment.
     */
    final void updateMsgSwitch(boolean turnOff) {
        Map<String, String> map = new HashMap();
        map.put("msg_switch", turnOff ? "1" : "0");

        com.zhy.http.okhttp.OkHttpUtils.post()
                .url(DeviceInfo.getMsgSwitchUrl())
                .params(map)
                .build()
                .execute(new SettingSwitchCallback(this, turnOff));
    }

    /**
     * Applies one state to the toggle row: background image, which of the first two children is
     * shown, the stored pref, and the App push call keyed by App.getUid(). The row must have at
     * least two children. Because bindViews calls this, the pref write and push call repeat on
     * every view build.
     */
    final void setMsgSwitchState(boolean turnOff) {
        if (turnOff) {
            msgItem.setBackgroundResource(R.mipmap.msg_close);
            msgItem.getChildAt(0).setVisibility(View.VISIBLE);
            msgItem.getChildAt(1).setVisibility(View.GONE);
            PrefsHelper.open(getActivity(), "my_sp_file").putBoolean("sp_msg_push_switch", false);
            App.setPushAlias(App.getUid());
        } else {
            msgItem.setBackgroundResource(R.mipmap.msg_open);
            msgItem.getChildAt(0).setVisibility(View.GONE);
            msgItem.getChildAt(1).setVisibility(View.VISIBLE);
            PrefsHelper.open(getActivity(), "my_sp_file").putBoolean("sp_msg_push_switch", true);
            App.startPush(App.getUid());
        }
    }

    final void callPhone(boolean hasPermission) {
        //绑定
        popupAbove.setOnTouchListener(new SettingTouchListener(this));
        if (hasPermission) {
            final String phone = "400-000-0000";
            // ACTION_CALL dials directly rather than opening the dialer, which requires the
            // call-phone permission to be granted; the sheet is hidden after the call starts.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            startActivity(intent);
            hidePhonePopup();
        } else {
            ToastUtil.showToast(getActivity(), "授权后才能拨打电话!");
        }
    }

    @Override
    public void goBack() {
        super.goBack();
    }

    final void showPhonePopup() {
        ((MainActivity) getActivity()).setBackInterceptor(this);
        if (phonePopup == null) {
            final View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_phone, null);
            // The popup is sized to the screen minus the status bar and is not focusable. Its
            // built-in window animation is turned off so only the custom animators run.
            phonePopup = new PopupWindow(view, App.screenWidth, App.screenHeight - App.statusBarHeight, false);

            phonePopup.setAnimationStyle(0);
            phonePopupBack = (RelativeLayout) view.findViewById(R.id.v_phone_back);
            phonePopupLinear = (LinearLayout) view.findViewById(R.id.v_phone_linear_pop);
            phoneCallLinear = (LinearLayout) view.findViewById(R.id.v_callinear_pop);
            phonePopupText = (NumTextView) view.findViewById(R.id.v_phonepop);
            phonePopupText.setText("400-000-0000");
            phoneCopyView = (CustTextView) view.findViewById(R.id.v_phone_copy_pop);
            phoneCancelView = (CustTextView) view.findViewById(R.id.v_phone_cancle_pop);
            popupAbove =  view.findViewById(R.id.v_above);

            phonePopupBack.setOnKeyListener(new SettingBackKeyListener(this));
            phonePopupBack.setOnClickListener(new SettingTriggerClickListener(this));
            phoneCallLinear.setOnClickListener(new SettingCallPhoneClickListener(this));
            phoneCopyView.setOnClickListener(new SettingCopyPhoneClickListener(this));
            phoneCancelView.setOnClickListener(new SettingClearClickListener(this));

        }
        showPopupAnim();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Every result other than a granted first entry ends in callPhone(false), including an
        // empty array from a cancelled request.
        if (grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callPhone(true);
                return;
            }
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                callPhone(false);
                return;
            }
        }
        callPhone(false);
    }

    private void showPopupAnim() {
        if (showAnimator == null) {
            // Animators are built once and reused. The value runs from 1 to 0 over 200 ms while
            // the backdrop fades in over 250 ms.
            animOffset =  DimenUtil.dpToPx(162);
            showAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
            showAnimator.setDuration(200);
            showAnimator.addUpdateListener(new SettingPaddingAnimListener(this));

            showAlphaAnimation = new AlphaAnimation(0f, 1f);
            showAlphaAnimation.setDuration(250);
        }
        // The sheet is placed below topLine and moved up 56 dp from that anchor.
        phonePopup.showAsDropDown(topLine, 0, -DimenUtil.dpToPx(56));
        phonePopupBack.startAnimation(showAlphaAnimation);
        showAnimator.start();
    }

    final void hidePhonePopup() {
        ((MainActivity) getActivity()).setBackInterceptor(null);
        if (hideAnimator == null) {
            animOffset =  DimenUtil.dpToPx(162);
            // This mirrors the show setup: the value runs from 0 to 1 and the backdrop fades out.
            // This method makes no dismiss call itself; it only starts
            // SettingDismissAnimListener's animator.
            hideAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
            hideAnimator.setDuration(200);
            hideAnimator.addUpdateListener(new SettingDismissAnimListener(this));

            hideAlphaAnimation = new AlphaAnimation(1f, 0f);
            hideAlphaAnimation.setDuration(250);
        }
        hideAnimator.start();
        phonePopupBack.startAnimation(hideAlphaAnimation);
    }

    @Override
    public void onBackIntercepted() {
        hidePhonePopup();
    }
}
