package com.jalnonix.utils.view_util;

import android.content.Context;
import android.os.Environment;

public class StorageUtil {

    /**
     * 判断外部存储是否已经装载
     */
    public static boolean isExternalStorageMounted(){
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static String getExternalStoragePath(){
        if (isExternalStorageMounted()){
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return null;
    }
    /**
     * 获取缓存路径
     */
    public static String getCachePath(Context context){
        if (isExternalStorageMounted()){
            return getExternalCachePath(context);
        }else{
            //返回内部缓存路径
            return context.getCacheDir().getPath();
        }
    }

    public static String getExternalCachePath(Context context){
        return context.getExternalCacheDir().getAbsolutePath();
    }
}
