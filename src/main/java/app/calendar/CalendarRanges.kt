package app.calendar

import java.util.Calendar

/**
 * 设置当天开始时间：00:00:00.000
 */
fun setStartOfDay(calendar: Calendar) {
    setHourOfDay(calendar, 0);
    setMinute(calendar, 0);
    setSecond(calendar, 0);
    setMillisecond(calendar, 0);
}

fun setStartOfMonth(calendar: Calendar) {
    setDayOfMonth(calendar, 1);
    setStartOfDay(calendar);
}

/**
 * 设置当天结束时间：23:59:59.999
 */
fun setEndOfDay(calendar: Calendar) {
    setHourOfDay(calendar, 23);
    setMinute(calendar, 59);
    setSecond(calendar, 59);
    setMillisecond(calendar, 999);
}

/**
 * 设置月份最后一天结束时间：如 2024-01-31 23:59:59.999
 */
fun setEndOfMonth(calendar: Calendar) {
    // Going to day 1 first stops the month add from clamping. From 2024-01-31: day 1 gives
    // 2024-01-01, plus a month gives 2024-02-01, minus a day gives 2024-01-31.
    setDayOfMonth(calendar, 1);
    calendar.add(Calendar.MONTH, 1);
    calendar.add(Calendar.DAY_OF_MONTH, -1);
    setEndOfDay(calendar);
}

/**
 * 设置一周开始时间（从一周第一天 00:00:00.000 开始）
 *
 * @param firstDayOfWeek Calendar 常量：Calendar.SUNDAY / Calendar.MONDAY 等
 *                       传 null 则沿用 calendar 当前的 firstDayOfWeek
 */
fun setStartOfWeek(calendar: Calendar, firstDayOfWeek: Int?) {
    if (firstDayOfWeek != null) {
        // This changes the caller's calendar permanently, not just for this call.
        calendar.setFirstDayOfWeek(firstDayOfWeek);
    }
    setDayOfWeek(calendar, calendar.getFirstDayOfWeek());
    setStartOfDay(calendar);
}

/**
 * 设置一周结束时间（到一周最后一天 23:59:59.999 结束）
 */
fun setEndOfWeek(calendar: Calendar, firstDayOfWeek: Int?) {
    if (firstDayOfWeek != null) {
        calendar.setFirstDayOfWeek(firstDayOfWeek);
    }

    // This wraps past Saturday. With MONDAY (2) as the first day, 2+7-1=8, which wraps to 1, so
    // the week ends on SUNDAY. With SUNDAY (1) as the first day, the result is 7, SATURDAY.
    var lastDayOfWeek = calendar.getFirstDayOfWeek() + getDaysInWeek(calendar) - 1;
    if (lastDayOfWeek > getDaysInWeek(calendar)) {
        lastDayOfWeek -= getDaysInWeek(calendar);
    }

    setDayOfWeek(calendar, lastDayOfWeek);
    setEndOfDay(calendar);
}
