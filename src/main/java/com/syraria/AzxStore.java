/*
 * Stores long values as strings in the shared preferences file held by PreferenceHolder, under
 * keys built by TextJoiner from the "AZX_" prefix and the caller's name. Reads and writes touch
 * preferences only when isMainProcess holds for ContextHolder's context. In any other process,
 * writes are dropped and reads return 0. The outer class keeps the application context and owns
 * one LongStore.
 */
package com.syraria;

import text.TextJoiner;

import android.content.Context;
import android.text.TextUtils;

public class AzxStore {

    public final Context context;
    public final LongStore longStore;

    public volatile static AzxStore instance;

    public AzxStore(Context context) {
        this.longStore = new LongStore();
        this.context = context.getApplicationContext();
    }

    public class LongStore {
        public final String prefix;

        public LongStore() {
            // The literal is never empty, so the prefix is always "AZX_".
            this.prefix = !TextUtils.isEmpty("AZX") ? "AZX_" : "AZX";
        }

        public final long getLong(String str) {
            str = TextJoiner.finishWithTwo(new StringBuilder(), this.prefix, str);
            long j = 0L;
            String valueOf = String.valueOf(0L);
            try {
                // Outside the main process the default string "0" is kept, so the result is 0.
                if (ProcessUtils2.isMainProcess(ContextHolder.context)) {
                    valueOf = PreferenceHolder.getInstance().preferences.getString(str, valueOf);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A value that is not a valid long, such as "abc", also ends as 0 because the parse
            // failure is swallowed.
            try {
                j = Long.parseLong(valueOf);
            } catch (Exception e) {
            }
            return j;
        }

        public final void putLong(String str, long j) {
            save(TextJoiner.finishWithTwo(new StringBuilder(), this.prefix, str), String.valueOf(j));
        }

        public static void save(String str, String str2) {
            try {
                if (ProcessUtils2.isMainProcess(ContextHolder.context)) {
                    PreferenceHolder instance = PreferenceHolder.getInstance();
                    // Empty keys are skipped, and apply() writes the change to disk
                    // asynchronously.
                    if (!TextUtils.isEmpty(str)) {
                        instance.preferences.edit().putString(str, str2).apply();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
