/*
 * Robolectric UI tests that drive MainActivity's wallet screens against one ApiServer, started
 * once in startServer and shared by all tests. Each test signs in its own phone number and seeds
 * loans or messages through the server. It then clicks views and waits with runUntil for the
 * fragment that shown(main, key) returns. Last, it checks both the text on screen and what the
 * server recorded, such as payment orders, message status and installment status. Amounts are
 * seeded in cents and shown in yuan, so 101500 appears as "1,015".
 */
package com.landetec.walnutwallet;

import static com.landetec.walnutwallet.DeviceHost.activities;
import static com.landetec.walnutwallet.DeviceHost.launch;
import static com.landetec.walnutwallet.DeviceHost.offline;
import static com.landetec.walnutwallet.DeviceHost.runUntil;
import static com.landetec.walnutwallet.DeviceHost.screen;
import static com.landetec.walnutwallet.DeviceHost.shown;
import static com.landetec.walnutwallet.DeviceHost.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.landetec.walnutwallet.adapter.RepayAdapter;
import com.landetec.walnutwallet.bean.HospitalBean;
import com.landetec.walnutwallet.fragment.FragmentDrawer;
import com.landetec.walnutwallet.fragment.FragmentNavigator;
import com.landetec.walnutwallet.search_engine.SearchModel;
import com.landetec.walnutwallet.widget.ScrollLinear;

import java.lang.reflect.Field;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * Static, so every test sees the same server state; each test signs in a different phone
     * number so one test's users, loans and messages never reach another.
     */
    static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = DeviceHost.startServer();
    }

    /** A user with an approved 6000-yuan loan in 6 installments, on the wallet tab. */
    private MainActivity walletTab(String phone) {
        // 5000000 and 600000 are cents; they show as the 50,000 limit and the 6,000 used in the
        // detail popup.
        ApiServer.User user = signedIn(phone, ApiServer.User.APPROVED, 5000000);
        server.approve(server.addLoan(user, 1, "北京和睦口腔医院", 600000, 6, 150));
        MainActivity main = launch();
        main.findViewById(R.id.bt_tab_about).performClick();
        // The wallet figures are read from accountPage, so callers need it to exist before they
        // look at the tab.
        assertTrue(runUntil(() -> main.aboutFragment.accountPage != null, 5000));
        return main;
    }

    private static String text(View root, int id) {
        // Throws if the id is missing or the view is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Lets go of the list with its refresh header pulled fully into view. */
    private static void release(ScrollLinear pull) {
        // A negative scroll equal to the header's height shows the whole refresh header, and the
        // ACTION_UP that follows is the release the list reacts to.
        pull.scrollTo(0, -pull.findViewById(R.id.refresh).getHeight());
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    private static void click(Fragment fragment, int id) {
        fragment.getView().findViewById(id).performClick();
    }

    /** A loading dialog shown after the one given, and dismissed. */
    private static BooleanSupplier dialogEnded(Dialog before) {
        // The latest dialog must differ from the one captured before the action, so an older
        // dialog cannot satisfy this; it holds only once that newer dialog has been dismissed.
        return () -> ShadowDialog.getLatestDialog() != before && !ShadowDialog.getLatestDialog().isShowing();
    }

    @Test
    public void walletTabShowsTheFiguresTheDueTextTheUnreadDotAndTheDetailPopup() {
        MainActivity main = walletTab("13610000001");
        ApiServer.User user = server.usersByPhone.get("13610000001");
        View about = main.aboutFragment.getView();
        // Days from today to the first installment's due date, both taken as local dates in the
        // system zone so the time of day does not shift the count.
        long days = ChronoUnit.DAYS.between(LocalDate.now(), Instant.ofEpochMilli(
                server.loansOf(user).get(0).installments.get(0).dueDate).atZone(ZoneId.systemDefault()).toLocalDate());
        // 44,000 is the 50,000 limit less the 6,000 loan; 1,015 is one installment, and six of
        // them make the 6,090 unpaid shown in the popup.
        assertEquals("44,000", text(about, R.id.v_availablecredit));
        assertEquals("1,015", text(about, R.id.v_accountwait));
        assertEquals("剩余" + days + "天", text(about, R.id.v_accountpayday));
        assertTrue("the approval message is unread", about.findViewById(R.id.v_messagenum).isShown());
        // Marks the only message read on the server; the tab is clicked again so the page picks up
        // the change and hides the dot.
        user.messages.get(0).status = 1;
        main.findViewById(R.id.bt_tab_about).performClick();
        assertTrue("no unread message, no dot", runUntil(() -> !about.findViewById(R.id.v_messagenum).isShown(), 5000));

        about.findViewById(R.id.v_showdetail).performClick();
        // The latest popup of the application is the one that v_showdetail just opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View detail = popup.getContentView();
        assertTrue("the detail popup shows", popup.isShowing() && detail.findViewById(R.id.v_total) != null);
        assertEquals("50,000|6,000|0|6,090|剩余" + days + "天", text(detail, R.id.v_total) + "|" + text(detail, R.id.v_used)
                + "|" + text(detail, R.id.v_repay) + "|" + text(detail, R.id.v_notpay) + "|" + text(detail, R.id.v_payday));
    }

    @Test
    public void ordersRepaymentListAndPayByAlipayAndWechatLeaveTheBillUnpaid() {
        MainActivity main = walletTab("13610000002");
        ApiServer.User user = server.usersByPhone.get("13610000002");
        ApiServer.Installment first = server.loansOf(user).get(0).installments.get(0);
        main.findViewById(R.id.v_myorder).performClick();
        assertTrue(runUntil(() -> shown(main, 48) != null && shown(main, 48).getView().findViewById(R.id.v_detail) != null, 5000));
        // The screen text is passed as the failure message so a mismatch shows what was actually
        // on screen.
        assertTrue(screen(main), screen(main).contains("本期应还 \n1,015"));
        ScrollLinear pull = (ScrollLinear) shown(main, 48).getView().findViewById(R.id.swipe_refresh);
        // An array, so the lambda can change the count.
        int[] refreshes = {0};
        pull.setOnRefresh(() -> {
            if (++refreshes[0] > 1) pull.stopRefresh(); // the first refresh ends later, the others at once
        });
        // The first release starts a refresh that the listener never ends, so the second release
        // lands while it is still running and must not call the listener.
        release(pull);
        release(pull);
        assertEquals("a release while refreshing starts no refresh", 1, refreshes[0]);
        // Ending the refresh by hand lets the next release call the listener, which now ends it at
        // once, so the last release refreshes too: 1, then 2, then 3.
        pull.stopRefresh();
        release(pull);
        release(pull);
        assertEquals("a refresh that ends at once lets the next release refresh", 3, refreshes[0]);
        // A 2000 fine on the second installment, set before the detail screen loads, so paying
        // everything comes to 6 × 101500 + 2000 = 611000.
        server.loansOf(user).get(0).installments.get(1).fine = 2000;
        click(shown(main, 48), R.id.v_detail);
        assertTrue(runUntil(() -> shown(main, 49) != null && shown(main, 49).getView().findViewById(R.id.v_click) != null, 5000));
        assertTrue(screen(main), screen(main).contains("第1期"));
        ((RepayAdapter) ((RecyclerView) shown(main, 49).getView().findViewById(R.id.recycler_view)).getAdapter()).openRepayment(-1);
        assertTrue("pay all at once", runUntil(() -> shown(main, 57) != null, 5000));
        assertEquals(101500 * 6 + 2000 + " 北京和睦口腔医院一次性还清", shown(main, 57).getArguments().getLong("repayfm_repay_money")
                + " " + shown(main, 57).getArguments().getString("DESCRIBE"));
        // Returns to the detail screen so v_click can open the payment for the first installment
        // alone.
        main.getSupportFragmentManager().popBackStackImmediate();
        click(shown(main, 49), R.id.v_click);
        assertTrue(runUntil(() -> shown(main, 57) != null, 5000));
        Fragment pay = shown(main, 57);
        assertEquals("1,015", text(pay.getView(), R.id.cash));

        // Alipay ends in the "支付失败" toast here, yet the server still records an order, as the
        // count of two orders below shows.
        click(pay, R.id.pay_zhifubao1);
        click(pay, R.id.to_pay);
        assertTrue(runUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()), 10000));
        click(pay, R.id.pay_weixin2);
        click(pay, R.id.to_pay);
        // Each attempt creates one server order for the first installment's code and its 101500
        // cents, Alipay first and then WeChat.
        assertTrue(runUntil(() -> user.payOrders.size() == 2, 5000));
        assertEquals(main.getString(R.string.WXPay_warning), ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 2; i++) {
            assertEquals(first.code + " 101500", user.payOrders.get(i).get("codes") + " " + user.payOrders.get(i).get("amount"));
        }
        assertEquals("alipay wechat", user.payOrders.get(0).get("channel") + " " + user.payOrders.get(1).get("channel"));
        // Neither attempt marks the bill paid: the installment stays TO_PAY.
        assertEquals(ApiServer.Installment.TO_PAY, first.status);
    }

    @Test
    public void messageListOpensAMessageMarksItReadAndLoadsEachMessageOnce() {
        MainActivity main = walletTab("13610000003");
        ApiServer.Message message = server.usersByPhone.get("13610000003").messages.get(0);
        main.findViewById(R.id.v_message).performClick();
        assertTrue(runUntil(() -> shown(main, 51) != null && shown(main, 51).getView().findViewById(R.id.v_item) != null, 5000));
        assertTrue(screen(main), screen(main).contains(message.title));
        // With the network off, clicking the message must open a new loading dialog that is then
        // dismissed.
        assertTrue(offline(() -> click(shown(main, 51), R.id.v_item), dialogEnded(ShadowDialog.getLatestDialog())));
        // Back to the list so the message can be opened again with the network on.
        main.onBackPressed();
        assertTrue(runUntil(() -> shown(main, 51) != null, 3000));
        click(shown(main, 51), R.id.v_item);
        assertTrue(runUntil(() -> shown(main, 52) != null && text(shown(main, 52).getView(), R.id.v_content).equals(message.content), 5000));
        // Opening the message marks it read on the server.
        assertEquals(1, message.status);
        // Back until the wallet tab shows.
        assertTrue(runUntil(() -> {
            main.onBackPressed();
            return shown(main, 51) != null;
        }, 3000));
        assertTrue(runUntil(() -> {
            main.onBackPressed();
            return main.aboutFragment.isVisible();
        }, 3000));
        // The read message leaves the tab with no unread count.
        assertTrue(runUntil(() -> main.aboutFragment.accountPage.unReadMessageCount == 0, 5000));

        // Opened without a network: the loading dialog ends.
        assertTrue(offline(() -> main.findViewById(R.id.v_message).performClick(), dialogEnded(ShadowDialog.getLatestDialog())));
        main.onBackPressed();
        assertTrue(runUntil(() -> shown(main, 51) == null && main.aboutFragment.isVisible(), 3000));

        // Ten messages, more than a page: scrolling to the end loads the rest, each message once.
        for (int i = 1; i <= 9; i++) {
            // Nine more messages make ten in all.
            server.message(server.usersByPhone.get("13610000003"), "通知" + i, "第" + i + "条");
        }
        main.findViewById(R.id.v_message).performClick();
        assertTrue(runUntil(() -> shown(main, 51) != null && shown(main, 51).getView().findViewById(R.id.v_item) != null, 5000));
        RecyclerView list = shown(main, 51).getView().findViewById(R.id.recycler_view);
        // Scrolling to the last item loaded is what asks for the rest.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue(runUntil(() -> list.getAdapter().getItemCount() == 10, 5000));
        // A condition that is never true just waits out the limit, giving any second load time to
        // add duplicates; the count must still be 10.
        runUntil(() -> false, 1500);
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void clickedPushOpensTheScreenItsTypeNames() {
        ApiServer.User user = signedIn("13610000004", ApiServer.User.APPROVED, 5000000);
        server.message(user, "还款提醒", "您的账单即将到期");
        // Type 1 carries a URL and title, and type 4 the id of the message seeded above; types 2
        // and 3 carry nothing else.
        String[] pushes = {"{type:1,url:'http://127.0.0.1/notice',title:'公告'}", "{type:2}", "{type:3}",
                "{type:4,msg_id:'" + user.messages.get(0).msgid + "'}"};
        // The screen each type must open: 0 means a WebActivity with the type 1 URL, and the
        // others are fragment keys looked up with shown.
        int[] keys = {0, 48, 70, 52};
        for (int type = 1; type <= 4; type++) {
            // A push broadcast marked as clicked and limited to the app's own package.
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE")
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                    .putExtra("content", pushes[type - 1]).putExtra("clicked", true));
            // Only activities added from this index on are checked.
            int before = activities.size();
            int key = keys[type - 1];
            assertTrue("push type " + type, runUntil(() -> {
                for (int i = before; i < activities.size(); i++) {
                    Activity activity = activities.get(i).get();
                    if (key == 0 ? activity instanceof WebActivity && "http://127.0.0.1/notice".equals(activity.getIntent().getStringExtra(WebActivity.URL_EXTRA))
                            : activity instanceof MainActivity && shown((MainActivity) activity, key) != null) {
                        return true;
                    }
                }
                return false;
            }, 8000));
        }
        // The type 4 push marks its message read.
        assertTrue(runUntil(() -> user.messages.get(0).status == 1, 5000));
    }

    @Test
    public void customerServicePopupCopiesAndCallsTheNumberShown() {
        MainActivity main = walletTab("13610000005");
        main.findViewById(R.id.v_call).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        String number = text(content, R.id.v_phonepop);
        content.findViewById(R.id.v_phone_copy_pop).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the number shown in the popup on the clipboard.
        assertEquals(number, clipboard.getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        assertTrue(runUntil(() -> !popup.isShowing(), 2000));

        main.findViewById(R.id.v_call).performClick();
        // CALL_PHONE is granted before the call button is pressed; the test then expects an
        // ACTION_CALL intent for the shown number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        content.findViewById(R.id.v_callinear_pop).performClick();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL + " tel:" + number, call.getAction() + " " + call.getData());
    }

    @Test
    public void everyFragmentDrawerKeyOpensItsScreen() throws Exception {
        signedIn("13610000006", ApiServer.User.APPROVED, 5000000);
        MainActivity main = launch();
        // The search data must be loaded first, since its first hospital supplies the id and bean
        // passed to every screen.
        assertTrue(runUntil(() -> main.loadSearchData() != null, 5000));
        SearchModel<HospitalBean.ListHospitalEntity> hospital = main.loadSearchData().getHospitals().get(0);
        // Every public static int of FragmentType is treated as a screen key, so a new key is
        // tested without changing this loop.
        for (Field field : FragmentDrawer.FragmentType.class.getFields()) {
            int key = field.getInt(null);
            if (key == FragmentDrawer.FragmentType.INVALID) {
                continue;
            }
            // Every screen gets the same arguments, so each one finds the keys it reads.
            Bundle args = new Bundle();
            args.putInt("my_message_id", 0);
            args.putInt("flag_where_is_from", 1);
            args.putInt("flag_hospital_id", hospital.id);
            args.putSerializable("flag_hospital_name", hospital);
            FragmentNavigator.addFragmentToManager(main.getSupportFragmentManager(), key, R.id.main_frame, args);
            // Opened, not necessarily still on top: a screen may move on by itself (68 polls the review).
            assertTrue("key " + key, runUntil(() -> {
                // Screens are found by their key as a string tag.
                Fragment fragment = main.getSupportFragmentManager().findFragmentByTag("" + key);
                return fragment != null && fragment.getView() != null;
            }, 3000));
        }
    }
}
