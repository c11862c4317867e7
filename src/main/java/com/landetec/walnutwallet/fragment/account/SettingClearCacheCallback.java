/*
 * Confirm handler for the clear cache dialog. When the fragment reports a cache, it deletes the
 * entries inside the image_manager_disk_cache folder under the app cache directory, then closes
 * the dialog.
 */
package com.landetec.walnutwallet.fragment.account;

import java.io.File;

import com.landetec.walnutwallet.popup.MessageDialog;

class SettingClearCacheCallback implements MessageDialog.MessageDialogCallback {
    final SettingClearCacheClickListener outer;
    final MessageDialog dialog;

    SettingClearCacheCallback(SettingClearCacheClickListener outer, MessageDialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    /**
     * Dismissing the dialog without confirming does nothing.
     */
    @Override
    public void onDismiss() {

    }

    /**
     * The dialog is dismissed in every case, even when hasCache is false.
     */
    @Override
    public void onConfirm() {
        //有缓存数据
        if (outer.fragment.hasCache) {
            //清除缓存文件
            String path = outer.fragment.getActivity().getCacheDir() + "/image_manager_disk_cache/";
            File file = new File(path);
            if (file.exists()) {
                String[] files = file.list();
                int size = files.length;
                for (int i = 0; i < size; i++) {
                    // path ends with a slash, so appending the entry name gives the entry's full
                    // path.
                    File tempFile = new File(path + files[i]);
                    if (tempFile.exists()) {
                        tempFile.delete();
                    }
                }
            }
        }
        //关闭
        dialog.dismiss();
    }
}
