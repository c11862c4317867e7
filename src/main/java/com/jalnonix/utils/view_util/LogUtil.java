package com.jalnonix.utils.view_util;

import android.util.Log;

public class LogUtil {
    public static boolean enabled = true;
    public static boolean fileEnabled = false;
    public static String tag = "traceless";

    public LogUtil(boolean enabled){
        LogUtil.enabled = enabled;
    }

    public static void logFormatted(Class<?> cls,String format, Object... objs){
        String result = String.format(format, objs);
        logError(cls.getName(),result);
    }

    public static void logErrorDefaultTag(String message){
        logError(tag, message);
    }

    public static void logInfo(String tag, String message){
        logLevel(tag, message, 1);
    }

    public static void logError(String tag, String message){
        logLevel(tag, message, 2);
    }

    /**
     * 开启了log才log
     * level: 1 info, 2 error, 3 debug, 4 verbose
     * @param tag
     * @param message
     * @param level
     */
    public static void logLevel(String tag, String message, int level){
        if (enabled){
                switch (level){
                    case 1:
                        Log.i(tag,message);
                        break;
                    case 2:
                        Log.e(tag,message);
                        break;
                    case 3:
                        Log.d(tag,message);
                        break;
                    case 4:
                        Log.v(tag,message);
                        break;
                    default:
                        break;
                }
        }
    }
}
