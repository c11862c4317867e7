/*
 * Lets the user photograph a hospital notice and upload it. A tap checks the CAMERA permission
 * through EasyPermissions and then launches the camera, which writes to a file path kept in
 * imagePath. When the camera returns RESULT_OK for the capture request, a loading dialog is shown
 * and CosUploader is asked for an upload signature, with a SignUploadListener holding this
 * fragment and the file. uploadImageUrl posts the resulting URL, together with the id from this
 * fragment's arguments, to the surgery-image endpoint, and PreapplyNoticeCallback handles the
 * response.
 */
package com.landetec.walnutwallet.fragment.loan_money;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.jalnonix.utils.view_util.view_helper.Inject;
import com.jalnonix.utils.view_util.view_helper.ViewInjector;
import com.landetec.walnutwallet.R;
import com.landetec.walnutwallet.app.App;
import com.landetec.walnutwallet.base_class.BaseFragment;
import com.landetec.walnutwallet.popup.CosUploader;
import com.landetec.walnutwallet.popup.LoadingDialog;
import com.landetec.walnutwallet.popup.info.DeviceInfo;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

public class HospitalNoticeFragment extends BaseFragment implements View.OnClickListener,EasyPermissions.PermissionCallbacks {
    @Inject(id = R.id.bt_upload_notice)
    private Button uploadButton;

    /**
     * Code for the camera permission request, kept separate from the code for the camera activity
     * result.
     */
    private int permissionRequestCode = 291;
    private int captureRequestCode = 0x1234;

    /**
     * Set in launchCamera and read in onActivityResult, so the photo file is known when the camera
     * returns.
     */
    private String imagePath;
    /**
     * Argument key under which the caller passes the record id sent with the uploaded image URL.
     */
    public static String returnIdKey = "preapply_return_id";
    LoadingDialog loadingDialog;

    @Override
    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.hospital_notify,null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleBar(true,true,false,"医院通知单");
        ViewInjector.inject((ViewGroup) view,this);
        uploadButton.setOnClickListener(this);
        loadingDialog = new LoadingDialog(getContext());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_upload_notice:
                if(EasyPermissions.hasPermissions(getContext(),"android.permission.CAMERA")){
                    launchCamera(captureRequestCode);
                }else {
                    EasyPermissions.requestPermissions(this,"获取照相机权限",permissionRequestCode,"android.permission.CAMERA");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Launches the camera for any granted request code, since this fragment only makes the
        // CAMERA request.
        launchCamera(captureRequestCode);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    /**
     * 图片拍照
     * */
    private void launchCamera(int requestCode){
        Intent intent = new Intent();
        intent.setAction("android.media.action.IMAGE_CAPTURE");
        intent.addCategory("android.intent.category.DEFAULT");;
        //创建图片存放的地方
        imagePath = App.cacheDir + "/notice_" + requestCode + System.currentTimeMillis() + ".jpeg";
        File file = new File(imagePath);
        //吧图片路径转换成Uri
        Uri uri = Uri.fromFile(file);
        //设置图片转换路径
        intent.putExtra(MediaStore.EXTRA_OUTPUT,uri);
        startActivityForResult(intent,requestCode);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the capture request with RESULT_OK uploads; a cancelled capture leaves the dialog
        // hidden and uploads nothing.
        if(requestCode == captureRequestCode && resultCode == Activity.RESULT_OK){
            loadingDialog.show();
            uploadImage(new File(imagePath),0);
        }
    }
    /**
     *  上传图片   传入参数：  (图片文件，图片类型)
     *
     */
    public void uploadImage(File image,Integer imageType){
        // The image type argument plays no part here; the file travels inside the listener that
        // receives the signature.
        CosUploader.getInstance().requestSign(
                new SignUploadListener(this,image));
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        EasyPermissions.onRequestPermissionsResult(requestCode,permissions,grantResults,this);
    }
    final void uploadImageUrl(String url){
        Map params = new HashMap();
        // Prefixing "" turns a missing argument into the text "null" rather than a null value.
        params.put("id","" + getArguments().getString(returnIdKey));
        params.put("surgeryimage_url",url);
        OkHttpUtils.post()
                .url(DeviceInfo.getSurgeryImageUploadUrl())
                .params(params)
                .build()
                .execute(new PreapplyNoticeCallback(this));
    }
}
