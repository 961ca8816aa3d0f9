/*
 * Robolectric shadow standing in for MMKV with a static in-memory map. defaultMMKV hands out one
 * MMKV built once. Each typed encode writes into the shared map, and the matching decode reads it
 * back, falling back to the caller's default when the key is absent. Because the map is static,
 * every MMKV object sees the same values. The @Resetter empties the map between tests but keeps
 * the cached instance.
 */
package com.belnofen.design;

import android.content.Context;
import android.os.Parcelable;

import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;

/** MMKV's native store can't load on the test JVM: the same calls, kept in memory for the test's run. */
@Implements(MMKV.class)
public class ShadowMMKV {
    /**
     * One map for keys of every type: decoding a key with a type other than the one it was encoded
     * with throws ClassCastException at the caller rather than returning the default.
     */
    private static final Map<String, Object> VALUES = new HashMap<>();
    /**
     * Survives reset() on purpose of nothing it holds: every value it serves lives in VALUES.
     */
    private static MMKV instance;

    /**
     * Robolectric runs resetters between tests, so each test starts with no stored keys.
     */
    @Resetter
    public static void reset() {
        VALUES.clear();
    }

    @Implementation
    protected static String initialize(Context context) {
        // Only builds the path string under the app's files directory; nothing is created or
        // loaded.
        return context.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    @Implementation
    protected static synchronized MMKV defaultMMKV() {
        // Synchronized, so concurrent first calls still build a single instance; later calls
        // return it.
        if (instance == null) {
            // Made reflectively through MMKV's constructor taking a long; the shadowed methods
            // below never read that value.
            instance = ReflectionHelpers.callConstructor(MMKV.class, ReflectionHelpers.ClassParameter.from(long.class, 1L));
        }
        return instance;
    }

    private static boolean put(String key, Object value) {
        VALUES.put(key, value);
        // Always reports success, so no caller's write-failure branch runs under this shadow.
        return true;
    }

    @SuppressWarnings("unchecked")
    private static <T> T get(String key, T defaultValue) {
        Object value = VALUES.get(key);
        // A stored null reads as absent: after encode("k", (String) null), decodeString("k", "d")
        // returns "d" while containsKey("k") is true.
        return value == null ? defaultValue : (T) value;
    }

    @Implementation protected boolean encode(String key, boolean value) { return put(key, value); }
    @Implementation protected boolean encode(String key, int value) { return put(key, value); }
    @Implementation protected boolean encode(String key, long value) { return put(key, value); }
    @Implementation protected boolean encode(String key, float value) { return put(key, value); }
    @Implementation protected boolean encode(String key, double value) { return put(key, value); }
    @Implementation protected boolean encode(String key, String value) { return put(key, value); }
    @Implementation protected boolean encode(String key, Set<String> value) { return put(key, value); }
    /**
     * Arrays, sets and parcelables are kept by reference; later changes to the caller's object
     * show in later decodes.
     */
    @Implementation protected boolean encode(String key, byte[] value) { return put(key, value); }
    @Implementation protected boolean encode(String key, Parcelable value) { return put(key, value); }

    /**
     * Primitive defaults are boxed and unboxed through get, e.g. decodeInt("n", 5) on an empty map
     * returns 5.
     */
    @Implementation protected boolean decodeBool(String key, boolean defaultValue) { return get(key, defaultValue); }
    @Implementation protected int decodeInt(String key, int defaultValue) { return get(key, defaultValue); }
    @Implementation protected long decodeLong(String key, long defaultValue) { return get(key, defaultValue); }
    @Implementation protected float decodeFloat(String key, float defaultValue) { return get(key, defaultValue); }
    @Implementation protected double decodeDouble(String key, double defaultValue) { return get(key, defaultValue); }
    @Implementation protected String decodeString(String key, String defaultValue) { return get(key, defaultValue); }
    @Implementation protected Set<String> decodeStringSet(String key, Set<String> defaultValue) { return get(key, defaultValue); }
    /**
     * These two take no default, so an absent key gives null.
     */
    @Implementation protected byte[] decodeBytes(String key) { return get(key, null); }
    @Implementation protected <T extends Parcelable> T decodeParcelable(String key, Class<T> type) { return get(key, null); }
    @Implementation protected boolean containsKey(String key) { return VALUES.containsKey(key); }
    @Implementation protected void removeValueForKey(String key) { VALUES.remove(key); }
}
