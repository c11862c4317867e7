/*
 * Hosts three top-level fragments in one frame and switches between them by hide and show; at
 * start it picks the credit flow for a stored session, or else the home screen. It keeps the
 * bottom tab bar in step with the shown fragment and lets a popup, a one-shot handler and a
 * lasting interceptor take Back before the default. It resets to home when the session broadcast
 * arrives. Stored hospital timestamps are posted to the server on start, resume and pause, and the
 * cached reply is parsed into search lists on demand. A phone popup, built once, shares its views
 * with listener classes through package-visible fields.
 */
package com.landetec.walnutwallet;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.jalnonix.utils.view_util.LogUtil;
import com.landetec.walnutwallet.app.App;
import com.landetec.walnutwallet.popup.DimenUtil;
import com.landetec.walnutwallet.popup.PrefsHelper;
import com.landetec.walnutwallet.popup.ToastHelper;
import com.landetec.walnutwallet.base_class.BaseActivity;
import com.landetec.walnutwallet.base_class.BaseFragment;
import com.landetec.walnutwallet.bean.Constant;
import com.landetec.walnutwallet.bean.HospitalBean;
import com.landetec.walnutwallet.bean.PushBean;
import com.landetec.walnutwallet.bean.account.UserInfoBean;
import com.landetec.walnutwallet.bean.credit.CreditStatusBean;
import com.landetec.walnutwallet.bean.credit.VerpwdBean;
import com.landetec.walnutwallet.fragment.FragmentNavigator;
import com.landetec.walnutwallet.fragment.HomeFragment;
import com.landetec.walnutwallet.fragment.MainFragment;
import com.landetec.walnutwallet.fragment.account.AboutFragment;
import com.landetec.walnutwallet.fragment.account.AccountPersonFm;
import com.landetec.walnutwallet.fragment.credit.CreditCheckFragment;
import com.landetec.walnutwallet.fragment.credit.CreditFragment;
import com.landetec.walnutwallet.popup.info.DeviceInfo;
import com.landetec.walnutwallet.search_engine.SearchModel;
import com.landetec.walnutwallet.update.UpdateDialog;
import com.landetec.walnutwallet.widget.CustTextView;
import com.landetec.walnutwallet.widget.NumTextView;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.model.BaseModel;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity implements View.OnClickListener, BaseFragment.FragmentCallback {

    /**
     * Passed to FragmentNavigator.addFragmentToManager as the container, so pushed fragments go
     * into the same frame that holds the three top-level fragments.
     */
    public static int mainFrameId = R.id.main_frame;
    private String className = MainActivity.class.getSimpleName();

    static int hospitalSyncRetries = 0;

    private MainFragment mainFragment;
    public AboutFragment aboutFragment;
    private HomeFragment homeFragment;
    public LinearLayout bottomBar;

    private Button homeTabButton;
    private Button aboutTabButton;

    private FrameLayout mainFrame;
    private SessionReceiver sessionReceiver;


    // 返回键优先交给这些处理者
    public interface BackInterceptor {
        void onBackIntercepted();
    }

    /**
     * Stays in effect until it is replaced or cleared with setBackInterceptor(null). While set, it
     * takes every Back press that neither the popup nor the dialog handler claims, so the default
     * back-stack pop does not run.
     */
    private BackInterceptor backInterceptor;

    public interface DialogBackHandler {
        void onDialogBack();
    }

    /**
     * One-shot: onBackPressed calls it once and then clears it. It outranks backInterceptor.
     */
    private DialogBackHandler dialogBackHandler;

    public VerpwdBean verifyPwdBean;

    public int width;
    public int availableQuota;

    private Class[] fragmentClasses = {MainFragment.class, AboutFragment.class};
    private String[] tabTitles = {"借款", "钱包"};

    /**
     * Assigned in onCreate. syncHospitalTimestamps reads it without a null check, so no sync may
     * run before onCreate has opened it.
     */
    PrefsHelper prefs = null;

    public boolean homeSelected;

    /**
     * Intent extra key for a parcelable PushBean. onCreate reads it once, and handlePushBean acts
     * on that stored bean.
     */
    public static String PUSH_BEAN_EXTRA = "mi_push_bean";

    private PushBean pushBean;
    private View topLine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The splash is started on top before the layout exists, so this activity keeps building
        // its fragments and session state underneath while the splash shows.
        Intent intent = new Intent(this, SplashActivity.class);
        startActivity(intent);

        MobclickAgent.openActivityDurationTrack(false);


        setContentView(R.layout.activity_main);
        sessionReceiver = new SessionReceiver();


        // Null when the activity was not opened with this extra; handlePushBean then does nothing.
        pushBean = getIntent().getParcelableExtra(PUSH_BEAN_EXTRA);


        topLine = findViewById(R.id.v_topline);

        registerSessionReceiver();

        mainFragment = new MainFragment();
        aboutFragment = new AboutFragment();
        homeFragment = new HomeFragment();

        mainFrame = (FrameLayout) findViewById(R.id.main_frame);
        homeTabButton = (Button) findViewById(R.id.bt_tab_home);
        aboutTabButton = (Button) findViewById(R.id.bt_tab_about);
        bottomBar = (LinearLayout) findViewById(R.id.ll_bottom);


        // All three fragments are added once, in a single transaction, and afterwards are only
        // hidden or shown, so each keeps its views and state across tab switches. Allowing state
        // loss avoids an exception if the commit comes after the state was saved.
        getSupportFragmentManager().beginTransaction().add(R.id.main_frame, aboutFragment).add(R.id.main_frame, mainFragment).add(R.id.main_frame, homeFragment).commitAllowingStateLoss();


        homeTabButton.setOnClickListener(this);
        aboutTabButton.setOnClickListener(this);

        homeTabButton.setTypeface(App.getInstance().regularFont);
        aboutTabButton.setTypeface(App.getInstance().regularFont);
        // Separate preferences file holding the sync timestamps and the cached hospital reply that
        // syncHospitalTimestamps and loadSearchData read.
        prefs = PrefsHelper.open(getApplicationContext(), "hospital_file_name_package com.landetec.walnutwallet");

        // Must come after mainFrame is looked up, because it attaches a layout listener to that
        // view.
        initScreenMetrics();

        PrefsHelper prefsHelper = PrefsHelper.open(getApplicationContext(), Constant.USERINFO);

        // The user counts as signed in only if both the session key and the uid are non-empty. If
        // either is missing, the home screen shows with the tab bar gone.
        if (!TextUtils.isEmpty(prefsHelper.getString(Constant.SESSION_KEY, null))
                && !TextUtils.isEmpty(prefsHelper.getString(Constant.UID, null))) {
            App.startPush(prefsHelper.getString(Constant.UID, null));
            App.getInstance().addCommonParams();
            checkCreditStatus();
        } else {
            showHomeScreen();
            bottomBar.setVisibility(View.GONE);
        }

        syncHospitalTimestamps();

    }


    /**
     * Visibility is set before the show animation starts, so the bar is on screen while the
     * animation plays. The home tab takes the accent background and the about tab the inverse. A
     * new Handler on this main thread queues another hospital sync one second later.
     */
    public void showMainTab() {
        bottomBar.setVisibility(View.VISIBLE);
        showBottomBar();
        homeTabButton.setBackgroundColor(Color.parseColor("#ba9351"));
        aboutTabButton.setBackgroundColor(Color.WHITE);
        homeTabButton.setTextColor(Color.WHITE);
        aboutTabButton.setTextColor(Color.parseColor("#ba9351"));
        getSupportFragmentManager().beginTransaction().hide(aboutFragment).hide(homeFragment).show(mainFragment).commitAllowingStateLoss();
        new Handler().postDelayed(new SyncRunnable(this), 1000);
    }

    /**
     * hideBottomBar animates only a bar that is still VISIBLE, so it must run before visibility is
     * set to GONE here.
     */
    public void showHomeScreen() {
        hideBottomBar();
        bottomBar.setVisibility(View.GONE);
        getSupportFragmentManager().beginTransaction().hide(aboutFragment).hide(mainFragment).show(homeFragment).commitAllowingStateLoss();
        homeSelected = true;
    }

    /**
     * Only restyles the tabs and swaps fragments; the about-tab branch of onClick adds the account
     * refresh.
     */
    public void showAboutTab() {
        aboutTabButton.setBackgroundColor(Color.parseColor("#ba9351"));
        homeTabButton.setBackgroundColor(Color.WHITE);
        aboutTabButton.setTextColor(Color.WHITE);
        homeTabButton.setTextColor(Color.parseColor("#ba9351"));
        getSupportFragmentManager().beginTransaction().hide(mainFragment).hide(homeFragment).show(aboutFragment).commitAllowingStateLoss();
    }


    /**
     * Event 69 carries a new mobile number. It is written into the cached user JSON under
     * credit_person_key, and Gson yields null for the empty default, in which case the cache is
     * left unchanged. The number is also passed to the AccountPersonFm tagged "69" if one exists.
     * Event 25 makes the CreditFragment tagged "25" register its back interceptor. Other ids are
     * ignored.
     */
    @Override
    public void onEvent(int id, Object data) {
        if (id == 69) {
            AccountPersonFm accountPersonFm = (AccountPersonFm) getSupportFragmentManager().findFragmentByTag(id + "");
            String result = PrefsHelper.open(this, Constant.USERINFO).getString("credit_person_key", "");
            UserInfoBean userInfo = new Gson().fromJson(result, UserInfoBean.class);
            if (userInfo != null) {
                userInfo.mobile = String.valueOf(data);
                String newJson = new Gson().toJson(userInfo);
                PrefsHelper.open(this, Constant.USERINFO).putString("credit_person_key", newJson);
            }

            if (accountPersonFm != null) accountPersonFm.updateMobile(String.valueOf(data));
        } else if (id == 25) {
            CreditFragment creditFragment = (CreditFragment) getSupportFragmentManager().findFragmentByTag(id + "");
            creditFragment.registerBackInterceptor();
        }
    }


    /**
     * Does nothing when the bar is not VISIBLE. Callers that want the slide-out must make the bar
     * visible first, as handlePushBean does; HideAnimationListener is attached to the animation.
     */
    public void hideBottomBar() {
        if (bottomBar.getVisibility() == View.VISIBLE) {
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.bottom_animation);
            bottomBar.setAnimation(anim);
            bottomBar.startAnimation(anim);
            anim.setAnimationListener(new HideAnimationListener(this));
        }
    }


    private void registerSessionReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.landetec.walnutwallet.receiver.SessionBroeadCastReceiver");
        registerReceiver(sessionReceiver, intentFilter);
    }


    /**
     * On the session broadcast it wipes the stored user info, returns to the home screen and
     * queues pops for the whole back stack. It also drops the back interceptor, so Back no longer
     * goes to a fragment that is being removed.
     */
    public class SessionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            PrefsHelper.open(context, Constant.USERINFO).clear();
            // 返回首页
            showHomeScreen();
            popAllFragments();
            setBackInterceptor(null);
            bottomBar.setVisibility(View.GONE);
            hideBottomBar();
        }
    }

    /**
     * Plays the show animation whatever the current visibility, with ShowAnimationListener
     * attached. showMainTab sets VISIBLE before calling it.
     */
    public void showBottomBar() {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.bottom_show_animation);
        bottomBar.setAnimation(anim);
        bottomBar.startAnimation(anim);
        anim.setAnimationListener(new ShowAnimationListener(this));
    }


    public void setBackInterceptor(BackInterceptor backInterceptor) {
        this.backInterceptor = backInterceptor;
    }

    public void setDialogBackHandler(DialogBackHandler dialogBackHandler) {
        this.dialogBackHandler = dialogBackHandler;
    }

    /**
     * An open phone popup is dismissed and nothing else happens. Otherwise, a press with exactly
     * one back-stack entry also starts a hospital sync. The press then goes to the dialog handler,
     * the interceptor or the default pop, in that priority.
     */
    @Override
    public void onBackPressed() {
        if (phonePopup != null && phonePopup.isShowing()) {
            phonePopup.dismiss();
        } else {

            if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
                syncHospitalTimestamps();
            }

            if (dialogBackHandler != null) {
                dialogBackHandler.onDialogBack();
                dialogBackHandler = null;
            } else if (backInterceptor != null) {
                backInterceptor.onBackIntercepted();
            } else {
                super.onBackPressed();
                // When the stack reads empty and the home screen is not visible, a tab screen is
                // showing, so the bar returns and account info is refreshed.
                if (getSupportFragmentManager().getBackStackEntryCount() == 0 && !homeFragment.isVisible()) {
                    showBottomBar();  // 显示
                    if (aboutFragment != null) aboutFragment.requestAccountInfo();
                }
            }
        }
    }


    /**
     * Reads the count once and queues that many pops. popBackStack is asynchronous, so the entries
     * go when the fragment manager next runs its pending work, not inside this loop. Account info
     * is refreshed only when exactly one entry existed.
     */
    public void popAllFragments() {
        int count = getSupportFragmentManager().getBackStackEntryCount();
        for (int i = 0; i < count; i++) {
            getSupportFragmentManager().popBackStack();
        }

        if (count == 1) {
            if (aboutFragment != null) aboutFragment.requestAccountInfo();
        }

    }


    public void popFragment() {
        getSupportFragmentManager().popBackStack();
    }

    /**
     * Stores the display size in pixels and the density in App's static fields; showPhonePopup
     * later sizes its window from them.
     */
    private void initScreenMetrics() {
        DisplayMetrics dm = new DisplayMetrics();
        Display display = getWindowManager().getDefaultDisplay();
        Point outPoint = new Point();
        display.getSize(outPoint);
        App.screenWidth = outPoint.x;
        App.screenHeight = outPoint.y;
        display.getMetrics(dm);
        App.density = dm.density;

        mainFrame.getViewTreeObserver().addOnGlobalLayoutListener(new VisibleFrameListener(this));
    }


    /**
     * The home branch repeats showMainTab's styling and fragment swap, but without the bar
     * animation or the delayed sync. The about branch refreshes account info and detail visibility
     * on every tap.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_tab_home:
                homeTabButton.setBackgroundColor(Color.parseColor("#ba9351"));
                aboutTabButton.setBackgroundColor(Color.WHITE);
                homeTabButton.setTextColor(Color.WHITE);
                aboutTabButton.setTextColor(Color.parseColor("#ba9351"));
                getSupportFragmentManager().beginTransaction().hide(aboutFragment).hide(homeFragment).show(mainFragment).commit();
                break;
            case R.id.bt_tab_about:
                showAboutTab();
                aboutFragment.requestAccountInfo();
                aboutFragment.refreshDetailVisibility();
                break;
        }

    }

    /**
     * Status 1 or 3 in the cached credit record hides the bar and adds fragment 68. Status 2 shows
     * the main tab and, when aboutFragment exists, posts MainTaskRunnable after one second. Any
     * other status changes nothing here. A missing cache, or JSON that parses to null, adds
     * fragment 33 instead. In every case AboutRefreshRunnable runs one second later.
     */
    public void checkCreditStatus() {
        PrefsHelper helper = PrefsHelper.open(this, Constant.USERINFO);
        String creditInfo = helper.getString(Constant.USER_CREDIT, null);

        if (!TextUtils.isEmpty(creditInfo)) {
            CreditStatusBean.UserCreditBean creditStatusBean = new Gson().fromJson(creditInfo, CreditStatusBean.UserCreditBean.class);
            if (creditStatusBean != null) {
                if (creditStatusBean.getStatus() == 1 || creditStatusBean.getStatus() == 3) {
                    hideBottomBar();
                    //显示 credit check
                    FragmentNavigator.addFragmentToManager(getSupportFragmentManager(), 68, mainFrameId, null);

                } else if (creditStatusBean.getStatus() == 2) {
                    if (aboutFragment != null) {
                        new Handler().postDelayed(new MainTaskRunnable(this), 1000);
                    }

                    showMainTab();
                    bottomBar.setVisibility(View.VISIBLE);
                }
            } else {
                hideBottomBar();
                FragmentNavigator.addFragmentToManager(getSupportFragmentManager(), 33, mainFrameId, null);
            }
        } else {
            hideBottomBar();
            FragmentNavigator.addFragmentToManager(getSupportFragmentManager(), 33, mainFrameId, null);
        }
        new Handler().postDelayed((new AboutRefreshRunnable(this)), 1000);
    }

    /**
     * Types 1 to 4 open a web page or push fragment 48, 70 or 52; any other type does nothing.
     * Each branch makes the bar VISIBLE first, so that hideBottomBar actually animates it away.
     * Type 4 needs msg_id to be a decimal integer: "12" gives 12, and anything else throws
     * NumberFormatException. The bean is never cleared, so a second call repeats the navigation.
     */
    public void handlePushBean() {
        if (pushBean != null) {
            switch (pushBean.type) {
                case 1:
                    bottomBar.setVisibility(View.VISIBLE);
                    Intent intent = new Intent(this, WebActivity.class);
                    intent.putExtra(WebActivity.URL_EXTRA, pushBean.url);
                    intent.putExtra(WebActivity.TITLE_EXTRA, pushBean.title);
                    startActivity(intent);
                    hideBottomBar();
                    break;
                case 2:
                    bottomBar.setVisibility(View.VISIBLE);
                    FragmentNavigator.addFragmentToManager(getSupportFragmentManager(), 48, mainFrameId, null);
                    hideBottomBar();
                    break;
                case 3:
                    bottomBar.setVisibility(View.VISIBLE);
                    FragmentNavigator.addFragmentToManager(getSupportFragmentManager(), 70, mainFrameId, null);
                    hideBottomBar();
                    break;
                case 4:
                    bottomBar.setVisibility(View.VISIBLE);
                    Bundle bundle = new Bundle();
                    bundle.putInt("my_message_id", Integer.parseInt(pushBean.msg_id));
                    FragmentNavigator.addFragmentToManager(getSupportFragmentManager(), 52, mainFrameId, bundle);
                    hideBottomBar();
                    break;
            }
        }
    }

    /**
     * Together with onPause, every leave-and-return cycle posts two hospital syncs. A first launch
     * posts one from onCreate and one here.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        syncHospitalTimestamps();
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        syncHospitalTimestamps();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(sessionReceiver);
    }

    /**
     * Runs when the activity returns after being stopped. A visible credit check fragment tagged
     * "68" then asks for its status again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        CreditCheckFragment creditCheckFragment = (CreditCheckFragment) getSupportFragmentManager().findFragmentByTag("68");
        if (creditCheckFragment != null && creditCheckFragment.isVisible()) {
            creditCheckFragment.requestCreditStatus();
        }
    }

    /**
     * Posts the stored hospital and installment timestamps, or -1 for one never stored; a fresh
     * install sends hospital_ts=-1 and installment_ts=-1. HospitalCallback handles the reply. Each
     * call starts a new request without checking whether one is already in flight.
     */
    public void syncHospitalTimestamps() {
        long ts = prefs.getLong("SP_FLAG_HOSPITALL_TIMES", -1);
        long installmentTs = prefs.getLong("SP_FALG_INSTALLMENTS_TIMES", -1);

        Map<String, String> params = new HashMap<>();
        params.put("hospital_ts", "" + ts);
        params.put("installment_ts", "" + installmentTs);

        com.zhy.http.okhttp.OkHttpUtils.post().url(DeviceInfo.getHospitalDataUrl()).params(params).build()
                .execute(new HospitalCallback(this));
    }

    /**
     * Parses the cached reply with MainHospitalTypeToken's type into a BaseModel whose data must
     * be a HospitalBean. Each hospital becomes a SearchModel holding its name, its id and the
     * entity itself, and installments are copied as they are. If nothing is cached, the text "-1"
     * is handed to Gson. An exception before the result is created returns null, while one during
     * the loops returns a partly filled result.
     */
    public SearchData loadSearchData() {
        SearchData data = null;
        try {
            LogUtil.logError(className, prefs.getString("sp_falg_hospital_data", "-1"));
            Type type = new MainHospitalTypeToken(this).getType();
            Gson gson = new Gson();
            BaseModel model = gson.fromJson(prefs.getString("sp_falg_hospital_data", "-1"), type);
            HospitalBean hospitalBean = (HospitalBean) model.getData();
            data = new SearchData();

            for (HospitalBean.ListHospitalEntity hospital : hospitalBean.getListHospital()) {
                SearchModel<HospitalBean.ListHospitalEntity> hospitalEntitySearchModel = new SearchModel<>();
                hospitalEntitySearchModel.text = hospital.getHospitaName();
                hospitalEntitySearchModel.id = hospital.getId();
                hospitalEntitySearchModel.data = hospital;
                data.getHospitals().add(hospitalEntitySearchModel);
            }

            data.getInstallments().addAll(hospitalBean.getListInstallment());
        } catch (Exception e) {

        }
        return data;
    }


    // ----------------更新检测-----------------/
    public void checkForUpdate() {
        new UpdateDialog(this, mainFrame.getRootView()).show(false);
    }


    /**
     * Both lists are created empty, and the getters return the live lists, which loadSearchData
     * fills in place.
     */
    public static class SearchData {
        private List<SearchModel<HospitalBean.ListHospitalEntity>> hospitals;
        private List<HospitalBean.ListInstallmentEntity> installments;

        public SearchData() {
            hospitals = new ArrayList<>();
            installments = new ArrayList<>();
        }

        public List<SearchModel<HospitalBean.ListHospitalEntity>> getHospitals() {
            return hospitals;
        }


        public List<HospitalBean.ListInstallmentEntity> getInstallments() {
            return installments;
        }


        /**
         * 123456 gives 12.3456, and 5 gives 0.0005.
         */
        public double divideByTenThousand(int count) {
            return divide(count, 10000);
        }

        /**
         * Four decimals, rounded half up: divide(2, 3) gives 0.6667, and divide(1, 3) gives
         * 0.3333.
         */
        public double divide(double a, double b) {
            return divideScaled(a, b, 4);
        }

        /**
         * Each double goes through Double.toString, so 0.1 becomes the decimal 0.1 rather than its
         * long binary expansion. A b of zero makes BigDecimal.divide throw ArithmeticException.
         * Ties round away from zero: divideScaled(0.00005, 1, 4) gives 0.0001.
         */
        public double divideScaled(double a, double b, int scale) {
            if (scale < 0) {
                throw new IllegalArgumentException("The scale must be a positive integer or zero");
            }
            BigDecimal b1 = new BigDecimal(Double.toString(a));
            BigDecimal b2 = new BigDecimal(Double.toString(b));
            return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
        }

    }


    private ValueAnimator showAnimator;

    private AlphaAnimation showAlphaAnimation;

    private ValueAnimator dismissAnimator;

    private AlphaAnimation hideAlphaAnimation;

    /**
     * Package-visible so the listener classes in this package can reach the popup, its cancel
     * button and its touch overlay. All stay null until showPhonePopup first runs, which is why
     * onBackPressed checks phonePopup.
     */
    PopupWindow phonePopup;
    private RelativeLayout popupBackground;
    LinearLayout phonePopupLayout;
    private LinearLayout callInfoLayout;

    private NumTextView phoneNumberText;
    private CustTextView copyButton;
    CustTextView cancelButton;
    View touchOverlay;
    /**
     * Set by both animate methods, so the value exists whichever of them runs first.
     */
    int dropHeight;
    RelativeLayout.LayoutParams layoutParams;


    /**
     * The popup is built only on the first call and reused afterwards, so views and listeners are
     * wired once. The window spans the full screen width and the screen height minus the status
     * bar, and it is not focusable. Style 0 turns off the window animation, leaving the entry to
     * animatePopupIn.
     */
    public void showPhonePopup() {
        if (phonePopup == null) {
            View popupView = LayoutInflater.from(this).inflate(R.layout.pop_phone, null);
            phonePopup = new PopupWindow(popupView, App.screenWidth, App.screenHeight - App.statusBarHeight, false);
            phonePopup.setAnimationStyle(0);

            popupBackground = (RelativeLayout) popupView.findViewById(R.id.v_phone_back);
            phonePopupLayout = (LinearLayout) popupView.findViewById(R.id.v_phone_linear_pop);
            callInfoLayout = (LinearLayout) popupView.findViewById(R.id.v_callinear_pop);


            phoneNumberText = (NumTextView) popupView.findViewById(R.id.v_phonepop);
            phoneNumberText.setText("400-555-0199");

            copyButton = (CustTextView) popupView.findViewById(R.id.v_phone_copy_pop);
            cancelButton = (CustTextView) popupView.findViewById(R.id.v_phone_cancle_pop);
            touchOverlay = popupView.findViewById(R.id.v_above);

            // Back on the background and a tap on it both go to cancelButton, so every dismissal
            // runs through ActionClickListener.
            popupBackground.setOnKeyListener(new BackKeyListener(this));
            popupBackground.setOnClickListener(new CancelClickListener(this));

            callInfoLayout.setOnClickListener(new CallPermissionClickListener(this));

            copyButton.setOnClickListener(new CopyPhoneClickListener(this));


            cancelButton.setOnClickListener(new ActionClickListener(this));
        }

        animatePopupIn();
    }

    /**
     * Only request 1110 from CallPermissionClickListener is handled, and only the first result is
     * read, since one permission was asked. An empty array, which the system gives for an
     * interrupted request, counts as refusal, and so does any value other than granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1110) {
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callCustomerService(true);
                } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    callCustomerService(false);
                } else {
                    callCustomerService(false);
                }
            } else {
                callCustomerService(false);
            }
        }
    }


    /**
     * Swaps the overlay back to PassThroughTouchListener first, replacing the ConsumeTouchListener
     * set before the request, whatever the outcome. Even on success it checks CALL_PHONE again
     * before dialing with ACTION_CALL. The popup animates out only after the call activity has
     * started.
     */
    void callCustomerService(boolean requestSucceeded) {
        touchOverlay.setOnTouchListener(new PassThroughTouchListener(this));

        if (requestSucceeded) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:400-555-0199"));

            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ToastHelper.getInstance().show("授权后才能拨打电话!");
            } else {
                startActivity(intent);
                animatePopupOut();
            }
        } else {
            ToastHelper.getInstance().show("授权后才能拨打电话!");
        }
    }

    /**
     * The animator and fade are built on the first call only. The popup is shown under topLine
     * first. Then the 250 ms background fade and the 200 ms animation from 1 to 0 start;
     * PaddingAnimatorListener receives each value.
     */
    private void animatePopupIn() {
        if (showAnimator == null) {
            dropHeight = DimenUtil.dpToPx(162);

            showAnimator = ValueAnimator.ofFloat(1, 0);
            showAnimator.setDuration(200);
            showAnimator.addUpdateListener(new PaddingAnimatorListener(this));



            showAlphaAnimation = new AlphaAnimation(0, 1);
            showAlphaAnimation.setDuration(250);

        }

        phonePopup.showAsDropDown(topLine, 0, 0);

        popupBackground.startAnimation(showAlphaAnimation);
        showAnimator.start();
    }


    /**
     * Built on first use: a 200 ms animation from 0 to 1 through DismissAnimatorListener and a 250
     * ms fade-out. This method itself never calls dismiss.
     */
    final void animatePopupOut() {
        if (dismissAnimator == null) {
            dropHeight = DimenUtil.dpToPx(162);

            dismissAnimator = ValueAnimator.ofFloat(0, 1);
            dismissAnimator.setDuration(200);
            dismissAnimator.addUpdateListener(new DismissAnimatorListener(this));

            hideAlphaAnimation = new AlphaAnimation(1, 0);
            hideAlphaAnimation.setDuration(250);
        }

        dismissAnimator.start();
        popupBackground.startAnimation(hideAlphaAnimation);
    }
}
