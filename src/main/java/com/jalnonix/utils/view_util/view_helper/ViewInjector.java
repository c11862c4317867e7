package com.jalnonix.utils.view_util.view_helper;

import android.app.Activity;
import android.view.ViewGroup;

import java.lang.reflect.Field;

public class ViewInjector {

    public static void inject(Activity activity) {
        inject((ViewGroup) activity.findViewById(android.R.id.content), activity);
    }

    public static void inject(ViewGroup root, Object target) {
        for (Class<?> cls = target.getClass(); cls != null && cls != Object.class; cls = cls.getSuperclass()) {
            for (Field field : cls.getDeclaredFields()) {
                Inject inject = field.getAnnotation(Inject.class);
                if (inject == null) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    field.set(target, root.findViewById(inject.id()));
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
