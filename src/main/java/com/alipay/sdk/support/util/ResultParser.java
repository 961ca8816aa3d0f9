/*
 * Parses semicolon-separated SDK result strings. splitToMap turns entries of the form key={value}
 * into a map, parseResult wraps that with a default map built from result code 6001 for when
 * parsing throws, getExternalSdkData pulls one key=value field and strips its outer characters,
 * and matchGroup returns the second regex group of the first match.
 */
package com.alipay.sdk.support.util;

import text.TextJoiner;

import android.text.TextUtils;

import com.alipay.sdk.support.env.SdkSession;
import com.alipay.sdk.support.log.SdkLogger;
import com.alipay.sdk.support.result.SdkResult;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ResultParser {

    @SuppressWarnings("unused")
    public static String matchGroup(String input, String regStr) {
        try {
            Pattern pattern = Pattern.compile("" + regStr + "");
            Matcher matcher = pattern.matcher(input);

            // The loop returns on the first match, so only that match's group 2 is used; no match,
            // a pattern with fewer than two groups, or an invalid pattern all end in "?".
            while (matcher.find()) {

                return matcher.group(2);
            }
        } catch (Throwable t) {
            ThrowableLogger.log(t);
        }

        return "?";
    }

    public static HashMap parseResult(SdkSession session, String resultStr) {
        SdkResult sdkResult = SdkResult.fromCode(6001);
        HashMap resultMap = new HashMap();
        resultMap.put("resultStatus", Integer.toString(sdkResult.code));
        resultMap.put("memo", sdkResult.memo);
        resultMap.put("result", "");

        try {
            // The parsed map replaces the default, so the 6001 status and memo survive only when
            // splitToMap throws, as with a null string or an entry lacking ={.
            resultMap = splitToMap(resultStr);
        } catch (Throwable t) {
            SdkLogger.logException(session, "", "FormatResultEx", t);
        }

        return resultMap;
    }

    public static String getExternalSdkData(String resultStatus) {
        String externalSdkData = null;
        try {
            String[] kvPairs = resultStatus.split(";");

            for (String kv : kvPairs) {
                String[] kvSplits = kv.split("=", 2);

                if (kvSplits.length == 2) {
                    String key = kvSplits[0].trim();
                    String value = kvSplits[1].trim();

                    if (TextUtils.equals(key, "externalSdkData")) {
                        // The first and last characters are dropped, so externalSdkData={abc}
                        // gives abc; a later matching pair overrides an earlier one, and a value
                        // shorter than two characters throws, leaving whatever was found before.
                        externalSdkData = value.substring(1, value.length() - 1);
                    }
                }
            }
        } catch (Throwable t) {
            ThrowableLogger.log(t);
        }
        return externalSdkData;
    }

    public static HashMap splitToMap(String result) {
        String[] results = result.split(";");
        HashMap map = new HashMap();

        for (String res : results) {

            // For memo={ok} the key is memo, the prefix memo={ is found at 0, and the value runs
            // from index 6 to the last }, giving ok; a later duplicate key overwrites an earlier
            // one.
            int firstEqual = res.indexOf("={");

            String key = res.substring(0, firstEqual);

            String prefix = TextJoiner.concat(key, "={");

            int start = res.indexOf(prefix);
            // An entry with ={ but no } after it makes substring throw, and splitToMap passes that
            // to its caller.
            int end = res.lastIndexOf("}");

            String value = res.substring(prefix.length() + start, end);
            map.put(key, value);
        }

        return map;
    }
}
