/*
 * Shows the account screen. It binds views, wires click listeners, fetches account data by POST
 * and presents a full-screen popup with repayment details. The popup is built on the first
 * showPopup, refilled from accountPage on each showing, placed over accountTopLayout and animated
 * in. While it shows, the fragment is MainActivity's back interceptor, so back calls hidePopup,
 * which unregisters it. updateContentHeight switches relativeLayout between a compact and an
 * expanded height, using static heights computed once. showPopup does nothing while accountPage is
 * null, and refreshDetailVisibility requests data in that case.
 */
package com.landetec.walnutwallet.fragment.account;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnonix.utils.view_util.LogUtil;
import com.landetec.walnutwallet.MainActivity;
import com.landetec.walnutwallet.R;
import com.landetec.walnutwallet.app.App;
import com.landetec.walnutwallet.base_class.BaseFragment;
import com.landetec.walnutwallet.bean.Constant;
import com.landetec.walnutwallet.bean.account.AcountPage;
import com.landetec.walnutwallet.popup.DimenUtil;
import com.landetec.walnutwallet.popup.MoneyFormatter;
import com.landetec.walnutwallet.popup.PrefsHelper;
import com.landetec.walnutwallet.popup.info.DeviceInfo;
import com.landetec.walnutwallet.widget.CustTextView;
import com.landetec.walnutwallet.widget.NumTextView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AboutFragment extends BaseFragment implements MainActivity.BackInterceptor {
    private MainActivity mainActivity; // 主页面Activity
    public View anchorView; // 顶部线View，弹窗定位锚点
    private CustTextView messageText; // 消息文字
    TextView messageNumText; // 消息数量
    private CustTextView accountText; // 账户
    ImageView showDetailImage; // 展开详情
    private LinearLayout orderLayout; // 我的订单
    CustTextView orderMsgText; // 我的订单文字
    TextView orderMsgNumText; // 我的订单数量
    private LinearLayout settingLayout; // 设置
    private LinearLayout callLayout; // 电话
    NumTextView availableCreditText; // 可用额度
    private LinearLayout parentLayout; // 父布局
    private ValueAnimator showAnimator; // 展开动画
    private AlphaAnimation showAlphaAnimation; // 透明度展开动画
    private ValueAnimator hideAnimator; // 隐藏动画
    private AlphaAnimation hideAlphaAnimation; // 透明度隐藏动画
    /**
     * Vertical travel for the popup animators, dpToPx(300); set before whichever animator is built
     * first.
     */
    int animOffset;
    /**
     * Created on the first showPopup and reused afterwards; the popup* view fields are bound at
     * that moment.
     */
    PopupWindow popupWindow;
    private View popupBackground; // 半透明背景
    private LinearLayout popupTop; // 顶部布局
    private NumTextView popupWait;
    private CustTextView popupPayDate; // 下个还款日
    private CustTextView popupPayDay; // 剩余天数
    LinearLayout popupDetail; // 详细信息
    private NumTextView popupTotal; // 我的额度
    private NumTextView popupUsed; // 已使用
    private NumTextView popupRepay; // 已还款
    private NumTextView popupNotPay; // 未付款
    private LinearLayout.LayoutParams popupTopParams;
    /**
     * Static, so the three heights are computed once per process and shared by every instance of
     * this fragment.
     */
    private static int defaultContentHeight; // 布局默认高度
    private static int minContentHeight; // 布局最小高度
    private static int maxContentHeight; // 布局最大高度
    private LinearLayout topLayout; // 顶部布局
    LinearLayout.LayoutParams defaultParams;
    private LinearLayout itemLayout; // 条目布局
    private LinearLayout accountTopLayout; // 账户顶部布局
    NumTextView accountWaitText; // 待还款数额
    CustTextView accountPayDateText; // 下个还款日
    CustTextView accountPayDayText; // 距离还款日
    private RelativeLayout relativeLayout;
    private LinearLayout.LayoutParams relativeParams;
    public AcountPage accountPage; // 账户page
    /**
     * Time in milliseconds that daysUntil treats as today; the device clock is not read there.
     */
    long currentTime;

    @Nullable
    @Override
    public View createContentView(LayoutInflater layoutInflater) {
        // Inflated with a null root, so the XML root's layout params are not applied at this
        // point.
        return layoutInflater.inflate(R.layout.fragment_about, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleBar(false, false, false, "账户");
        mainActivity = (MainActivity) getActivity();
        // bindViews must come before setClickListeners, which dereferences the views it looks up.
        bindViews(view);
        setClickListeners(); // 设置点击事件监听
        Log.i("TAG", "ABOUT_onViewCreated");
    }

    /**
     * 绑定View
     */
    private void bindViews(View view) {
        parentLayout = (LinearLayout) view.findViewById(R.id.v_parent); // 父布局
        anchorView = view.findViewById(R.id.v_topline); // 顶部线View，弹窗定位锚点
        messageText = (CustTextView) view.findViewById(R.id.v_message); // 消息文字
        messageNumText = (TextView) view.findViewById(R.id.v_messagenum); // 消息数量
        accountText = (CustTextView) view.findViewById(R.id.v_account); // 账户
        orderLayout = (LinearLayout) view.findViewById(R.id.v_myorder); // 我的订单
        orderMsgText = (CustTextView) view.findViewById(R.id.v_ordermsg); //我的订单文字
        orderMsgNumText = (TextView) view.findViewById(R.id.v_ordermsgnum); // 我的订单数量
        settingLayout = (LinearLayout) view.findViewById(R.id.v_setting); // 设置
        callLayout = (LinearLayout) view.findViewById(R.id.v_call); // 电话
        availableCreditText = (NumTextView) view.findViewById(R.id.v_availablecredit); // 可用额度
        showDetailImage = (ImageView) view.findViewById(R.id.v_showdetail); // 展开详情
        itemLayout = (LinearLayout) view.findViewById(R.id.v_linearitem); // 条目布局
        topLayout = (LinearLayout) view.findViewById(R.id.v_topview);
        accountTopLayout = (LinearLayout) view.findViewById(R.id.v_accounttop); // 账户顶部布局
        accountWaitText = (NumTextView) view.findViewById(R.id.v_accountwait); // 待还款数额
        accountPayDateText = (CustTextView) view.findViewById(R.id.v_accountpaydate); // 下次还款日
        accountPayDayText = (CustTextView) view.findViewById(R.id.v_accountpayday); // 还款日
        relativeLayout = (RelativeLayout) view.findViewById(R.id.v_relat);

        // 延时0.5秒执行
        new Handler().postDelayed(new AboutFragmentRunnable(this), 500L);
    }

    /**
     * 更新布局高度
     */
    final void updateContentHeight(int from) {
        // The params object is looked up once and then changed in place; setLayoutParams is called
        // only when the height really changes, which avoids needless relayouts.
        if (relativeParams == null) {
            relativeParams = (LinearLayout.LayoutParams) relativeLayout.getLayoutParams();
        }
        // Computed on first call only. Example: screenHeight 1920, statusBarHeight 72 and
        // dpToPx(367) = 1101 give 747; a result below the minimum falls back to it.
        if (defaultContentHeight == 0) {
            // Static heights are checked against 0 as a "not yet computed" marker.
            defaultContentHeight = App.screenHeight - App.statusBarHeight - DimenUtil.dpToPx(367);
            minContentHeight = DimenUtil.dpToPx(150);
            maxContentHeight = DimenUtil.dpToPx(670);
        }
        switch (from) {
            // Compact mode takes the larger of the default and the 150 dp minimum. With the
            // example 747 px and dpToPx(150) = 450, it uses 747.
            case 0:
                if (defaultContentHeight > minContentHeight) {
                    if (relativeParams.height != defaultContentHeight) {
                        relativeParams.height = defaultContentHeight;
                        relativeLayout.setLayoutParams(relativeParams);
                    }
                } else {
                    if (relativeParams.height != minContentHeight) {
                        relativeParams.height = minContentHeight;
                        relativeLayout.setLayoutParams(relativeParams);
                    }
                }
                break;
            // Expanded mode takes the larger of the default and the 670 dp maximum. With 747 px
            // against dpToPx(670) = 2010, it uses 2010. Any value of from other than 0 or 1 leaves
            // the layout unchanged.
            case 1:
                if (defaultContentHeight > maxContentHeight) {
                    if (relativeParams.height != defaultContentHeight) {
                        relativeParams.height = defaultContentHeight;
                        relativeLayout.setLayoutParams(relativeParams);
                    }
                } else {
                    if (relativeParams.height != maxContentHeight) {
                        relativeParams.height = maxContentHeight;
                        relativeLayout.setLayoutParams(relativeParams);
                    }
                }
                break;
        }
    }

    /**
     * 设置点击事件监听
     */
    private void setClickListeners() {
        messageText.setOnClickListener(new AboutMessageClickListener(this));
        accountText.setOnClickListener(new AboutLoginClickListener(this));
        showDetailImage.setOnClickListener(new AboutRefreshClickListener(this));
        orderLayout.setOnClickListener(new AboutLoanClickListener(this));
        settingLayout.setOnClickListener(new AboutOpenFrame39ClickListener(this));
        callLayout.setOnClickListener(new AboutMainClickListener(this));
    }

    /**
     * 数据请求
     */
    public void requestAccountInfo() {
        Map<String, String> infoParams = new HashMap<>();
        // The stored latest message id defaults to "0" when none has been saved. The response is
        // handled by AccountPageCallback, which is given this fragment.
        String latestMsgId = PrefsHelper.open(App.globalContext, Constant.USERINFO).getString(Constant.USER_MESSAGE_NUM, "0");
        infoParams.put("latest_msg_id", "" + latestMsgId);
        // Only whether the session key is empty is logged, never its value.
        LogUtil.logError("session_key ", "session_key ==== " + (TextUtils.isEmpty(App.getSessionKey()) ? "empty" : "set"));
        OkHttpUtils.post().url(DeviceInfo.getAccountPageUrl()).params(infoParams).build()
                .execute(new AccountPageCallback(this));
    }

    /**
     * 计算天数
     */
    final int daysUntil(String date) {
        // -1 doubles as the parse-failure result; showPopup treats -1 as a cue to show the raw
        // date instead of a count.
        int days = -1;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date due = sdf.parse(date);
            // Formatting currentTime and parsing it back drops the time of day, so both sides are
            // local midnights and the difference is whole days.
            String toDate = sdf.format(new Date(currentTime));
            Date today = sdf.parse(toDate);
            // Division truncates toward zero. A due date three days after today gives 259,200,000
            // / 86,400,000 = 3; the same day gives 0.
            days = Integer.parseInt(String.valueOf((due.getTime() - today.getTime()) / (60 * 60 * 24 * 1000)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return days;
    }

    /**
     * 展开popup
     */
    final void showPopup() {
        // Without account data there is nothing to show, and back is left to the activity.
        if (accountPage == null) {
            return;
        }
        ((MainActivity) getActivity()).setBackInterceptor(this);
        if (popupWindow == null) { // 第一次初始化popupWindow
            View popupView = View.inflate(getActivity(), R.layout.acount_pop, null);
            popupView.setOnKeyListener(new BackKeyListener(this));
            // Sized to the whole screen with focusable false. The window animation style is set to
            // 0 below, so only the animations started in startShowAnimation run.
            popupWindow = new PopupWindow(popupView, App.screenWidth, App.screenHeight, false);
            popupWindow.setAnimationStyle(0);
            popupBackground = popupView.findViewById(R.id.v_aplahback); // 半透明背景
            popupTop = (LinearLayout) popupView.findViewById(R.id.v_poptop); // 顶部布局
            popupWait = (NumTextView) popupView.findViewById(R.id.v_wait); // 待还款字样
            popupPayDate = (CustTextView) popupView.findViewById(R.id.v_paydate); // 下个还款日
            popupPayDay = (CustTextView) popupView.findViewById(R.id.v_payday); // 剩余天数
            popupDetail = (LinearLayout) popupView.findViewById(R.id.v_popdetail); // 详细信息整个布局
            popupTotal = (NumTextView) popupView.findViewById(R.id.v_total); // 我的额度
            popupUsed = (NumTextView) popupView.findViewById(R.id.v_used); // 已使用
            popupRepay = (NumTextView) popupView.findViewById(R.id.v_repay); // 已还款
            popupNotPay = (NumTextView) popupView.findViewById(R.id.v_notpay); // 未付款
            // Tapping the dimmed background is routed to AboutFragmentClickListener with this
            // fragment as owner.
            popupBackground.setOnClickListener(new AboutFragmentClickListener(this)); // 半透明背景
        }
        // Reset to 27 sp on every showing, because the date branches below may shrink it to 19 sp
        // and the window is reused.
        popupPayDay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 27);
        // A nonzero overdue amount takes precedence over this installment's amount.
        if (accountPage.overdueAmount != 0) {
            popupWait.setText(MoneyFormatter.format(accountPage.overdueAmount));
        } else {
            popupWait.setText(MoneyFormatter.format(accountPage.thisInstallmentAmount));
        }
        // 还款日处理
        if (accountPage.isLoaning == 0) { // 显示暂无借款
            popupPayDay.setText("暂无借款");
        } else if (accountPage.overdueDays != 0) { // 显示逾期天数
            popupPayDay.setText("已逾期" + accountPage.overdueDays + "天");
        } else if (accountPage.thisInstallmentAmount == 0) { // 本期应还为0时显示下一个还款日
            popupPayDate.setText("下一个还款日");
            // A date text containing 年 is shown at 19 sp instead of 27 sp.
            if (accountPage.getPaymentDate().contains("年")) {
                popupPayDay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            }
            popupPayDay.setText(accountPage.getPaymentDate());
        } else { // 显示距还款日天数
            // The count is taken from the raw paymentDate field, while the fallback text uses
            // getPaymentDate().
            int days = daysUntil(accountPage.paymentDate);
            if (days == -1) {
                if (accountPage.getPaymentDate().contains("年")) {
                    popupPayDay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                }
                popupPayDay.setText(accountPage.getPaymentDate());
            } else if (days == 0) {
                popupPayDay.setText("今天");
            } else {
                popupPayDay.setText("剩余" + days + "天");
            }
        }
        // The four detail figures are formatted by MoneyFormatter the same way as the amount due.
        popupTotal.setText(MoneyFormatter.format(accountPage.totalQuota));
        popupUsed.setText(MoneyFormatter.format(accountPage.consumeQuota));
        popupRepay.setText(MoneyFormatter.format(accountPage.paymentAmount));
        popupNotPay.setText(MoneyFormatter.format(accountPage.remainAmount));
        int location[] = new int[2];
        // getLocationOnScreen fills x then y in screen pixels; only y is used for the margin.
        accountTopLayout.getLocationOnScreen(location);
        // The top margin puts the popup header at accountTopLayout's screen y, minus
        // App.statusBarHeight. Example: y 600 and 72 give 528 px.
        int topMargin = (location[1] - App.statusBarHeight);
        // Looked up once, then the same params object is changed and reapplied on each showing.
        if (popupTopParams == null) {
            popupTopParams = (LinearLayout.LayoutParams) popupTop.getLayoutParams();
        }
        popupTopParams.setMargins(0, topMargin, 0, 0); // 设置顶部布局位置
        popupTop.setLayoutParams(popupTopParams);
        startShowAnimation(); // 展开弹窗
    }

    /**
     * 刷新详细布局以及点击事件是否可见
     */
    public void refreshDetailVisibility() {
        if (accountPage == null) { // accountPage为空时需要请求数据
            requestAccountInfo();
        } else {
            // With data present, the expand arrow is shown only when consumeQuota is nonzero.
            if (accountPage.consumeQuota == 0) {
                showDetailImage.setVisibility(View.GONE);
            } else {
                showDetailImage.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 展开动画
     */
    private void startShowAnimation() {
        // Built once and reused. The value animator runs from 1 to 0 over 200 ms, updating through
        // AboutAnimListener, while the background fades in over 250 ms.
        if (showAnimator == null) {
            animOffset = DimenUtil.dpToPx(300);
            showAnimator = ValueAnimator.ofFloat(1, 0);
            showAnimator.setDuration(200);
            showAnimator.addUpdateListener(new AboutAnimListener(this));
            showAlphaAnimation = new AlphaAnimation(0F, 1F);
            showAlphaAnimation.setDuration(250);
        }
        // The window is shown before the animations start, so their views are attached; it drops
        // below anchorView with no offset.
        popupWindow.showAsDropDown(anchorView, 0, 0);
        popupBackground.startAnimation(showAlphaAnimation);
        showAnimator.start();
    }

    /**
     * 隐藏/消失动画
     */
    final void hidePopup() {
        ((MainActivity) getActivity()).setBackInterceptor(null);
        // Mirrors the show animations: 0 to 1 over 200 ms through AboutDismissAnimListener, plus a
        // 250 ms fade-out of the background. This relies on showPopup having run, since
        // popupBackground is bound there.
        if (hideAnimator == null) {
            animOffset = DimenUtil.dpToPx(300);
            hideAnimator = ValueAnimator.ofFloat(0, 1);
            hideAnimator.setDuration(200);
            hideAnimator.addUpdateListener(new AboutDismissAnimListener(this));
            hideAlphaAnimation = new AlphaAnimation(1F, 0F);
            hideAlphaAnimation.setDuration(250);
        }
        hideAnimator.start();
        popupBackground.startAnimation(hideAlphaAnimation);
    }

    @Override
    public void onBackIntercepted() {
        // MainActivity calls this on back while this fragment is the registered interceptor.
        // hidePopup clears the registration, so later back presses stop coming here.
        hidePopup();
    }
}
