/*
 * Returns the text between the first and second '=', with double quotes stripped; a="x"=y gives x.
 */
package com.alipay.sdk.m.mail;

public class ValueExtractor {
  public static String extractValue(String value) {
    String[] pairs = value.split("=");
    // Null when no text follows the '='.
    if (pairs.length > 1) {
      String result = pairs[1];
      if (result.contains("\"")) {
        result = result.replaceAll("\"", "");
      }
      return result;
    }
    return null;
  }
}
