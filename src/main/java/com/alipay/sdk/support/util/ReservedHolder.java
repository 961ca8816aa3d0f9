/*
 * An empty public class that declares no fields or methods.
 */
package com.alipay.sdk.support.util;

public class ReservedHolder {

}
