/*
 * Read-only personal-info screen. While creating its content it binds the views, then parses any
 * JSON snapshot cached in the USERINFO preferences under credit_person_key into a UserInfoBean
 * with Gson and fills the fields. Job rows are hidden for students, the major row is hidden when
 * empty, and the three ID photos load through Glide. The title bar's right action opens the
 * contact-change screen, and updateMobile pushes a new number into both the bean and the text.
 */
package com.landetec.walnutwallet.fragment.account;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.landetec.walnutwallet.R;
import com.landetec.walnutwallet.base_class.BaseFragment;
import com.landetec.walnutwallet.bean.Constant;
import com.landetec.walnutwallet.bean.account.UserInfoBean;
import com.landetec.walnutwallet.fragment.FragmentNavigator;
import com.landetec.walnutwallet.popup.PrefsHelper;
import com.landetec.walnutwallet.popup.info.DeviceInfo;
import com.landetec.walnutwallet.widget.CustTextView;

public class AccountPersonFm extends BaseFragment {
    private CustTextView callNameText; // 联系人名字
    private CustTextView callPhoneText; // 联系人电话
    private ImageView frontImage; // 前面
    private ImageView backImage; // 反面
    private ImageView holdImage; // 手持
    private UserInfoBean userInfo; // userInfo
    private CustTextView nameText; // 姓名
    private CustTextView cardIdText; // 身份证号
    private CustTextView addressText; // 家庭住址
    private CustTextView phoneText; // 手机号
    private CustTextView isWorkerText; // 是否在职
    private CustTextView schoolNameText; // 学校名
    private CustTextView educationText; // 学历
    private CustTextView majorText; // 专业
    private LinearLayout majorLayout; // zhuanye1布局
    private View majorDivider; // zhuanye11的分割线
    private LinearLayout companyLayout; // 公司名布局
    private CustTextView companyNameText; // 公司名
    private View companyDivider; // 公司名分割线
    private LinearLayout companyAddressLayout; // 公司地址布局
    private CustTextView companyAddressText; // 公司地址
    private View companyAddressDivider; // 公司地址分割线
    private LinearLayout positionLayout; // 职位布局
    private CustTextView positionText; // 职位
    private View positionDivider; // 职位分割线
    private CustTextView salaryText; // 收入
    private CustTextView parentNameText; // 联系人（父母）名字
    private CustTextView parentPhoneText; // 联系人（父母）电话
    private LinearLayout contactLayout;
    /**
     * Indexed directly by salary_level, which must be 0 to 4.
     */
    private String[] salaryLevels = new String[]{"少于4000元", "4000到6000元",
            "6000到8000元", "8000到10000元", "10000元以上"};
    /**
     * Indexed directly by education_background, which must be 0 to 3.
     */
    private String[] educationLevels = new String[]{"高中(职高)及一下", "专科", "本科",
            "研究生"};
    /**
     * Indexed by is_worker: 0 picks student, 1 employed.
     */
    private String[] workerTypes = new String[]{"学生", "在职"};

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        setTitleBar(true, true, true, "个人信息");
        setRightText("修改联系方式");
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onRightClick() {
        // Navigation is handed to FragmentNavigator with id 70, placing the new fragment in
        // main_frame.
        FragmentNavigator.showFragment(this, 70, R.id.main_frame);
    }

    @Override
    public View createContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fm_acountpersoninfo, null);
        // Views are bound before the cached data is applied, because bindUserInfo writes into
        // them. With no cached string the layout keeps its defaults and userInfo stays null.
        bindViews(view);
        String userInfoStr = PrefsHelper.open(getActivity(), Constant.USERINFO).getString("credit_person_key", "");
        if (!TextUtils.isEmpty(userInfoStr)) {
            bindUserInfo(userInfoStr);
        }
        return view;
    }

    /**
     * 绑定View
     */
    private void bindViews(View view) {
        nameText = (CustTextView) view.findViewById(R.id.v_name); // 姓名
        cardIdText = (CustTextView) view.findViewById(R.id.v_cardid); // 身份证号
        addressText = (CustTextView) view.findViewById(R.id.v_address); // 家庭住址
        phoneText = (CustTextView) view.findViewById(R.id.v_phone); // 手机号
        isWorkerText = (CustTextView) view.findViewById(R.id.v_isworker); // 是否在职
        schoolNameText = (CustTextView) view.findViewById(R.id.v_sname); // 学校名称
        educationText = (CustTextView) view.findViewById(R.id.v_xueli); // 学历
        majorText = (CustTextView) view.findViewById(R.id.v_zhuanye); // 专业
        majorLayout = (LinearLayout) view.findViewById(R.id.v_zhuanye1); // 专业布局
        majorDivider = view.findViewById(R.id.v_zhuanye11); // 专业分割线
        companyLayout = (LinearLayout) view.findViewById(R.id.v_cname1); // 公司名称布局
        companyNameText = (CustTextView) view.findViewById(R.id.v_cname); // 公司名称
        companyDivider = view.findViewById(R.id.v_cname11); // 公司名称分割线
        companyAddressLayout = (LinearLayout) view.findViewById(R.id.v_caddress1); // 公司地址布局
        companyAddressText = (CustTextView) view.findViewById(R.id.v_caddress); // 公司地址
        companyAddressDivider = view.findViewById(R.id.v_caddress11); // 公司地址分割线
        positionLayout = (LinearLayout) view.findViewById(R.id.v_zhiwei1); // 职位布局
        positionText = (CustTextView) view.findViewById(R.id.v_zhiwei); // 职位
        positionDivider = view.findViewById(R.id.v_zhiwei11); // 职位布局分割线
        salaryText = (CustTextView) view.findViewById(R.id.v_shouru); // 收入
        parentNameText = (CustTextView) view.findViewById(R.id.v_namep); // 父母（或直系亲属名字）
        parentPhoneText = (CustTextView) view.findViewById(R.id.v_phonep); // 父母电话（或直系亲属电话）
        contactLayout = (LinearLayout) view.findViewById(R.id.v_linear);
        callNameText = (CustTextView) view.findViewById(R.id.v_namecall); // 联系人名字
        callPhoneText = (CustTextView) view.findViewById(R.id.v_phonecall); // 联系人电话
        frontImage = (ImageView) view.findViewById(R.id.v_front); // 前面
        backImage = (ImageView) view.findViewById(R.id.v_verso); // 反面
        holdImage = (ImageView) view.findViewById(R.id.v_hold); // 手持
    }

    /**
     * 绑定数据
     */
    private void bindUserInfo(String userInfoStr) {
        // Gson fills fields by matching JSON keys to the bean's field names. The string fields
        // used below, such as address and the image paths, must be present.
        userInfo = new Gson().fromJson(userInfoStr, UserInfoBean.class);
        nameText.setText(userInfo.name); // 姓名
        cardIdText.setText(userInfo.idcard); // 身份证号
        StringBuffer addressSB = new StringBuffer(); // 家庭住址
        // Addresses longer than 12 characters are cut to the first 12 plus "...". A 20-character
        // address shows 12 characters and the ellipsis, 15 in all.
        if (userInfo.address.length() > 12) {
            addressSB.append(userInfo.address.substring(0, 12));
            addressSB.append("...");
        } else {
            addressSB.append(userInfo.address);
        }
        addressText.setText(addressSB.toString());
        phoneText.setText(userInfo.mobile); // 手机号
        parentNameText.setText(userInfo.parent_name); // 父母名字
        parentPhoneText.setText(userInfo.parent_mobile); // 父母电话
        callNameText.setText(userInfo.contact_name); // 联系人名字
        callPhoneText.setText(userInfo.contact_mobile); // 联系人电话

        // Only the student case sets visibility, so for workers the company rows keep the
        // visibility set in the layout.
        if (userInfo.is_worker == 0) { // 学生时隐藏公司、公司地址、公司职位等信息
            companyLayout.setVisibility(View.GONE);
            companyDivider.setVisibility(View.GONE);
            companyAddressLayout.setVisibility(View.GONE);
            companyAddressDivider.setVisibility(View.GONE);
            positionLayout.setVisibility(View.GONE);
            positionDivider.setVisibility(View.GONE);
        } else {
            companyNameText.setText(userInfo.company_name); // 公司名称
            StringBuffer companyAddressSB = new StringBuffer(); // 公司地址
            // Same 12-character cut as the home address.
            if (userInfo.company_address.length() > 12) {
                companyAddressSB.append(userInfo.company_address.substring(0, 12));
                companyAddressSB.append("...");
            } else {
                companyAddressSB.append(userInfo.company_address);
            }
            companyAddressText.setText(companyAddressSB.toString());
            positionText.setText(userInfo.company_position); // 职位
        }
        // is_worker must be 0 or 1 here to index workerTypes.
        isWorkerText.setText(workerTypes[userInfo.is_worker]); // 是否在职
        schoolNameText.setText(userInfo.school_name); // 学校名称

        if (TextUtils.isEmpty(userInfo.major_name)) { // 专业为空时隐藏专业布局
            majorLayout.setVisibility(View.GONE);
            majorDivider.setVisibility(View.GONE);
        } else {
            // Both branches set visibility, so the major row's state always follows the current
            // data.
            majorLayout.setVisibility(View.VISIBLE);
            majorDivider.setVisibility(View.VISIBLE);
            majorText.setText(userInfo.major_name);
        }
        educationText.setText(educationLevels[userInfo.education_background]); // 学历
        salaryText.setText(salaryLevels[userInfo.salary_level]); // 收入

        // The choice rests on the front path alone. When it contains id_card, all three values are
        // loaded exactly as given.
        if (userInfo.id_front_img_url.contains("id_card")) { // 身份证前、后、手持照
            Glide.with(getActivity()).load(userInfo.id_front_img_url).into(frontImage);
            Glide.with(getActivity()).load(userInfo.id_back_img_url).into(backImage);
            Glide.with(getActivity()).load(userInfo.id_hold_img_url).into(holdImage);
        } else {
            // Otherwise each value is a relative path: _200x goes before the last dot and the file
            // base URL plus "/" is prefixed, so ab/c.jpg becomes base + "/ab/c_200x.jpg". Each
            // path needs a dot, since lastIndexOf returns -1 without one.
            String imageFrontUrl = userInfo.id_front_img_url;
            String suffix = imageFrontUrl.substring(imageFrontUrl.lastIndexOf("."));
            String tempImageUrl = imageFrontUrl.substring(0, imageFrontUrl.lastIndexOf("."));
            String newImageFrontUrl = tempImageUrl + "_200x" + suffix;
            Glide.with(getActivity()).load(DeviceInfo.getFileBaseUrl() + "/" + newImageFrontUrl).into(frontImage);
            String imageBackUrl = userInfo.id_back_img_url;
            String suffixBack = imageBackUrl.substring(imageBackUrl.lastIndexOf("."));
            String tempImageBackUrl = imageBackUrl.substring(0, imageBackUrl.lastIndexOf("."));
            String newImageBackUrl = tempImageBackUrl + "_200x" + suffixBack;
            Glide.with(getActivity()).load(DeviceInfo.getFileBaseUrl() + "/" + newImageBackUrl).into(backImage);
            String imageHoldUrl = userInfo.id_hold_img_url;
            String suffixHold = imageHoldUrl.substring(imageHoldUrl.lastIndexOf("."));
            String tempImageHoldUrl = imageHoldUrl.substring(0, imageHoldUrl.lastIndexOf("."));
            String newImageHoldUrl = tempImageHoldUrl + "_200x" + suffixHold;
            Glide.with(getActivity()).load(DeviceInfo.getFileBaseUrl() + "/" + newImageHoldUrl).into(holdImage);
        }
    }

    public void updateMobile(String mobile) {
        // Requires bindUserInfo to have run, since it writes through userInfo. It changes the
        // in-memory bean and the shown text, not the cached preferences string.
        AccountPersonFm.this.userInfo.mobile = mobile;
        phoneText.setText(mobile);
    }
}
