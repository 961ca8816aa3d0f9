/*
 * Wraps one public raw Stack field, which starts as null.
 */
package com.alipay.sdk.m.dialog;

import java.util.Stack;

public class StackHolder {

    public Stack stack;
}
