package com.landetec.walnutwallet;

import static com.landetec.walnutwallet.DeviceHost.launch;
import static com.landetec.walnutwallet.DeviceHost.runUntil;
import static com.landetec.walnutwallet.DeviceHost.screen;
import static com.landetec.walnutwallet.DeviceHost.shown;
import static com.landetec.walnutwallet.DeviceHost.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.landetec.walnutwallet.fragment.credit.CreditAddressActivity;
import com.landetec.walnutwallet.fragment.credit.CreditInputActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class CreditTest {
    static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = DeviceHost.startServer();
    }

    /** The device's contact book (two people, one number each) and its media scanner. */
    @Before
    public void device() {
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        Robolectric.setupContentProvider(DeviceHost.MediaProvider.class, "media");
    }

    @Test
    public void newUserFillsTheFormPassesTheOperatorCheckAndIsApproved() throws IOException {
        signedIn("13710000001", ApiServer.User.NONE, 0);
        MainActivity main = launch();
        assertTrue(runUntil(() -> shown(main, 33) != null, 5000));
        View form = shown(main, 33).getView();
        int[] rows = {R.id.ith_name, R.id.ith_id_card, R.id.ith_phone, R.id.ith_address, R.id.ith_school,
                R.id.ith_major, R.id.ith_company_name, R.id.ith_company_address, R.id.ith_company_position};
        String[] values = {"张三", "11010519491231002X", "13710000001", "北京市朝阳区一号", "北京大学", "计算机",
                "核桃公司", "北京市海淀区二号", "工程师"};
        pick(form, R.id.ith_work_status, R.id.tv_select_two);
        pick(form, R.id.ith_education, R.id.tv_select_two);
        pick(form, R.id.ith_salary, R.id.tv_select_three);
        for (int i = 0; i < rows.length; i++) {
            form.findViewById(rows[i]).performClick();
            Intent editor = started(main);
            if (rows[i] == R.id.ith_address || rows[i] == R.id.ith_school) { // a comma typed, then a paste; a paste with a comma is undone
                boolean address = rows[i] == R.id.ith_address;
                Class<? extends Activity> type = address ? CreditAddressActivity.class : CreditInputActivity.class;
                EditText input = (EditText) Robolectric.buildActivity(type, editor).setup().get().findViewById(address ? R.id.input_address : R.id.input);
                input.getText().append(values[i].substring(0, 1));
                input.getText().append("，");
                input.getText().append(values[i].substring(1));
                input.getText().delete(1, 2);
                input.getText().append("，二号");
                assertEquals(values[i], input.getText().toString());
            }
            shadowOf(main).receiveResult(editor, 100, new Intent().putExtra("result_value", values[i]));
        }
        form.findViewById(R.id.ith_parent_phone).performClick();
        assertTrue(runUntil(() -> shown(main, 56) != null, 3000));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        shown(main, 56).getView().findViewById(R.id.bt_perimision_yes).performClick();
        assertTrue(runUntil(() -> shown(main, 33) != null, 3000));
        shadowOf(main).receiveResult(started(main), Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.android.contacts/contacts/1")));
        form.findViewById(R.id.ith_contact_phone).performClick();
        shadowOf(main).receiveResult(started(main), Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.android.contacts/contacts/2")));
        takePhotos(main, form);
        form.findViewById(R.id.bt_submit_info).performClick();
        assertTrue("operator password", runUntil(() -> shown(main, 55) != null, 10000));

        ApiServer.User user = server.usersByPhone.get("13710000001");
        assertEquals("王父", user.info.get("parent_name"));
        assertEquals("13800001111", user.info.get("parent_mobile"));
        assertEquals("13900002222", user.info.get("contact_mobile"));
        assertEquals("2", user.info.get("salary_level"));
        assertTrue(user.info.get("id_hold_img_url"), new File(server.uploads, user.info.get("id_hold_img_url")).isFile());
        assertTrue(user.contacts, user.contacts.contains("139-0000-2222"));

        View password = shown(main, 55).getView();
        password.findViewById(R.id.bt_mobile).performClick();
        View help = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        help.findViewById(R.id.bt_ver_one).performClick();
        ShadowActivity.PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("tel:10086", shadowOf(main).getNextStartedActivity().getDataString());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
        help.findViewById(R.id.bt_ver_two).performClick();
        Intent sms = shadowOf(main).getNextStartedActivity();
        assertEquals("smsto:10086 CZMM 11010519491231002X", sms.getDataString() + " " + sms.getStringExtra("sms_body"));
        ((EditText) password.findViewById(R.id.et_phone_pwd)).setText("12345");
        password.findViewById(R.id.bt_verification_pwd).performClick();
        assertTrue(runUntil(() -> "服务密码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast()), 5000));
        ((EditText) password.findViewById(R.id.et_phone_pwd)).setText("135790");
        password.findViewById(R.id.bt_verification_pwd).performClick();
        assertTrue("SMS code", runUntil(() -> shown(main, 66) != null, 5000));
        Fragment codeStep = shown(main, 66);
        TextView resend = (TextView) codeStep.getView().findViewById(R.id.bt_send_phonecode);
        String firstCode = user.operatorCode;
        ReflectionHelpers.setField(codeStep, "countdown", 2); // its 60 s tick on a real Timer: skip to the end
        assertTrue("countdown ends", runUntil(() -> resend.isEnabled() && "重新获取".equals(resend.getText().toString()), 5000));
        resend.performClick();
        assertTrue("countdown again", runUntil(() -> !resend.isEnabled() && resend.getText().toString().endsWith("S"), 5000));
        assertNotEquals(firstCode, user.operatorCode);
        ((EditText) codeStep.getView().findViewById(R.id.et_phone_code)).setText(firstCode);
        codeStep.getView().findViewById(R.id.bt_verification_code).performClick();
        assertTrue(runUntil(() -> "验证码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast()), 5000));
        ((EditText) codeStep.getView().findViewById(R.id.et_phone_code)).setText(user.operatorCode);
        codeStep.getView().findViewById(R.id.bt_verification_code).performClick();

        assertTrue("under review", runUntil(() -> shown(main, 68) != null, 5000));
        assertTrue("approved", runUntil(() -> shown(main, 64) != null, 30000));
        shown(main, 64).getView().findViewById(R.id.bt_credit_finish).performClick();
        assertTrue("the loan tab", runUntil(() -> shown(main, 64) == null && main.bottomBar.isShown(), 3000));
        main.findViewById(R.id.bt_tab_about).performClick();
        assertTrue(screen(main), runUntil(() -> screen(main).contains("10,000"), 5000));
        assertEquals("信用审核通过", user.messages.get(0).title);
    }

    @Test
    public void userUnderReviewStartsOnTheReviewAndARejectionReopensTheForm() {
        ApiServer.User user = signedIn("13710000002", ApiServer.User.REVIEW, 0);
        user.info = Collections.singletonMap("salary_level", "0");
        MainActivity main = launch();
        assertTrue(runUntil(() -> shown(main, 68) != null, 5000));
        shown(main, 68).getView().findViewById(R.id.tv_call_phone).performClick();
        Point screen = new Point();
        main.getWindowManager().getDefaultDisplay().getSize(screen);
        assertEquals("the call popup is as wide as the screen", screen.x, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getWidth());
        assertTrue("rejected", runUntil(() -> shown(main, 65) != null, 30000));
        assertTrue(screen(main), screen(main).contains("原因:月收入低于4000元"));
        shown(main, 65).getView().findViewById(R.id.bt_again_credit).performClick();
        assertTrue("the form again", runUntil(() -> shown(main, 33) != null && shown(main, 65) == null, 5000));
    }

    @Test
    public void testActivityHostsTheFormAndTakesItsPhotos() throws IOException {
        TestActivity host = Robolectric.buildActivity(TestActivity.class).setup().get();
        View form = host.getSupportFragmentManager().findFragmentByTag("33").getView();
        takePhotos(host, form);
        ViewPager pager = (ViewPager) form.findViewById(R.id.vp_id_photo);
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, pager.getChildCount());
        for (int i = 0; i < 3; i++) {
            assertNotNull(((ImageView) pager.getChildAt(i)).getDrawable());
        }
    }

    private static void pick(View form, int row, int item) {
        form.findViewById(row).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
    }

    /** The activity the app last started for a result; the host does not start it. */
    private static Intent started(Activity activity) {
        shadowOf(activity).getNextStartedActivity();
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    /** The camera writes a photo for each page of the pager. */
    private static void takePhotos(Activity activity, View form) throws IOException {
        for (int page = 0; page < 3; page++) {
            ((ViewPager) form.findViewById(R.id.vp_id_photo)).setCurrentItem(page);
            form.findViewById(R.id.bt_take_photo).performClick();
            Intent camera = started(activity);
            File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
            photo.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        }
    }

    public static class Contacts extends DeviceHost.MediaProvider {
        static final String[][] BOOK = {{"1", "王父", "138 0000 1111"}, {"2", "李友", "139-0000-2222"}};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] person : BOOK) {
                if (uri.getPath().startsWith("/contacts/")) {
                    if (person[0].equals(uri.getLastPathSegment())) {
                        cursor.addRow(new Object[]{person[0], person[1]});
                    }
                } else if (selection == null) {
                    cursor.addRow(new Object[]{person[1], person[2]});
                } else if (person[0].equals(args[0])) {
                    cursor.addRow(new Object[]{person[2]});
                }
            }
            return cursor;
        }
    }
}
