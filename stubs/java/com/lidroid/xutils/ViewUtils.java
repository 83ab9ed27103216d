// Small replacement for xUtils 2's ViewUtils, written for this app: fills the @ViewInject fields of a holder with the views of a root view.
package com.lidroid.xutils;

import android.view.View;

import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Field;

public class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Sets each field of holder (and of its superclasses) annotated with @ViewInject(id) to
     * root.findViewById(id).
     */
    public static void inject(Object holder, View root) {
        Class<?> type = holder.getClass();
        while (type != null && type != Object.class) {
            // Only fields are filled; event annotations are not bound here, unlike xUtils.
            for (Field field : type.getDeclaredFields()) {
                ViewInject viewInject = field.getAnnotation(ViewInject.class);
                if (viewInject == null) {
                    continue;
                }
                View view = root.findViewById(viewInject.value());
                if (view == null) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(holder, view);
                } catch (Throwable e) {
                    LogUtils.e(e.getMessage(), e);
                }
            }
            type = type.getSuperclass();
        }
    }
}
