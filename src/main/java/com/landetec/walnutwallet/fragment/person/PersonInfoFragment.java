package com.landetec.walnutwallet.fragment.person;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalnonix.utils.view_util.ToastUtil;
import com.jalnonix.utils.view_util.view_helper.Inject;
import com.jalnonix.utils.view_util.view_helper.ViewInjector;
import com.landetec.walnutwallet.MainActivity;
import com.landetec.walnutwallet.R;
import com.landetec.walnutwallet.app.App;
import com.landetec.walnutwallet.base_class.BaseFragment;
import com.landetec.walnutwallet.bean.Constant;
import com.landetec.walnutwallet.bean.account.LoginBean;
import com.landetec.walnutwallet.bean.tencenter.UploadResultBean;
import com.landetec.walnutwallet.fragment.FragmentNavigator;
import com.landetec.walnutwallet.fragment.credit.CreditAddressActivity;
import com.landetec.walnutwallet.fragment.credit.CreditInputActivity;
import com.landetec.walnutwallet.popup.CosUploader;
import com.landetec.walnutwallet.popup.LoadingDialog;
import com.landetec.walnutwallet.popup.PopupManager;
import com.landetec.walnutwallet.popup.PrefsHelper;
import com.landetec.walnutwallet.popup.info.DeviceInfo;
import com.landetec.walnutwallet.widget.ImageTitleHint;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 个人信息 (授信申请表): every row keeps its value as the row's hint text. Text rows are edited in
 * CreditInputActivity / CreditAddressActivity, pickers go through PopupManager, the parent and
 * contact phones come from the contact book, and the three ID photos from the camera.
 */
public class PersonInfoFragment extends BaseFragment implements View.OnClickListener,
        MainActivity.BackInterceptor, EasyPermissions.PermissionCallbacks {

    // Request codes of the rows, each one the row's index in rows.
    public static final int REQUEST_NICKNAME = 0;
    public static final int REQUEST_ID_CARD = 1;
    public static final int REQUEST_CONNECTION_PHONE = 2;
    public static final int REQUEST_ADDRESS = 3;
    public static final int REQUEST_WORK_STATUS = 4;
    public static final int REQUEST_SCHOOL = 5;
    public static final int REQUEST_EDUCATION = 6;
    public static final int REQUEST_PROFESSION = 7;
    public static final int REQUEST_UNIT_NAME = 8;
    private static final int REQUEST_COMPANY_ADDRESS = 9;
    public static final int REQUEST_POSITION = 10;
    public static final int REQUEST_MONTH_MONEY = 11;
    public static final int REQUEST_PARENT_NAME = 12;
    private static final int REQUEST_PARENT_PHONE = 13;
    public static final int REQUEST_CONTACT_NAME = 14;
    private static final int REQUEST_CONTACT_PHONE = 15;
    private static final int REQUEST_CONTACTS_PERMISSION = 16;
    private static final int REQUEST_CALL_PERMISSION = 17;
    /** Result code and value extra of CreditInputActivity and CreditAddressActivity. */
    public static final int RESULT_CODE_INPUT = 100;
    public static final String EXTRA_RESULT_VALUE = "result_value";

    private static final int[] ROW_IDS = {R.id.ith_name, R.id.ith_id_card, R.id.ith_phone,
            R.id.ith_address, R.id.ith_work_status, R.id.ith_school, R.id.ith_education,
            R.id.ith_major, R.id.ith_company_name, R.id.ith_company_address,
            R.id.ith_company_position, R.id.ith_salary, R.id.ith_parent_name,
            R.id.ith_parent_phone, R.id.ith_contact_name, R.id.ith_contact_phone};
    /** Camera request codes of the pager's pages, which are also the upload types. */
    static final int[] PHOTO_CODES = {37763, 9009, 10648};
    private static final String[] PHOTO_TITLES = {"身份证正面", "身份证反面", "手持身份证"};
    private static final String[] WORK_ITEMS = {"学生", "在职"};
    private static final String[] EDUCATION_ITEMS = {"研究生", "本科", "专科", "高中(职高)及一下"};
    private static final String[] SALARY_ITEMS = {"少于4000元", "4000到6000元",
            "6000到8000元", "8000到10000元", "10000元以上"};

    public static class KeyValue {
        public String key;
        public String value;

        public KeyValue(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    /** Prefs file and key of the last contact book the server took. */
    final String PHONE_BOOK_PREF = "phone_book";
    final String PHONE_JSON_KEY = "phone_json";
    String logTag = PersonInfoFragment.class.getSimpleName();
    LoadingDialog loadingDialog;
    Map<Integer, UploadResultBean> uploadResults = new HashMap<>();
    PopupWindow contactsPopup;
    /** The options of the open picker. */
    String[] pickerItems;
    int isWorker = -1;
    int educationBackground = -1;
    int salaryLevel = -1;
    int currentPhotoType;

    @Inject(id = R.id.v_company_address_line)
    View companyAddressLayout;
    @Inject(id = R.id.v_company_name_line)
    View companyNameLayout;
    @Inject(id = R.id.v_company_position_line)
    View companyPositionLayout;
    @Inject(id = R.id.v_major_line)
    View majorLayout;
    @Inject(id = R.id.ith_company_address)
    ImageTitleHint companyAddressField;
    @Inject(id = R.id.ith_company_name)
    ImageTitleHint companyNameField;
    @Inject(id = R.id.ith_company_position)
    ImageTitleHint companyPositionField;
    @Inject(id = R.id.ith_major)
    ImageTitleHint professionNameField;
    @Inject(id = R.id.ith_school)
    ImageTitleHint schoolNameField;
    @Inject(id = R.id.ith_phone)
    ImageTitleHint connectionPhoneField;
    @Inject(id = R.id.ith_id_card)
    ImageTitleHint identityCardField;
    @Inject(id = R.id.vp_id_photo)
    private ViewPager photoPager;
    @Inject(id = R.id.tv_photo_title)
    private TextView photoTitle;

    private final ImageTitleHint[] rows = new ImageTitleHint[ROW_IDS.length];
    private final ImageView[] photoPages = new ImageView[PHOTO_CODES.length];
    private final Map<Integer, File> photoFiles = new HashMap<>();
    private final PopupManager popupManager = new PopupManager();
    /** Path the camera was told to write to. */
    private String photoPath;
    /** REQUEST_PARENT_PHONE or REQUEST_CONTACT_PHONE: the row a contact is picked for. */
    private int contactRowCode;

    @Override
    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_person_info, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleBar(true, true, true, "个人信息");
        setRightText("客服");
        ViewInjector.inject((ViewGroup) view, this);
        for (int code = 0; code < rows.length; code++) {
            rows[code] = (ImageTitleHint) view.findViewById(ROW_IDS[code]);
            rows[code].setTag(code);
            rows[code].setOnClickListener(this);
        }
        for (int page = 0; page < photoPages.length; page++) {
            photoPages[page] = new ImageView(getContext());
            photoPages[page].setBackgroundColor(Color.parseColor("#eeeeee"));
            photoPages[page].setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        photoPager.setAdapter(new PhotoPagerAdapter(photoPages));
        photoPager.addOnPageChangeListener(new PersonInfoPageChangeListener(this));
        view.findViewById(R.id.ll_photo_pager).setOnTouchListener(new PagerTouchListener(this, photoPager));
        view.findViewById(R.id.bt_take_photo).setOnClickListener(new TabClickListener(this, photoPager));
        view.findViewById(R.id.tv_photo_sample).setOnClickListener(this);
        view.findViewById(R.id.bt_submit_info).setOnClickListener(this);
        loadingDialog = new LoadingDialog(getContext());
        registerBackInterceptor();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Other screens clear the interceptor, and showing again runs no onResume.
        if (!hidden) {
            registerBackInterceptor();
        }
    }

    private void registerBackInterceptor() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setBackInterceptor(this);
        }
    }

    @Override
    public void onBackIntercepted() {
        // While 55, 66 or 56 is on top, back only pops it.
        if (isHidden()) {
            ((MainActivity) getActivity()).popFragment();
        } else {
            popupManager.showVerifyPopup(getView(), "退出将放弃已填写的资料并退出登录，确定退出吗？",
                    "继续填写", "退出登录", new LogoutListener(this));
        }
    }

    //客服电话
    @Override
    public void onRightClick() {
        popupManager.showPhoneCallPopup(getView(), new CallPhoneListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_submit_info:
                checkAndUpload();
                break;
            case R.id.tv_photo_sample:
                showSamplePopup();
                break;
            default:
                onRowClick((Integer) v.getTag());
                break;
        }
    }

    private void onRowClick(int code) {
        if (code == REQUEST_WORK_STATUS) {
            showPicker(code, WORK_ITEMS);
        } else if (code == REQUEST_EDUCATION) {
            showPicker(code, EDUCATION_ITEMS);
        } else if (code == REQUEST_MONTH_MONEY) {
            showPicker(code, SALARY_ITEMS);
        } else if (code == REQUEST_PARENT_PHONE || code == REQUEST_CONTACT_PHONE) {
            contactRowCode = code;
            // The first time, 56 explains why the contact book is read; its button asks.
            if (PrefsHelper.open(getContext(), Constant.USERINFO).getBoolean(Constant.IS_READ_CONTACT, false)) {
                requestContactsPermission();
            } else {
                FragmentNavigator.showFragment(this, 56, MainActivity.mainFrameId);
            }
        } else {
            String label = rows[code].getTitle().getText().toString();
            Intent intent = new Intent(getActivity(), code == REQUEST_ADDRESS || code == REQUEST_COMPANY_ADDRESS
                    ? CreditAddressActivity.class : CreditInputActivity.class);
            intent.putExtra("title", label);
            intent.putExtra("InputContentFragment", label);
            intent.putExtra("input_value", rows[code].getHint().getText().toString());
            intent.putExtra(CreditInputActivity.inputTypeKey, code);
            startActivityForResult(intent, code);
        }
    }

    private void showPicker(int code, String[] items) {
        pickerItems = items;
        popupManager.showSelectPopup(getView(), rows[code].getTitle().getText().toString(), items,
                new SchoolOptionListener(this, rows[code].getHint(), code));
    }

    public void requestContactsPermission() {
        EasyPermissions.requestPermissions(this, "获取通讯录权限", REQUEST_CONTACTS_PERMISSION,
                Manifest.permission.READ_CONTACTS);
    }

    void requestCallPermission() {
        EasyPermissions.requestPermissions(this, "获取拨打电话权限", REQUEST_CALL_PERMISSION,
                Manifest.permission.CALL_PHONE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        onPermissionResult(requestCode, true);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        onPermissionResult(requestCode, false);
    }

    private void onPermissionResult(int requestCode, boolean granted) {
        if (requestCode == REQUEST_CALL_PERMISSION) {
            callServicePhone(granted);
            return;
        }
        // Once the contacts permission is answered, the explanation (56) is no longer needed.
        if (getFragmentManager().findFragmentByTag("56") != null) {
            getFragmentManager().popBackStack();
        }
        if (granted) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), contactRowCode);
        } else {
            ToastUtil.showToast(getContext(), "授权后才能读取通讯录!");
        }
    }

    void callServicePhone(boolean granted) {
        if (granted) {
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getString(R.string.serve_phone))));
        } else {
            ToastUtil.showToast(getContext(), "授权后才能拨打电话!");
        }
    }

    void openCamera(int requestCode) {
        photoPath = App.cacheDir + "/person_" + requestCode + "_" + System.currentTimeMillis() + ".jpeg";
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoPath)));
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CODE_INPUT && data != null && requestCode < rows.length) {
            rows[requestCode].setHint(data.getStringExtra(EXTRA_RESULT_VALUE));
        } else if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_PARENT_PHONE || requestCode == REQUEST_CONTACT_PHONE) {
                readContact(data.getData(), requestCode);
            } else {
                onPhotoResult(requestCode, photoPath);
            }
        }
    }

    /**
     * Shows the photo on its page and keeps its file for the upload. An unknown code or a null
     * path is ignored.
     */
    public void onPhotoResult(int requestCode, String photoPath) {
        for (int page = 0; page < PHOTO_CODES.length; page++) {
            if (PHOTO_CODES[page] == requestCode && photoPath != null) {
                photoFiles.put(requestCode, new File(photoPath));
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 4;
                photoPages[page].setImageBitmap(BitmapFactory.decodeFile(photoPath, options));
            }
        }
    }

    void onIndexSelected(int page) {
        photoTitle.setText(PHOTO_TITLES[page]);
    }

    /** Fills the name row and the phone row from the picked contact, then uploads the book. */
    private void readContact(Uri contactUri, int phoneCode) {
        ContentResolver resolver = getActivity().getContentResolver();
        Cursor contact = resolver.query(contactUri, new String[]{ContactsContract.Contacts._ID,
                ContactsContract.Contacts.DISPLAY_NAME}, null, null, null);
        if (contact == null) {
            return;
        }
        if (!contact.moveToFirst()) {
            contact.close();
            return;
        }
        String id = contact.getString(0);
        rows[phoneCode == REQUEST_PARENT_PHONE ? REQUEST_PARENT_NAME : REQUEST_CONTACT_NAME].setHint(contact.getString(1));
        contact.close();
        List<String> numbers = new ArrayList<>();
        Cursor phones = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[]{id}, null);
        if (phones != null) {
            while (phones.moveToNext()) {
                numbers.add(phones.getString(0).replaceAll("[ -]", ""));
            }
            phones.close();
        }
        if (numbers.size() == 1) {
            rows[phoneCode].setHint(numbers.get(0));
        } else if (numbers.size() > 1) {
            showContactsPopup(rows[phoneCode], numbers);
        }
        uploadContacts();
    }

    private void showContactsPopup(ImageTitleHint row, List<String> numbers) {
        View view = View.inflate(getContext(), R.layout.pop_person_select, null);
        ((TextView) view.findViewById(R.id.tv_select_title)).setText("选择" + row.getTitle().getText());
        contactsPopup = showPopup(view);
        for (int i = 0; i < PopupManager.SELECT_ITEM_IDS.length; i++) {
            TextView item = (TextView) view.findViewById(PopupManager.SELECT_ITEM_IDS[i]);
            if (i < numbers.size()) {
                item.setText(numbers.get(i));
                item.setOnClickListener(new HintSelectClickListener(this, row, item));
            } else {
                item.setVisibility(View.GONE);
            }
        }
        view.findViewById(R.id.tv_select_cancel).setOnClickListener(new PersonInfoPopupCloseListener(this, contactsPopup));
    }

    /** Posts the whole contact book unless the server already took this same one. */
    private void uploadContacts() {
        Cursor cursor = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
        if (cursor == null) {
            return;
        }
        List<Map<String, String>> book = new ArrayList<>();
        while (cursor.moveToNext()) {
            Map<String, String> entry = new HashMap<>();
            entry.put("name", cursor.getString(0));
            entry.put("mobile", cursor.getString(1));
            book.add(entry);
        }
        cursor.close();
        String json = new Gson().toJson(book);
        if (json.equals(PrefsHelper.open(getContext(), PHONE_BOOK_PREF).getString(PHONE_JSON_KEY, ""))) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("contacts", json);
        OkHttpUtils.post().url(DeviceInfo.getUploadContactsUrl()).params(params).build().execute(new PreferenceSaveCallback(this, json));
    }

    private void showSamplePopup() {
        View view = View.inflate(getContext(), R.layout.ver_phonepwd_pop, null);
        ((TextView) view.findViewById(R.id.tv_ver_title)).setText("拍摄示例");
        ((TextView) view.findViewById(R.id.tv_ver_one)).setText("请拍摄" + PHOTO_TITLES[photoPager.getCurrentItem()]
                + "，四角完整、文字清晰，不要反光。");
        ((TextView) view.findViewById(R.id.tv_ver_two)).setText("左右滑动切换照片，点击“拍照”拍摄当前这张。");
        ((TextView) view.findViewById(R.id.bt_ver_one)).setText("知道了");
        view.findViewById(R.id.bt_ver_two).setVisibility(View.GONE);
        PopupWindow popup = showPopup(view);
        view.findViewById(R.id.bt_ver_one).setOnClickListener(new PersonInfoPopupDismissListener(this, popup));
        view.findViewById(R.id.bt_ver_close).setOnClickListener(new PersonInfoPopupCloseListener(this, popup));
    }

    private PopupWindow showPopup(View content) {
        PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setOnDismissListener(new PopupAlphaResetListener(this));
        popup.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
        setWindowAlpha(0.5f);
        return popup;
    }

    void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().setAttributes(lp);
    }

    /** A row's value; "" for a hidden row, so the other choice's rows send nothing. */
    private String text(int code) {
        return rows[code].getVisibility() == View.VISIBLE ? rows[code].getHint().getText().toString() : "";
    }

    /** Checks every shown row and the three photos, then uploads the photos; submitInfo follows. */
    private void checkAndUpload() {
        for (int code = 0; code < rows.length; code++) {
            if (rows[code].getVisibility() == View.VISIBLE && TextUtils.isEmpty(text(code))) {
                ToastUtil.showToast(getContext(), "请完善" + rows[code].getTitle().getText());
                return;
            }
        }
        for (int page = 0; page < PHOTO_CODES.length; page++) {
            if (!photoFiles.containsKey(PHOTO_CODES[page])) {
                ToastUtil.showToast(getContext(), "请拍摄" + PHOTO_TITLES[page]);
                return;
            }
        }
        uploadResults.clear();
        loadingDialog.setCallback(new RequestCancelCallback(this));
        loadingDialog.show();
        for (int code : PHOTO_CODES) {
            CosUploader.getInstance().requestSign(new UploadSignCallback(this, photoFiles.get(code), code));
        }
    }

    /** Posts the form once the three photos are uploaded. */
    void submitInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("name", text(REQUEST_NICKNAME));
        params.put("idcard", text(REQUEST_ID_CARD));
        params.put("mobile", text(REQUEST_CONNECTION_PHONE));
        params.put("address", text(REQUEST_ADDRESS));
        params.put("is_worker", "" + isWorker);
        params.put("school_name", text(REQUEST_SCHOOL));
        params.put("education_background", "" + educationBackground);
        params.put("major_name", text(REQUEST_PROFESSION));
        params.put("company_name", text(REQUEST_UNIT_NAME));
        params.put("company_address", text(REQUEST_COMPANY_ADDRESS));
        params.put("company_position", text(REQUEST_POSITION));
        params.put("salary_level", "" + salaryLevel);
        params.put("parent_name", text(REQUEST_PARENT_NAME));
        params.put("parent_mobile", text(REQUEST_PARENT_PHONE));
        params.put("contact_name", text(REQUEST_CONTACT_NAME));
        params.put("contact_mobile", text(REQUEST_CONTACT_PHONE));
        params.put("id_front_img_url", uploadResults.get(PHOTO_CODES[0]).getData().getResource_path());
        params.put("id_back_img_url", uploadResults.get(PHOTO_CODES[1]).getData().getResource_path());
        params.put("id_hold_img_url", uploadResults.get(PHOTO_CODES[2]).getData().getResource_path());
        // The entity has the same JSON names; Gson reads the int fields from their texts.
        Gson gson = new Gson();
        LoginBean.UserInfoEntity entity = gson.fromJson(gson.toJson(params), LoginBean.UserInfoEntity.class);
        OkHttpUtils.post().url(DeviceInfo.getSubmitCreditInfoUrl()).params(params).tag(logTag).build()
                .execute(new CreditVerifyCallback(this, entity));
    }
}
