package app.calendar

import java.util.Calendar

/**
 * java.util.Calendar 字段读写的工具函数集合。
 *
 * 注意：
 *   - Java 的 Calendar.MONTH 从 0 开始（0=一月），getMonth 使用 Java 原生语义（返回 0~11）。
 *     如需"人类习惯的"1-12 月份，请使用 getMonthNumber；setDate 的月份参数同样为 1~12。
 *   - GregorianCalendar 是 Calendar 的子类，所有函数同样适用。
 */

/**
 * 返回年份。如 2024
 */
fun getYear(calendar: Calendar): Int = calendar.get(Calendar.YEAR);

/**
 * 返回月份（Java 语义，从 0 开始：0 = 一月，11 = 十二月）
 */
fun getMonth(calendar: Calendar): Int = calendar.get(Calendar.MONTH);

/**
 * 返回月份（人类习惯语义，从 1 开始：1 = 一月，12 = 十二月）。
 */
fun getMonthNumber(calendar: Calendar): Int = CalendarFactory.toDisplayMonth(calendar.get(Calendar.MONTH));

/**
 * 返回月份中的某天（从 1 开始）
 */
fun getDayOfMonth(calendar: Calendar): Int = calendar.get(Calendar.DAY_OF_MONTH);

/**
 * 返回星期中的第几天（从星期日开始计数，Calendar.SUNDAY ~ Calendar.SATURDAY）
 */
fun getDayOfWeek(calendar: Calendar): Int = calendar.get(Calendar.DAY_OF_WEEK);

/**
 * 返回一周中的天数（通常为 7）
 */
fun getDaysInWeek(calendar: Calendar): Int = calendar.getMaximum(Calendar.DAY_OF_WEEK);


/**
 * 设置年、月（1~12）、日
 */
fun setDate(calendar: Calendar, year: Int, month: Int, dayOfMonth: Int) {
    // A month outside 1..12 throws IllegalArgumentException before the calendar is changed.
    calendar.set(year, CalendarFactory.fromDisplayMonth(month), dayOfMonth);
}

/**
 * 设置小时（0~23）
 */
fun setHourOfDay(calendar: Calendar, hourOfDay: Int) {
    // Calendar.set recomputes lazily. A lenient calendar rolls out-of-range values over, so 24
    // moves to 00:00 the next day.
    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
}

/**
 * 设置分钟（0~59）
 */
fun setMinute(calendar: Calendar, minute: Int) {
    calendar.set(Calendar.MINUTE, minute);
}

/**
 * 设置秒（0~59）
 */
fun setSecond(calendar: Calendar, second: Int) {
    calendar.set(Calendar.SECOND, second);
}

/**
 * 设置毫秒（0~999）
 */
fun setMillisecond(calendar: Calendar, millisecond: Int) {
    calendar.set(Calendar.MILLISECOND, millisecond);
}

/**
 * 设置月份中的某天（从 1 开始）
 */
fun setDayOfMonth(calendar: Calendar, dayOfMonth: Int) {
    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
}

/**
 * 设置星期中的第几天（从星期日开始计数，Calendar.SUNDAY ~ Calendar.SATURDAY）
 */
fun setDayOfWeek(calendar: Calendar, dayOfWeek: Int) {
    // This moves the date within the week defined by the calendar's firstDayOfWeek. It does not
    // jump to the next occurrence of that weekday.
    calendar.set(Calendar.DAY_OF_WEEK, dayOfWeek);
}
