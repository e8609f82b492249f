/*
 * Converts a Gregorian Calendar into a Chinese lunar date with ICU's ChineseCalendar once, in the
 * constructor, and keeps the year, month, leap flag and day. The getters only turn those stored
 * numbers into Chinese text.
 */
package calendar;

import android.icu.util.ChineseCalendar;

import java.util.Calendar;

/** The Chinese lunar date of a day: its year name (stem and branch), month and day. */
public class CalendarInfo {
    private static final String[] STEMS = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    private static final String[] BRANCHES = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    private final int cycleYear;
    private final int month;
    private final boolean leapMonth;
    private final int day;

    public CalendarInfo(Calendar calendar) {
        ChineseCalendar lunar = new ChineseCalendar(calendar.getTime());
        // ICU numbers years 1 to 60 within the sixty-year cycle; subtracting 1 gives 0 to 59,
        // where 0 is 甲子.
        cycleYear = lunar.get(ChineseCalendar.YEAR) - 1;
        // MONTH is zero-based, 0 for the first month, which matches the order of the MONTHS table.
        month = lunar.get(ChineseCalendar.MONTH);
        leapMonth = lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
        day = lunar.get(ChineseCalendar.DAY_OF_MONTH);
    }

    /** The year's stem and branch, e.g. 乙巳. */
    public String getYearName() {
        // Example: cycle year 42 gives stem 42 % 10 = 2, which is 丙, and branch 42 % 12 = 6, which
        // is 午, so the name is 丙午.
        return STEMS[cycleYear % 10] + BRANCHES[cycleYear % 12];
    }

    /** The day of the lunar month, e.g. 初五, 十五, 廿三. */
    public String getDayName() {
        if (day == 10) return "初十";
        if (day == 20) return "二十";
        if (day == 30) return "三十";
        String[] tens = {"初", "十", "廿", "三十"};
        // Example: day 23 gives tens[2] 廿 and DIGITS[2] 三, so 廿三. Days 10, 20 and 30 return early
        // above because day % 10 - 1 would be -1 for them.
        return tens[day / 10] + DIGITS[day % 10 - 1];
    }

    /** The lunar month, e.g. 冬月 or 闰四月. */
    @Override
    public String toString() {
        return (leapMonth ? "闰" : "") + MONTHS[month] + "月";
    }
}
