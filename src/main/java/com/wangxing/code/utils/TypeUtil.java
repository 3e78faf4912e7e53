package com.wangxing.code.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeUtil {
    /**
     * A new instance of the i-th type argument of o's generic superclass (walking up to the first parameterized
     * one); null when there is none or it can't be made (an interface, an abstract class).
     */
    public static <T> T getTypeObject(Object o, int i) {
        if (o == null) return null;
        Class<?> c = o.getClass();
        while (c != null && c != Object.class) {
            Type t = c.getGenericSuperclass();
            if (t instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) t).getActualTypeArguments();
                if (i >= args.length) return null;
                Type arg = args[i];
                if (arg instanceof ParameterizedType) arg = ((ParameterizedType) arg).getRawType();
                if (!(arg instanceof Class)) return null;
                try {
                    java.lang.reflect.Constructor<?> ctor = ((Class<?>) arg).getDeclaredConstructor();
                    ctor.setAccessible(true);
                    @SuppressWarnings("unchecked") T obj = (T) ctor.newInstance();
                    return obj;
                } catch (Exception e) {
                    return null;
                }
            }
            c = c.getSuperclass();
        }
        return null;
    }
}
