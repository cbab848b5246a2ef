/*
 * Extension functions that move a Calendar to the start or end of its current day, month or week.
 * The month and week versions first set the day fields and then call the day versions.
 */
package app.calendar

import java.util.Calendar

/**
 * 设置当天开始时间：00:00:00.000
 */
fun Calendar.setStartOfDay() {
    setHourOfDay(0);
    setMinute(0);
    setSecond(0);
    setMillisecond(0);
}

fun Calendar.setStartOfMonth() {
    setDayOfMonth(1);
    setStartOfDay();
}

/**
 * 设置当天结束时间：23:59:59.999
 */
fun Calendar.setEndOfDay() {
    setHourOfDay(23);
    setMinute(59);
    setSecond(59);
    setMillisecond(999);
}

/**
 * 设置月份最后一天结束时间：如 2024-01-31 23:59:59.999
 */
fun Calendar.setEndOfMonth() {
    // Day 1 is set first so adding a month cannot clamp: from Jan 31 this gives Feb 1, and one day
    // back gives Jan 31.
    setDayOfMonth(1);
    this.add(Calendar.MONTH, 1);
    this.add(Calendar.DAY_OF_MONTH, -1);
    setEndOfDay();
}

/**
 * 设置一周开始时间（从一周第一天 00:00:00.000 开始）
 *
 * @param firstDayOfWeek Calendar 常量：Calendar.SUNDAY / Calendar.MONDAY 等
 *                       传 null 则沿用 calendar 当前的 firstDayOfWeek
 */
fun Calendar.setStartOfWeek(firstDayOfWeek: Int?) {
    if (firstDayOfWeek != null) {
        this.setFirstDayOfWeek(firstDayOfWeek);
    }
    setDayOfWeek(this.getFirstDayOfWeek());
    setStartOfDay();
}

/**
 * 设置一周结束时间（到一周最后一天 23:59:59.999 结束）
 */
fun Calendar.setEndOfWeek(firstDayOfWeek: Int?) {
    if (firstDayOfWeek != null) {
        this.setFirstDayOfWeek(firstDayOfWeek);
    }

    // Wraps past Saturday: MONDAY (2) + 7 − 1 = 8, which is above 7, so it becomes 1, SUNDAY.
    var lastDayOfWeek = this.getFirstDayOfWeek() + getDaysInWeek() - 1;
    if (lastDayOfWeek > getDaysInWeek()) {
        lastDayOfWeek -= getDaysInWeek();
    }

    setDayOfWeek(lastDayOfWeek);
    setEndOfDay();
}
