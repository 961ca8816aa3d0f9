/*
 * Reflection helpers that resolve classes by name, call declared methods and read public fields,
 * returning null instead of throwing on any failure. forName tries the thread's context class
 * loader first and falls back to this class's own loader. Accessibility is switched on before
 * invoking or reading, so private methods can be called.
 */
package com.syraria;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectUtils {

    public static Class forName(String className) {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        if (cl == null) {
            cl = ReflectUtils.class.getClassLoader();
        }
        try {
            // Passing true runs the class's static initializers on load.
            Class<?> clazz = Class.forName(className, true, cl);
            return clazz;
        } catch (Throwable t) {
            try {
                return Class.forName(className, true, ReflectUtils.class.getClassLoader());
            } catch (Throwable t2) {
                return null;
            }
        }
    }

    public static Object invokeMethod(String cls, String name, Class[] params, Object object, Object[] args) {
        Method m = null;
        try {
            if (!TextUtils.isEmpty(cls) && !TextUtils.isEmpty(name)) {
                Class clz = forName(cls);
                if (clz != null) {
                    // getDeclaredMethod finds only methods declared on that exact class, not
                    // inherited ones, and the parameter types must match exactly.
                    m = clz.getDeclaredMethod(name, params);
                }
            }
            if (m == null) {
                return null;
            }
            if (!m.isAccessible()) {
                m.setAccessible(true);
            }
            // Pass a null object for static methods. A void method also returns null, so callers
            // cannot tell it apart from a failure.
            return m.invoke(object, args);
        } catch (Throwable t) {
            t.getMessage();
            return null;
        }
    }

    public static Field getField(String cls, String fieldName) {
        try {
            if (TextUtils.isEmpty(cls) || TextUtils.isEmpty(fieldName)) {
                return null;
            }
            Class clz = forName(cls);
            if (clz == null) {
                return null;
            }
            // getField finds only public fields, inherited ones included.
            return clz.getField(fieldName);
        } catch (Throwable t) {
            t.getMessage();
            return null;
        }
    }

    public static Object getFieldValue(Field field, Object obj) {
        try {
            if (field == null) {
                return null;
            }
            if (!field.isAccessible()) {
                field.setAccessible(true);
            }
            // obj is ignored for static fields.
            return field.get(obj);
        } catch (Throwable t) {
            t.getMessage();
            return null;
        }
    }
}
