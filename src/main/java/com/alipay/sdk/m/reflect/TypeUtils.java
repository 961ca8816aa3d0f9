/*
 * Reflection helpers that reduce a Type to its Class and tell whether a class is a primitive,
 * String, a boxed primitive or Void.
 */
package com.alipay.sdk.m.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeUtils {
    /**
     * A parameterized type such as List<String> yields its raw class List. Wildcards, type
     * variables and generic array types throw IllegalArgumentException.
     */
    public static Class toClass(Type t) {
        if (t instanceof Class) {
            return (Class) t;
        } else if (t instanceof ParameterizedType) {
            return toClass(((ParameterizedType) t).getRawType());
        } else {
            throw new IllegalArgumentException("TODO");
        }
    }

    public static boolean isSimpleType(Class cls) {

        // isPrimitive is also true for void.class, so both void and Void count as simple.
        if (cls.isPrimitive()) {
            return true;
        } else if (cls.equals(String.class)) {
            return true;
        } else if (cls.equals(Integer.class)) {
            return true;
        } else if (cls.equals(Long.class)) {
            return true;
        } else if (cls.equals(Double.class)) {
            return true;
        } else if (cls.equals(Float.class)) {
            return true;
        } else if (cls.equals(Boolean.class)) {
            return true;
        } else if (cls.equals(Short.class)) {
            return true;
        } else if (cls.equals(Character.class)) {
            return true;
        } else if (cls.equals(Byte.class)) {
            return true;
        } else {
            return cls.equals(Void.class);
        }
    }
}
