/*
 * JSON helpers that merge two objects into a new one and put or remove a Boolean key depending on
 * whether it is null.
 */
package com.alipay.sdk.support.util;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    public static JSONObject merge(JSONObject json1, JSONObject json2) {

        JSONObject mergeJson = new JSONObject();

        try {
            JSONObject[] jsonArray = {json1, json2};

            // json2 is copied after json1, so on a duplicate key json2's value wins; a null
            // argument is skipped, and two nulls give an empty object.
            for (JSONObject json : jsonArray) {

                if (json == null) {
                    continue;
                }

                Iterator iterator = json.keys();
                String key;

                while (iterator.hasNext()) {
                    key = (String) iterator.next();
                    mergeJson.put(key, json.get(key));
                }
            }
        } catch (JSONException e) {
            // On a JSONException the partly filled object is still returned rather than null.
            ThrowableLogger.log(e);
        }

        return mergeJson;
    }

    public static void putNullable(JSONObject json, String key, Boolean value) throws JSONException {
        if (value == null) {
            json.remove(key);
        } else {
            json.put(key, value);
        }
    }
}
