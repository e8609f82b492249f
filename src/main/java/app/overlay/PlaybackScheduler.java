/*
 * Index with Calendar.DAY_OF_WEEK minus 1: Calendar.MONDAY is 2, which gives index 1, 周一.
 */
package app.overlay;

/** Names of the days of the week, Sunday first (Calendar.DAY_OF_WEEK - 1). */
public final class PlaybackScheduler {

    private PlaybackScheduler() {
    }

    public static final String[] weekdays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
}
