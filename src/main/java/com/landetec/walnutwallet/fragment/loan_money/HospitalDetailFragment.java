/*
 * Shows one hospital's name, description, address, phones and a paged image gallery, taking the
 * hospital either from MainActivity's search data by id or directly as a serialized argument.
 * initViews styles the text, fills it from the model and builds the call popup ahead of time, so a
 * tap on the phone row only has to show it. Each phone button in the popup carries its number as a
 * view tag. A shared CallClickListener either dials at once or asks EasyPermissions for
 * CALL_PHONE, and a later grant comes back through onPermissionsGranted to dial the number last
 * tapped. Long-pressing a text field copies it to the clipboard.
 */
package com.landetec.walnutwallet.fragment.loan_money;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnonix.utils.view_util.view_helper.Inject;
import com.jalnonix.utils.view_util.view_helper.ViewInjector;
import com.landetec.walnutwallet.MainActivity;
import com.landetec.walnutwallet.R;
import com.landetec.walnutwallet.app.App;
import com.landetec.walnutwallet.base_class.BaseFragment;
import com.landetec.walnutwallet.bean.HospitalBean;
import com.landetec.walnutwallet.fragment.FragmentNavigator;
import com.landetec.walnutwallet.search_engine.SearchModel;
import com.landetec.walnutwallet.widget.CircleIndicator;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class HospitalDetailFragment extends BaseFragment implements View.OnClickListener,View.OnLongClickListener,EasyPermissions.PermissionCallbacks{

    @Inject(id = R.id.bt_is_hospital)
    private Button isHospitalButton;
    @Inject(id = R.id.tv_hospital_name)
    private TextView hospitalName;
    @Inject(id = R.id.tv_hopital_detail)
    private TextView hospitalDetail;
    @Inject(id = R.id.tv_hospital_address)
    private TextView hospitalAddress;
    @Inject(id = R.id.tv_hospital_phone)
    private TextView hospitalPhone;
    @Inject(id = R.id.ll_hospital_phone)
    private LinearLayout hospitalPhoneLayout;
    /**
     * Created in showCallPopup during view setup and shown by a tap on the phone row; onClick uses
     * it without a null check, so the build must come first.
     */
    PopupWindow phonePopup;
    /**
     * One instance is shared by both phone buttons, so onPermissionsGranted can reach the view
     * that was tapped last.
     */
    CallClickListener callClickListener;
    @Inject(id = R.id.view_pager_hospital)
    private ViewPager imagePager;

    @Inject(id = R.id.pagerindicator)
    private CircleIndicator pagerIndicator;
    private List<String> imageUrls;

    private SearchModel<HospitalBean.ListHospitalEntity> hospitalModel;

    private String logTag = HospitalDetailFragment.class.getSimpleName();
    /**
     * -1 marks that no id was passed in the arguments.
     */
    private int hospitalId = -1;

    @Override
    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_hospital_detail,null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewInjector.inject((ViewGroup)view,this);
        MobclickAgent.onEvent(getActivity(), "loan_hosinfo");

        // A flag of 1 means the hospital is looked up by id; any other value, including the -1
        // default, means the model itself is in the arguments.
        int flag = getArguments().getInt("flag_where_is_from",-1);

        if(flag == 1){
            hospitalId = getArguments().getInt("flag_hospital_id",-1);
            // Scans every loaded hospital model; if several share the id, the last match is kept,
            // and the button listener is only attached when some match is found.
            for(SearchModel<HospitalBean.ListHospitalEntity> model:((MainActivity)getActivity()).loadSearchData().getHospitals()){
                if(model.getId() == hospitalId){
                    hospitalModel = model;
                    isHospitalButton.setOnClickListener(this);
                }
            }
        }else{
            hospitalModel = (SearchModel<HospitalBean.ListHospitalEntity>) getArguments().getSerializable("flag_hospital_name");
            isHospitalButton.setOnClickListener(this);
        }
        // Runs last, because initViews reads hospitalModel and the injected views set above.
        initViews();
    }

    /**
     * 页面初始化
     */
    private void initViews(){
        setTitleLineVisible(false);
        setTitleBar(true,true,false,"医院详情");
        hospitalName.setTypeface(App.getInstance().titleFont);
        hospitalName.setOnLongClickListener(this);
        hospitalDetail.setTypeface(App.getInstance().regularFont);
        hospitalDetail.setOnLongClickListener(this);
        hospitalAddress.setTypeface(App.getInstance().regularFont);
        hospitalAddress.setOnLongClickListener(this);
        hospitalPhone.setTypeface(App.getInstance().regularFont);
        isHospitalButton.setTypeface(App.getInstance().regularFont);
        hospitalPhoneLayout.setOnClickListener(this);

        // Fills the fields before the popup is built; both steps read the same hospitalModel.
        fillHospitalInfo();
        showCallPopup();
    }

    /**
     * 页面填充
     */
    private void fillHospitalInfo(){
        hospitalName.setText(hospitalModel.getText());
        hospitalDetail.setText(hospitalModel.getData().getDescription());
        hospitalAddress.setText(hospitalModel.getData().getAddress());
        // With a second number, both are shown with three spaces between them; a null second
        // number shows only the first.
        if(hospitalModel.getData().getTel2() != null){
            hospitalPhone.setText(hospitalModel.getData().getTel1()+"   "+hospitalModel.getData().getTel2());
        }else{
            hospitalPhone.setText(hospitalModel.getData().getTel1());
        }
        // The image field is a comma-separated list with one gallery page per entry, so
        // "a.jpg,b.jpg" gives two pages, while "" gives one page with an empty name because split
        // keeps a lone empty string.
        String[] imageIds = hospitalModel.getData().getFaceImgUrl().split(",");
        imageUrls = new ArrayList<>();
        for(int i=0;i<imageIds.length;i++){
            imageUrls.add(imageIds[i]);
        }
        HouspitalImageAdapter adapter = new HouspitalImageAdapter(imageUrls,getContext());
        imagePager.setAdapter(adapter);
        // The indicator is bound after the adapter is set, so it matches the page count.
        pagerIndicator.setViewPager(imagePager);
    }
    /**
     * 按钮事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_hospital_phone:
                // Shows the prebuilt popup at the bottom of the screen and dims the window behind
                // it.
                phonePopup.showAtLocation(hospitalPhoneLayout.getRootView(), Gravity.BOTTOM, 0, 0);
                setWindowAlpha(0.5f);
                break;
            case R.id.bt_is_hospital:
                Bundle data = new Bundle();
                // Passes the current model on under the same key this fragment reads in its
                // non-lookup path, then opens fragment 9 in the main frame.
                data.putSerializable("flag_hospital_name", hospitalModel);
                FragmentNavigator.showFragmentWithArgs(this, 9, MainActivity.mainFrameId, data);
                break;
            default:
                break;
        }
    }

    /**
     * 拨打电话
     */
    public void showCallPopup(){
        // Builds the popup only once; each phone button stores its number in its tag for
        // CallClickListener to read when it dials.
        if(phonePopup == null){
            View phonePopupView = View.inflate(getContext(),R.layout.hospital_phone_pop,null);
            phonePopup = new PopupWindow(phonePopupView,App.screenWidth,App.screenHeight- App.statusBarHeight,true);
            callClickListener = new CallClickListener();
            TextView oneCall = (TextView) phonePopupView.findViewById(R.id.one_call);
            oneCall.setOnClickListener(callClickListener);
            oneCall.setTag(hospitalModel.getData().getTel1());
            oneCall.setText("拨打 "+hospitalModel.getData().getTel1());
            TextView twoCall = (TextView) phonePopupView.findViewById(R.id.two_call);
            // The second button is hidden when the second number is null or empty, and it gets no
            // listener or tag in that case.
            if(hospitalModel.getData().getTel2() == null || hospitalModel.getData().getTel2().length() == 0){
                twoCall.setVisibility(View.GONE);
            }else{
                twoCall.setOnClickListener(callClickListener);
                twoCall.setTag(hospitalModel.getData().getTel2());
                twoCall.setText("拨打 "+hospitalModel.getData().getTel2());
            }
            phonePopup.setOutsideTouchable(false);
            phonePopup.setFocusable(true);
            phonePopup.setBackgroundDrawable(new BitmapDrawable());
            phonePopup.setOnDismissListener(new HospitalDetailDismissListener(this));

            TextView cancelView = (TextView) phonePopupView.findViewById(R.id.tv_cancel);
            // The dismiss and close listeners both hold this fragment so they can reach it from
            // outside.
            cancelView.setOnClickListener(new HospitalDetailCloseListener(this));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the raw result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // 10202 is the code CallClickListener uses when it asks for CALL_PHONE, so a grant for it
        // completes the call that was waiting.
        if (requestCode == 10202) {
            callClickListener.dialCall();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * 调起电话
     */
    class CallClickListener implements View.OnClickListener{
        /**
         * Remembers the button most recently tapped, so that dialCall, which may run later after a
         * permission grant, reads the right number from its tag.
         */
        private View view = null;
        @Override
        public void onClick(View v) {
            view = v;
            if(EasyPermissions.hasPermissions(getContext(),"android.permission.CALL_PHONE")){
                dialCall();
            }else {
                EasyPermissions.requestPermissions(HospitalDetailFragment.this,"请求打电话权限",10202,"android.permission.CALL_PHONE");
            }
        }
        @AfterPermissionGranted(10202)
        private void dialCall(){
            Intent callIntent = new Intent();
            callIntent.setAction(Intent.ACTION_CALL);
            String callCell = (String)view.getTag();
            // A number with exactly one hyphen has it removed, so "010-1234567" dials
            // "0101234567"; a number with no hyphen or with several is dialed as stored.
            String[] numberParts = callCell.split("-");
            if(numberParts.length == 2){
                callIntent.setData(Uri.parse("tel:"+numberParts[0]+numberParts[1]));
            }else {
                callIntent.setData(Uri.parse("tel:"+view.getTag()));
            }
            getActivity().startActivity(callIntent);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if(v instanceof TextView){
            ClipboardManager cbm = (ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            cbm.setText(((TextView)v).getText().toString());
            Toast.makeText(getContext(),"复制成功",Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }
    /**
     * Writes the alpha back through setAttributes, because only that makes the window apply the
     * change.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().setAttributes(lp);
    }
}
