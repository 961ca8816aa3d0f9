/*
 * Static one-line helpers that call java.time, camera2 and Configuration APIs. None of them holds
 * state, and each returns its result or throws exactly as the wrapped call does.
 */
package androidx.appcompat.app;

import android.content.res.Configuration;
import android.hardware.camera2.params.OutputConfiguration;
import android.util.Size;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.chrono.Chronology;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.FormatStyle;
import java.time.format.TextStyle;
import java.util.Locale;

public abstract class Gamma {
    public static String Epsilon(DayOfWeek dayOfWeek, Locale locale) {
        return dayOfWeek.getDisplayName(TextStyle.FULL, locale);
    }

    public static String _e(DayOfWeek dayOfWeek, Locale locale) {
        return dayOfWeek.getDisplayName(TextStyle.NARROW, locale);
    }

    public static String Eta(Chronology chronology, Locale locale) {
        // A null time style makes the localized pattern date-only, in SHORT form, for the given
        // chronology.
        return DateTimeFormatterBuilder.getLocalizedDateTimePattern(FormatStyle.SHORT, (FormatStyle) null, chronology, locale);
    }

    public static LocalDate Lambda(int year, int month) {
        // Gives the first day of the month; a month outside 1–12 makes LocalDate.of throw
        // DateTimeException.
        return LocalDate.of(year, month, 1);
    }

    public static OutputConfiguration Delta(Size size, Class cls) {
        return new OutputConfiguration(size, cls);
    }

    public static ZoneId Omicron() {
        // Every call resolves the region id "UTC" again through ZoneId.of.
        return ZoneId.of("UTC");
    }

    public static ZonedDateTime Rho(ZonedDateTime zonedDateTime) {
        // The time of day and the zone stay as they were; only the day is set to 1, so the 31st of
        // May becomes the 1st of May.
        return zonedDateTime.withDayOfMonth(1);
    }

    public static void _b(Configuration configuration, int colorMode) {
        // Writes the public field on the given Configuration in place.
        configuration.colorMode = colorMode;
    }
}
