/*
 * Small static helpers over java.time that build a zone, shift dates by a fixed week or month,
 * take month starts, and look up a locale's date-only format pattern; no method keeps any state.
 */
package app.care;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.chrono.Chronology;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.FormatStyle;
import java.util.Locale;

/**
 * {@code java.time} 的日期小工具。
 */
public abstract class DateHelpers {

    public static ZoneId utcZone() {
        ZoneId zone = ZoneId.of("UTC");
        return zone;
    }

    public static ZonedDateTime firstDayOfMonth(ZonedDateTime time) {
        // Only the day field changes, so the time of day and the zone stay as they were.
        ZonedDateTime firstDay = time.withDayOfMonth(1);
        return firstDay;
    }

    public static LocalDate plusWeek(LocalDate date) {
        LocalDate nextWeek = date.plusDays(7L);
        return nextWeek;
    }

    public static YearMonth plusMonth(YearMonth month) {
        // Month arithmetic rolls over the year, so December plus one gives January of the
        // following year.
        YearMonth nextMonth = month.plusMonths(1L);
        return nextMonth;
    }

    public static LocalDate monthStart(int year, int month) {
        // LocalDate.of throws DateTimeException when month is outside 1 to 12.
        LocalDate firstDay = LocalDate.of(year, month, 1);
        return firstDay;
    }

    /**
     * 仅含日期部分的本地化格式模式。
     */
    public static String localizedPattern(FormatStyle style, Chronology chrono, Locale locale) {
        // Passing null as the time style makes the pattern cover only the date part.
        String pattern = DateTimeFormatterBuilder.getLocalizedDateTimePattern(style, null, chrono, locale);
        return pattern;
    }
}
