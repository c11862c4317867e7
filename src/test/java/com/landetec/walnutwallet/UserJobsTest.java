/*
 * Runs the account jobs end to end against the shared server: register, login, password reset and
 * change, contact phone, settings, about with the update download, and a session ended elsewhere.
 * A test either enters through openLogin after the splash or seeds a session with signedIn and
 * enters through the tabs. It then reaches each screen by key with open and fills fields with
 * type. Results are checked on both sides, in the server's user records and in the app's user_info
 * prefs. Buttons guarded against repeat clicks go through click, which first waits out the guard.
 */
package com.landetec.walnutwallet;

import static com.landetec.walnutwallet.DeviceHost.activities;
import static com.landetec.walnutwallet.DeviceHost.launch;
import static com.landetec.walnutwallet.DeviceHost.offline;
import static com.landetec.walnutwallet.DeviceHost.runUntil;
import static com.landetec.walnutwallet.DeviceHost.screen;
import static com.landetec.walnutwallet.DeviceHost.shown;
import static com.landetec.walnutwallet.DeviceHost.signedIn;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnonix.utils.view_util.DigestUtil;
import com.landetec.walnutwallet.fragment.HomeFragment;
import com.landetec.walnutwallet.update.UpdateService;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;
import server.Users;

/** The user jobs: register, login, password reset and change, contact phone, settings, about, logout. */
@RunWith(RobolectricTestRunner.class)
public class UserJobsTest {
    static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Each test uses its own phone number, because the server and its users are shared with
        // the other classes.
        server = DeviceHost.startServer();
    }

    @Test
    public void registerWithSmsCodeLandsOnCreditForm() {
        // An existing user with this number makes the code request end in the already-registered
        // toast.
        server.createUser("13810000009", "");
        MainActivity main = openLogin();
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        open(main, view(main, 2, R.id.tv_register), 3);
        type(main, 3, R.id.et_register_phone, "13810000009");
        click(view(main, 3, R.id.bt_send_codes));
        assertTrue(runUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()), 5000));

        type(main, 3, R.id.et_register_phone, "13810000001");
        click(view(main, 3, R.id.bt_send_codes));
        // A button text ending in S shows the countdown, which starts once the code is sent.
        assertTrue("countdown", runUntil(() -> ((TextView) view(main, 3, R.id.bt_send_codes)).getText().toString().endsWith("S"), 5000));
        // The code typed is the one the server issued for this number.
        type(main, 3, R.id.et_register_codes, server.captchas.get("13810000001"));
        type(main, 3, R.id.et_register_pwd, "abc12345");
        view(main, 3, R.id.cb_agreement).performClick();
        click(view(main, 3, R.id.bt_register_finish));
        // Key 33 is the credit form, where a freshly registered user lands.
        assertTrue("credit form", runUntil(() -> shown(main, 33) != null, 5000));
        ApiServer.User user = server.usersByPhone.get("13810000001");
        // The stored secret is Users.digest of the password's SHA-1 hex, the same form createUser
        // is given in the other tests.
        assertEquals(Users.digest(DigestUtil.sha1Hex("abc12345")), user.secret);
        assertEquals(user.sessionKey, prefs().getString("session_key", null));
        assertEquals("13810000001", prefs().getString("user_phone", null));
    }

    @Test
    public void firstLoginAsksForPhoneStateThenRefusesWrongPasswordAndRoutesNewUserToCreditForm() {
        ApiServer.User user = server.createUser("13810000002", Users.digest(DigestUtil.sha1Hex("right123")));
        MainActivity main = openLogin();
        type(main, 2, R.id.et_login_phone, "13810000002");
        type(main, 2, R.id.et_login_pwd, "wrong123");
        click(view(main, 2, R.id.bt_login));
        // The first login click asks for the phone state permission; the result is delivered by
        // hand after granting it.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(runUntil(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // No session was created for the wrong password.
        assertNull(user.sessionKey);

        type(main, 2, R.id.et_login_pwd, "right123");
        click(view(main, 2, R.id.bt_login));
        // This user has no approved credit and is sent to the credit form after login.
        assertTrue("credit form", runUntil(() -> shown(main, 33) != null, 5000));
        assertEquals(user.sessionKey, prefs().getString("session_key", null));
        assertEquals("" + user.uid, prefs().getString("uid", null));
        assertEquals("13810000002", prefs().getString("user_phone", null));
    }

    @Test
    public void resetPasswordWithSmsCodeSoOnlyTheNewOneLogsIn() {
        server.createUser("13810000003", Users.digest(DigestUtil.sha1Hex("old12345")));
        MainActivity main = openLogin();
        resetPassword(main, "13810000003", "new12345");
        assertEquals("密码已重置，请登录", ShadowToast.getTextOfLatestToast());

        type(main, 2, R.id.et_login_phone, "13810000003");
        type(main, 2, R.id.et_login_pwd, "old12345");
        click(view(main, 2, R.id.bt_login));
        assertTrue(runUntil(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        type(main, 2, R.id.et_login_pwd, "new12345");
        click(view(main, 2, R.id.bt_login));
        assertTrue("logged in", runUntil(() -> shown(main, 33) != null, 5000));
    }

    @Test
    public void changePasswordChecksTheOldOne() {
        // Approved credit and a filled form, so loginToWallet can wait for the main tabs.
        ApiServer.User user = approvedUserWithForm("13810000004", "old12345");
        MainActivity main = loginToWallet("13810000004", "old12345");
        // Key 39 is settings, 40 the password page.
        open(main, view(main, 0, R.id.v_setting), 39);
        open(main, view(main, 39, R.id.v_password), 40);
        type(main, 40, R.id.v_oldpass, "bad12345");
        type(main, 40, R.id.v_newpass, "new12345");
        type(main, 40, R.id.v_checkpass, "new12345");
        failsOffline(() -> view(main, 40, R.id.v_submit).performClick());
        // The same inputs are then sent online, so the old-password error comes from the server.
        view(main, 40, R.id.v_submit).performClick();
        assertTrue(runUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));

        type(main, 40, R.id.v_oldpass, "old12345");
        view(main, 40, R.id.v_submit).performClick();
        // Success closes the password page.
        assertTrue(runUntil(() -> shown(main, 40) == null, 5000));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Users.digest(DigestUtil.sha1Hex("new12345")), user.secret);
        // The session key is unchanged, so the user stays logged in after the change.
        assertEquals(user.sessionKey, prefs().getString("session_key", null));
    }

    @Test
    public void changeContactPhoneIsStoredOnTheServerAndShownOnPersonalInfo() {
        ApiServer.User user = approvedUserWithForm("13810000005", "pass1234");
        MainActivity main = loginToWallet("13810000005", "pass1234");
        // Key 69 is personal info, showing the form's mobile; its right text opens the editor, key
        // 70.
        open(main, view(main, 0, R.id.v_account), 69);
        assertEquals("13810000005", ((TextView) view(main, 69, R.id.v_phone)).getText().toString());
        open(main, view(main, 69, R.id.tv_right_text), 70);
        type(main, 70, R.id.v_edit, "13810000055");
        // The offline attempt leaves the editor open, so the loop's first pass reuses it.
        failsOffline(() -> click(view(main, 70, R.id.tv_right_text)));
        for (String phone : new String[]{"13810000055", "13810000066"}) { // the second with no personal info stored here
            // On the second pass the previous save has closed the editor, so it is reopened.
            if (shown(main, 70) == null) open(main, view(main, 69, R.id.tv_right_text), 70);
            type(main, 70, R.id.v_edit, phone);
            click(view(main, 70, R.id.tv_right_text));
            assertTrue(runUntil(() -> shown(main, 70) == null, 5000));
            assertEquals(phone, user.info.get("mobile"));
            assertEquals(phone, ((TextView) view(main, 69, R.id.v_phone)).getText().toString());
            // Removing the locally stored personal info makes the next pass save without it.
            prefs().edit().remove("credit_person_key").commit();
        }
    }

    @Test
    public void settingsSwitchPushClearCacheCallServiceAndLogOut() throws Exception {
        ApiServer.User user = signedIn("13810000006", ApiServer.User.APPROVED, 500000);
        MainActivity main = openSettings();

        view(main, 39, R.id.v_msgrelat).performClick();
        // A tap on the push row sets msgSwitch to 1 on the server, which is push off.
        assertTrue("push off on the server", runUntil(() -> user.msgSwitch == 1, 5000));

        File cache = new File(main.getCacheDir(), "image_manager_disk_cache");
        cache.mkdirs();
        // 1024 + 2048 = 3072 bytes, which the dialog shows as 3.00KB because 3072 / 1024 = 3.
        Files.write(new File(cache, "journal").toPath(), new byte[1024]);
        Files.write(new File(cache, "a.0").toPath(), new byte[2048]);
        view(main, 39, R.id.v_cache).performClick();
        // getRootView reaches the whole dialog from its message view.
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.v_content).getRootView();
        assertEquals("确认删除缓存(3.00KB)?", ((TextView) dialog.findViewById(R.id.v_content)).getText().toString());
        dialog.findViewById(R.id.v_ok).performClick();
        // Confirming deletes the files inside and keeps the directory itself.
        assertEquals(0, cache.list().length);

        view(main, 39, R.id.v_phonelinear).performClick();
        View popup = shadowOf(app()).getLatestPopupWindow().getContentView();
        assertEquals("400-000-0000", ((TextView) popup.findViewById(R.id.v_phonepop)).getText().toString());
        // Granted before the tap, so the popup starts the call at once.
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        popup.findViewById(R.id.v_callinear_pop).performClick();
        Intent call = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0000", call.getDataString());

        view(main, 39, R.id.v_loginout).performClick();
        // Logout returns to the pre-login home and removes the session key.
        assertTrue("home", runUntil(() -> homeShown(main), 2000));
        assertNull(prefs().getString("session_key", null));
        MainActivity next = launch();
        // A fresh launch after logout behaves as a new user: once the splash closes, only the
        // login button shows.
        runUntil(() -> activities.size() == 2 && activities.get(1).get().isFinishing(), 10000);
        assertEquals("登录\n", screen(next));
    }

    @Test
    public void aboutShowsTheVersionDownloadsTheOfferedUpdateAndSwitchesPush() throws Exception {
        signedIn("13810000007", ApiServer.User.APPROVED, 500000);
        // Code 2 is newer than the app's, so an update is offered; the finally restores 1 for the
        // other tests sharing the server.
        server.app.addProperty("code", "2");
        try {
            MainActivity main = openSettings();
            open(main, view(main, 39, R.id.v_about), 41);
            assertEquals("胡桃钱包 1.0", ((TextView) view(main, 41, R.id.v_version)).getText().toString());

            // Reported as mounted so that the app can save the download.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            view(main, 41, R.id.v_check).performClick();
            View popup = shadowOf(app()).getLatestPopupWindow().getContentView();
            assertEquals("新版本：还款提醒更及时，修复了已知问题。", ((TextView) popup.findViewById(R.id.v_content)).getText().toString());
            popup.findViewById(R.id.v_ok).performClick();
            // The download service is only recorded as started; it is built and its intent handled
            // by hand on this thread.
            Intent download = shadowOf(app()).getNextStartedService();
            Robolectric.buildIntentService(UpdateService.class, download).create().handleIntent();
            File apk = new File(download.getStringExtra("up_string_savepath"));
            assertEquals("hutaoqianbao.apk", apk.getName());
            // The saved file must equal the server's file byte for byte.
            assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/walnut-2.apk").toPath()), Files.readAllBytes(apk.toPath()));
            // Idling the main looper runs the notification's last update before it is read.
            shadowOf(Looper.getMainLooper()).idle();
            View progress = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE))
                    .getNotification(0).contentView.apply(app(), null);
            assertEquals("下载完成", ((TextView) progress.findViewById(R.id.tv_downInfo)).getText().toString());

            // Push never switched: shown on ("开"), and the first tap turns it off ("关").
            ViewGroup push = (ViewGroup) view(main, 41, R.id.v_msgrelat);
            assertTrue(push.getChildAt(1).isShown());
            push.performClick();
            assertTrue(push.getChildAt(0).isShown() && !push.getChildAt(1).isShown());
            // After the first tap the switch is saved in prefs as false.
            assertFalse(prefs().getBoolean("push_switch", true));
        } finally {
            server.app.addProperty("code", "1");
        }
    }

    @Test
    public void sessionEndedOnTheServerLogsOutToHomeWhereResetReturnsToLogin() {
        ApiServer.User user = signedIn("13810000008", ApiServer.User.NONE, 0);
        // A newer server session for the same user leaves the one stored in the app's prefs ended.
        server.newSession(user); // logged in elsewhere
        MainActivity main = launch();
        assertTrue("home", runUntil(() -> homeShown(main), 5000));
        // The app clears its stored session once the server has ended it.
        assertNull(prefs().getString("session_key", null));

        // From home, bt_home opens login, key 2, where reset and login work as for any user.
        open(main, main.findViewById(R.id.bt_home), 2);
        resetPassword(main, "13810000008", "second22");
        type(main, 2, R.id.et_login_phone, "13810000008");
        type(main, 2, R.id.et_login_pwd, "second22");
        click(view(main, 2, R.id.bt_login));
        assertTrue("logged in", runUntil(() -> shown(main, 33) != null, 5000));
    }

    /** A user whose credit passed, with the credit form as submitted. */
    private static ApiServer.User approvedUserWithForm(String phone, String password) {
        // The secret is stored in the digested form the app's login is checked against.
        ApiServer.User user = server.createUser(phone, Users.digest(DigestUtil.sha1Hex(password)));
        user.creditStatus = ApiServer.User.APPROVED;
        user.quota = 500000;
        Map<String, String> form = new HashMap<>();
        // Fields of a submitted credit form; mobile starts as the login phone, which the contact
        // phone test relies on.
        String[][] fields = {{"name", "张三"}, {"idcard", "110101199001011234"}, {"address", "北京市朝阳区建国路1号"},
                {"mobile", phone}, {"parent_name", "张父"}, {"parent_mobile", "13900000000"}, {"contact_name", "李四"},
                {"contact_mobile", "13900000001"}, {"id_front_img_url", "id/f.jpg"}, {"id_back_img_url", "id/b.jpg"},
                {"id_hold_img_url", "id/h.jpg"}, {"is_worker", "0"}, {"school_name", "北京大学"}, {"education_background", "2"},
                {"salary_level", "1"}};
        for (String[] field : fields) {
            form.put(field[0], field[1]);
        }
        user.info = form;
        return user;
    }

    /** Logs in through the login screen (the phone permission granted) and opens the wallet tab. */
    private static MainActivity loginToWallet(String phone, String password) {
        MainActivity main = openLogin();
        // Granted before the login tap, so login goes straight on without the request the first
        // login test answers by hand.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        type(main, 2, R.id.et_login_phone, phone);
        type(main, 2, R.id.et_login_pwd, password);
        click(view(main, 2, R.id.bt_login));
        // Waits until the login screen is gone and the bottom bar shows; only then can the wallet
        // tab be tapped.
        assertTrue("main tab", runUntil(() -> shown(main, 2) == null && main.bottomBar.getVisibility() == View.VISIBLE, 5000));
        main.findViewById(R.id.bt_tab_about).performClick();
        // The result is not asserted; later lookups on key 0 go through aboutFragment.
        runUntil(() -> main.aboutFragment.isVisible(), 2000);
        return main;
    }

    /** From the login screen: resets the password with the SMS code and is back on login. */
    private static void resetPassword(MainActivity main, String phone, String password) {
        // Both permissions are granted ahead, so neither request stops the reset.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        open(main, view(main, 2, R.id.tv_forget_pwd), 3);
        type(main, 3, R.id.et_register_phone, phone);
        click(view(main, 3, R.id.bt_send_codes));
        // Waiting until the server holds a code for this number ensures the SMS request was
        // handled before its value is read.
        assertTrue(runUntil(() -> server.captchas.containsKey(phone), 5000));
        type(main, 3, R.id.et_register_codes, server.captchas.get(phone));
        type(main, 3, R.id.et_register_pwd, password);
        click(view(main, 3, R.id.bt_register_finish));
        // Done when the reset screen, key 3, is gone and login, key 2, shows again.
        assertTrue("back on login", runUntil(() -> shown(main, 3) == null && shown(main, 2) != null, 5000));
    }

    /** The pre-login home, on top of the other tabs, without the bottom bar. */
    private static boolean homeShown(MainActivity main) {
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        // Home counts as shown only if it is the last fragment in the manager and visible while
        // the bottom bar is gone.
        return main.bottomBar.getVisibility() == View.GONE && fragments.get(fragments.size() - 1) instanceof HomeFragment
                && fragments.get(fragments.size() - 1).isVisible();
    }

    private static MainActivity openSettings() {
        MainActivity main = launch();
        // Expects a session seeded with signedIn beforehand, as both callers do.
        assertTrue(runUntil(() -> main.bottomBar.getVisibility() == View.VISIBLE, 5000));
        main.findViewById(R.id.bt_tab_about).performClick();
        open(main, view(main, 0, R.id.v_setting), 39);
        return main;
    }

    private static MainActivity openLogin() {
        MainActivity main = launch();
        // Waits for the splash, activity 1, to finish before bt_home is tapped.
        assertTrue(runUntil(() -> activities.size() == 2 && activities.get(1).get().isFinishing(), 10000));
        open(main, main.findViewById(R.id.bt_home), 2);
        return main;
    }

    /** A view of the fragment shown under this key (0: the wallet tab). */
    private static View view(MainActivity main, int key, int id) {
        // Key 0 is the wallet tab held in aboutFragment, not the main frame that LoanTest uses.
        return (key == 0 ? main.aboutFragment : shown(main, key)).getView().findViewById(id);
    }

    /** Clicks the view and waits for the screen of this key. */
    private static void open(MainActivity main, View view, int key) {
        view.performClick();
        // A screen not shown within 2 s fails the test with its key in the message.
        assertTrue("screen " + key, runUntil(() -> shown(main, key) != null, 2000));
    }

    /**
     * setText fires the field's text watchers, as typing would.
     */
    private static void type(MainActivity main, int key, int id, String text) {
        ((TextView) view(main, key, id)).setText(text);
    }

    /** The submit fails on the network: its loading dialog ends and the failure is told. */
    private static void failsOffline(Runnable submit) {
        // Within offline's 5 s the loading dialog must have closed and the latest toast must be
        // the app's network error text.
        assertTrue(offline(submit, () -> !ShadowDialog.getLatestDialog().isShowing() && "返回错误".equals(ShadowToast.getTextOfLatestToast())));
    }

    /** A click on a button that ignores clicks within a second of the last one. */
    private static void click(View view) {
        // 1050 ms outlast the one-second guard, counted from any earlier click.
        runUntil(() -> false, 1050);
        view.performClick();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static SharedPreferences prefs() {
        // The same user_info prefs that signedIn seeds and the app's login writes.
        return app().getSharedPreferences("user_info", Context.MODE_PRIVATE);
    }
}
