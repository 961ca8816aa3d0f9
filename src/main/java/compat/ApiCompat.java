/*
 * Gives static access to two newer platform APIs: the window status-bar contrast switch and the
 * view inspector's PropertyMapper. Each map helper registers one named property with the mapper
 * and returns the int id the mapper assigns. An inspection companion keeps that id to read the
 * property's value later. The Window helper and the exception factory stand alone and share no
 * state with the mappers.
 */
package compat;

import android.view.Window;
import android.view.inspector.InspectionCompanion;
import android.view.inspector.PropertyMapper;

import java.util.function.IntFunction;

/** Direct calls into newer platform APIs. */
public abstract class ApiCompat {
    /**
     * Passing false turns off the enforced contrast scrim behind a transparent status bar for this
     * one window; nothing is remembered, so each window needs its own call.
     */
    public static void disableStatusBarContrast(Window window) {
        window.setStatusBarContrastEnforced(false);
    }

    /**
     * Returns a fresh exception rather than throwing it, so the caller chooses where to throw; the
     * inspector uses this type when properties are read before they have been mapped.
     */
    public static InspectionCompanion.UninitializedPropertyMapException newUninitializedPropertyMapException() {
        return new InspectionCompanion.UninitializedPropertyMapException();
    }

    /**
     * Unlike the other helpers, the attribute id here is fixed to the framework's baselineAligned
     * attribute instead of coming from the caller.
     */
    public static int mapBaselineAligned(PropertyMapper propertyMapper) {
        return propertyMapper.mapBoolean("baselineAligned", android.R.attr.baselineAligned);
    }

    /**
     * The tint and tint-mode helpers use mapObject, so their values are read as objects, while the
     * auto-size helpers use mapInt for plain int values.
     */
    public static int mapBackgroundTintMode(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapObject("backgroundTintMode", id);
    }

    public static int mapAutoSizeMinTextSize(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapInt("autoSizeMinTextSize", id);
    }

    public static int mapAutoSizeStepGranularity(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapInt("autoSizeStepGranularity", id);
    }

    public static int mapBackgroundTint(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapObject("backgroundTint", id);
    }

    public static int mapAutoSizeMaxTextSize(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapInt("autoSizeMaxTextSize", id);
    }

    public static int mapButtonTint(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapObject("buttonTint", id);
    }

    public static int mapButtonTintMode(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapObject("buttonTintMode", id);
    }

    public static int mapCheckMarkTint(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapObject("checkMarkTint", id);
    }

    public static int mapCheckMarkTintMode(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapObject("checkMarkTintMode", id);
    }

    /**
     * The mapper turns each stored int into the enum name the inspector shows; it is passed
     * through as a raw IntFunction.
     */
    public static int mapAutoSizeTextType(PropertyMapper propertyMapper, int id, IntFunction mapper) {
        return propertyMapper.mapIntEnum("autoSizeTextType", id, mapper);
    }

    public static int mapDrawableTintMode(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapObject("drawableTintMode", id);
    }

    public static int mapDrawableTint(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapObject("drawableTint", id);
    }

    public static int mapTint(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapObject("tint", id);
    }

    public static int mapTintMode(PropertyMapper propertyMapper, int id) {
        return propertyMapper.mapObject("tintMode", id);
    }
}
