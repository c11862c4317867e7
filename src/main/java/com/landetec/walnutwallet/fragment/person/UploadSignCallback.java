package com.landetec.walnutwallet.fragment.person;

import com.jalnonix.utils.view_util.ToastUtil;
import com.landetec.walnutwallet.bean.tencenter.TencenterSignBean;
import com.landetec.walnutwallet.popup.CosUploader;
import com.zhy.http.okhttp.model.BaseModel;

import java.io.File;

import okhttp3.Call;

/**
 * Handles the signing step for one photo. On success, photoFile is uploaded with the returned data
 * and filed under photoType.
 */
class UploadSignCallback implements CosUploader.SignCallback {
    final PersonInfoFragment fragment;
    final File photoFile;
    final Integer photoType;

    UploadSignCallback(PersonInfoFragment fragment, File photoFile, Integer photoType) {
        this.fragment = fragment;
        this.photoFile = photoFile;
        this.photoType = photoType;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        fragment.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(BaseModel<TencenterSignBean> result) {
        // The message is toasted only when the code is not 200.
        if (result.getMsg() != null && result.getCode() != 200)
            ToastUtil.showToast(fragment.getContext(), result.getMsg());
        // Only code 200 moves on to the upload. Any other code ends the flow here by closing the
        // dialog.
        if (result.getCode() == 200) {
            CosUploader.getInstance().upload(fragment.logTag, photoFile,
                    result.getData(), new UploadResultCallback(this));
        } else fragment.loadingDialog.dismiss();
    }
}
