/*
 * Walks a signed-in user through the loan flow against the shared server: loan tab, hospital
 * search and detail, amount and installment pages, contract, notice photo and My orders. Each test
 * seeds the server and prefs with signedIn before launching. The helpers reach each screen through
 * its FragmentDrawer key and wait with runUntil until that fragment is shown. They run in the
 * app's screen order, hospital before amount, amount before plan and plan before the contract
 * step, because each one looks up views on the screen the previous one opened.
 */
package com.landetec.walnutwallet;

import static com.landetec.walnutwallet.DeviceHost.launch;
import static com.landetec.walnutwallet.DeviceHost.runUntil;
import static com.landetec.walnutwallet.DeviceHost.screen;
import static com.landetec.walnutwallet.DeviceHost.shown;
import static com.landetec.walnutwallet.DeviceHost.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Scanner;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class LoanTest {
    static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Every test uses its own phone number, because the server and its users are shared with
        // the other classes.
        server = DeviceHost.startServer();
    }

    @Test
    public void loanTabShowsTheServersMessageWhileALoanIsInReview() {
        ApiServer.User user = signedIn("13910000001", ApiServer.User.APPROVED, 1000000);
        // A loan already in review makes the loan button refuse with a toast.
        server.addLoan(user, 1, "北京和睦口腔医院", 100000, 3, 150);
        MainActivity main = loanTab();
        click(main, 0, R.id.bt_loan);
        assertEquals("您有一笔借款正在审核中，请耐心等待", ShadowToast.getTextOfLatestToast());
        // Key 6 is the hospital list, which the refused click must not open.
        assertEquals(null, shown(main, 6));
    }

    @Test
    public void hospitalIsFoundBySearchAndShowsItsDetail() {
        signedIn("13910000002", ApiServer.User.APPROVED, 1000000);
        MainActivity main = hospital(loanTab(), "口腔");
        String detail = screen(main);
        assertTrue(detail, detail.contains("北京和睦口腔医院\n口腔种植与正畸专科医院。\n北京市朝阳区建国路88号\n010-65550101   010-65550102\n"));
        assertEquals(2, ((ViewPager) view(main, 7, R.id.view_pager_hospital)).getAdapter().getCount());
        view(main, 7, R.id.ll_hospital_phone).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup has one call row per listed number plus cancel; the second row is the one
        // tapped.
        assertEquals("拨打 010-65550101\n拨打 010-65550102\n取消\n", texts(popup.getContentView()));
        popup.getContentView().findViewById(R.id.two_call).performClick();
        Intent call = grantAndStart(main);
        // The dialled URI is the second number with its dash removed.
        assertEquals(Intent.ACTION_CALL + " tel:01065550102", call.getAction() + " " + call.getData());
    }

    @Test
    public void loanIsPreappliedSignedAndSubmittedThenListedInMyOrders() throws Exception {
        signedIn("13910000003", ApiServer.User.APPROVED, 1000000);
        MainActivity main = hospital(loanTab(), "口腔");
        // 400 is below the minimum of 500, so the app stays on the amount page and shows a toast.
        amount(main, "400");
        assertEquals("预借金额不能少于500", ShadowToast.getTextOfLatestToast());
        // A quota of 1000000 shows as 10000 yuan, so the server's quotas count hundredths of a
        // yuan.
        assertTrue(screen(main), screen(main).contains("当前信誉额度最多可借10000元"));
        amount(main, "1500");
        // Row tv_interest_rest6 picks the six-installment plan; the returned text lists the
        // popup's three rows in order.
        assertEquals("3期-服务费1.5%\n6期-服务费3%\n12期-服务费6%\n", plan(main, R.id.tv_interest_rest6));
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // For 1500 over 6 installments with a 3% fee, 1500 × 1.03 = 1545 and 1545 / 6 = 257.5 per
        // installment, due on today's day of the month padded to two digits.
        assertTrue(screen(main), screen(main).contains("分6期还款,每期还款金额257.5元, 每月" + String.format("%02d", day) + "号还款"));
        click(main, 32, R.id.bt_loan_next);
        // Key 32 is the installments page; its next button leads to the contract, key 67.
        assertTrue(runUntil(() -> shown(main, 67) != null, 5000));
        // A further 200 ms lets the contract page load its URL into the web view.
        runUntil(() -> false, 200);
        String url = shadowOf((WebView) view(main, 67, R.id.webview)).getLastLoadedUrl();
        // The test fetches the contract from that URL itself; with \\A as the delimiter, next()
        // returns the whole stream.
        String contract = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
        assertTrue(contract, contract.contains("北京和睦口腔医院") && contract.contains("1500.00元")
                && contract.contains("6期，服务费3.00%，共45.00元") && contract.contains("257.50元，每月" + day + "号"));
        // Declining only opens the service popup, so the contract stays shown and submit later
        // starts on key 67.
        click(main, 67, R.id.not_contract);
        View service = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        service.findViewById(R.id.call_phone).performClick();
        // grantAndStart has to come before any runUntil, which would otherwise take the call
        // intent from the queue and drop it.
        Intent call = grantAndStart(main);
        assertEquals(Intent.ACTION_CALL + " tel:400-555-0199", call.getAction() + " " + call.getData());
        service.findViewById(R.id.close_popup).performClick();
        submit(main);
        // Key 48 is My orders; the first installment of the 1500 loan is 257.5.
        assertTrue(runUntil(() -> shown(main, 48) != null && screen(main).contains("借款 ¥ 1,500元\n第1期 还款日\n本期应还 \n257.5\n"), 5000));
    }

    @Test
    public void rejectedLoanIsSubmittedAgainFromItsHospitalAndRefusedAboveTheQuota() throws Exception {
        ApiServer.User user = signedIn("13910000004", ApiServer.User.APPROVED, 3000000);
        // Ten days in milliseconds: 10 × 24 × 3600 × 1000 = 864000000.
        ApiServer.clockAhead = 10 * 24 * 3600 * 1000L; // the server's date, which the repayment day follows
        MainActivity main = hospital(loanTab(), "眼科");
        amount(main, "25000");
        plan(main, R.id.tv_interest_rest3);
        // Reset once the plan is picked, because clockAhead is static and would shift later tests.
        ApiServer.clockAhead = 0;
        Calendar serverDate = Calendar.getInstance();
        serverDate.add(Calendar.DATE, 10);
        // The repayment day follows the server's date, ten days ahead of today, so it can fall in
        // another month.
        assertTrue(screen(main), screen(main).contains(String.format("每月%02d号还款", serverDate.get(Calendar.DAY_OF_MONTH))));
        click(main, 32, R.id.bt_loan_next);
        assertTrue(runUntil(() -> shown(main, 67) != null, 5000));
        // Added only after the contract is reached, so it cannot block the flow up to here; it
        // becomes the first row of My orders.
        ApiServer.Loan inReview = server.addLoan(user, 1, "北京和睦口腔医院", 100000, 3, 150); // listed above
        submit(main);
        // The loan just submitted is listed as rejected, below the one in review.
        assertTrue(runUntil(() -> shown(main, 48) != null && screen(main).contains("需医院确认账单后重新提交"), 5000));
        RecyclerView orders = (RecyclerView) view(main, 48, R.id.recycler_view);
        RecyclerView.ViewHolder rejected = orders.findViewHolderForAdapterPosition(1);
        // Rebinding the holder of position 1 to position 0 turns that row into the order in
        // review, whose click must open nothing.
        orders.getAdapter().bindViewHolder(rejected, 0); // the row recycled for the order in review
        rejected.itemView.findViewById(R.id.v_click2).performClick();
        assertFalse("an order in review opens nothing", runUntil(() -> shown(main, 7) != null, 1000));
        // Bound back to the rejected order; marking the other loan paid leaves none in review, so
        // this click reopens the hospital detail.
        orders.getAdapter().bindViewHolder(rejected, 1);
        inReview.status = ApiServer.Loan.PAID;
        rejected.itemView.findViewById(R.id.v_click2).performClick();
        assertTrue(runUntil(() -> shown(main, 7) != null, 5000));
        assertTrue(screen(main), screen(main).contains("上海美华眼科医院\n近视激光手术与白内障专科。"));
        // 40000 exceeds the quota of 3000000 hundredths, that is 30000.00, so the next step on key
        // 32 is refused with that limit.
        amount(main, "40000");
        plan(main, R.id.tv_interest_rest3);
        click(main, 32, R.id.bt_loan_next);
        assertEquals("预借金额超出可用额度30000.00元", ShadowToast.getTextOfLatestToast());
    }

    /** The loan tab of a signed-in user once the account page (the loan status) has arrived. */
    private static MainActivity loanTab() {
        MainActivity main = launch();
        // accountPage is set once the account reply arrives; the 10 s allow for the splash and the
        // first server replies after launch.
        assertTrue(runUntil(() -> main.aboutFragment.accountPage != null, 10000));
        return main;
    }

    /** From the loan tab through the hospital list and search to the detail of the first found. */
    private static MainActivity hospital(MainActivity main, String query) {
        click(main, 0, R.id.bt_loan);
        assertTrue(runUntil(() -> shown(main, 6) != null, 5000));
        click(main, 6, R.id.tv_hospital_search);
        assertTrue(runUntil(() -> shown(main, 35) != null, 5000));
        ((EditText) view(main, 35, R.id.input)).setText(query);
        ListView results = (ListView) view(main, 35, R.id.search_result);
        // The query must match exactly one hospital, and item 0 then opens it.
        assertEquals(1, results.getAdapter().getCount());
        // performItemClick needs a row view, so the adapter builds one without a parent.
        results.performItemClick(results.getAdapter().getView(0, null, results), 0, 0);
        assertTrue(runUntil(() -> shown(main, 7) != null, 5000));
        return main;
    }

    /** On the amount page (opening it from the hospital's detail), enters the amount and goes on. */
    private static void amount(MainActivity main, String yuan) {
        // After a refused amount the amount page is still open, so it is opened from the detail,
        // key 7, only when not shown.
        if (shown(main, 9) == null) {
            click(main, 7, R.id.bt_is_hospital);
            assertTrue(runUntil(() -> shown(main, 9) != null, 5000));
        }
        ((EditText) view(main, 9, R.id.et_loan_money)).setText(yuan);
        // Goes on to the installments page, or leaves a toast when the amount is refused.
        click(main, 9, R.id.bt_loan_next);
    }

    /** On the installments page, picks a plan of the popup; returns the plans it offered. */
    private static String plan(MainActivity main, int row) {
        assertTrue(runUntil(() -> shown(main, 32) != null, 5000));
        // Tapping the amount on the installments page opens the plan popup read below.
        click(main, 32, R.id.tv_loan_money);
        View plans = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        plans.findViewById(row).performClick();
        return texts(plans);
    }

    /** From the contract: agrees, photographs the hospital notice and goes from "submitted" to My orders. */
    private static void submit(MainActivity main) throws Exception {
        click(main, 67, R.id.yes_contract);
        assertTrue(runUntil(() -> shown(main, 72) != null, 5000));
        // Granted before the upload tap, so no permission request stops it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Registers DeviceHost.MediaProvider under the media authority for the calls the app makes
        // with the photo.
        Robolectric.buildContentProvider(DeviceHost.MediaProvider.class).create("media");
        click(main, 72, R.id.bt_upload_notice);
        // The camera is only recorded, not run; its EXTRA_OUTPUT file is written here and the
        // result is delivered by hand.
        ShadowActivity.IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A few bytes written to the output file serve as the photo.
        Files.write(new File(output.getPath()).toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3});
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        // Key 54 is the submitted page; 10 s leave time for the upload.
        assertTrue(runUntil(() -> shown(main, 54) != null, 10000));
        click(main, 54, R.id.bt_loan_finish);
    }


    /** Grants the permission the app asked for last; returns the activity it then starts. */
    private static Intent grantAndStart(MainActivity main) {
        // Takes the activity's latest permission request, here the one raised by the tapped call
        // button.
        ShadowActivity.PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ask.requestedPermissions);
        // The result is delivered by hand after the grant, so the app's own check then passes and
        // it starts the call.
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // Taken from the queue before any runUntil could drain and drop it.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Key 0: the loan tab (MainFragment). */
    private static View view(MainActivity main, int key, int id) {
        // Key 0 searches the main frame; any other key assumes its fragment is shown, otherwise
        // getView on null throws.
        return (key == 0 ? main.findViewById(R.id.main_frame) : shown(main, key).getView()).findViewById(id);
    }

    private static void click(MainActivity main, int key, int id) {
        view(main, key, id).performClick();
        // About 200 ms of looper and real time lets the click's work and its replies settle.
        runUntil(() -> false, 200);
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // Unlike screen, this checks only the view's own visibility, so it works on a popup's
        // content and keeps empty texts; children of a hidden group are still read.
        if (view.getVisibility() == View.VISIBLE && view instanceof android.widget.TextView) {
            out.append(((android.widget.TextView) view).getText()).append('\n');
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
