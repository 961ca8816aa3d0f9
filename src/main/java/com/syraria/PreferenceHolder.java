/*
 * Opens one private SharedPreferences file from ContextHolder's context on first use and shares it
 * process-wide. Double-checked locking on the volatile instance allows a single construction, and
 * ContextHolder.context must be set before the first getInstance call.
 */
package com.syraria;

import android.content.SharedPreferences;

public class PreferenceHolder {

    public volatile static PreferenceHolder instance;

    public final SharedPreferences preferences;

    public PreferenceHolder() {
        // Mode 0 is MODE_PRIVATE.
        this.preferences = ContextHolder.context.getSharedPreferences("um_social_azx", 0);
    }

    public static PreferenceHolder getInstance() {
        if (instance == null) {
            synchronized (PreferenceHolder.class) {
                if (instance == null) {
                    instance = new PreferenceHolder();
                }
            }
        }
        return instance;
    }
}
