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
fun Calendar.getYear(): Int = this.get(Calendar.YEAR);

/**
 * 返回月份（Java 语义，从 0 开始：0 = 一月，11 = 十二月）
 */
fun Calendar.getMonth(): Int = this.get(Calendar.MONTH);

/**
 * 返回月份（人类习惯语义，从 1 开始：1 = 一月，12 = 十二月）。
 */
fun Calendar.getMonthNumber(): Int = CalendarFactory.toDisplayMonth(this.get(Calendar.MONTH));

/**
 * 返回月份中的某天（从 1 开始）
 */
fun Calendar.getDayOfMonth(): Int = this.get(Calendar.DAY_OF_MONTH);

/**
 * 返回星期中的第几天（从星期日开始计数，Calendar.SUNDAY ~ Calendar.SATURDAY）
 */
fun Calendar.getDayOfWeek(): Int = this.get(Calendar.DAY_OF_WEEK);

/**
 * 返回一周中的天数（通常为 7）
 */
fun Calendar.getDaysInWeek(): Int = this.getMaximum(Calendar.DAY_OF_WEEK);


/**
 * 设置年、月（1~12）、日
 */
fun Calendar.setDate(year: Int, month: Int, dayOfMonth: Int) {
    // A month outside 1..12 throws IllegalArgumentException before the calendar is changed.
    this.set(year, CalendarFactory.fromDisplayMonth(month), dayOfMonth);
}

/**
 * 设置小时（0~23）
 */
fun Calendar.setHourOfDay(hourOfDay: Int) {
    // Calendar.set recomputes lazily. A lenient calendar rolls out-of-range values over, so 24
    // moves to 00:00 the next day.
    this.set(Calendar.HOUR_OF_DAY, hourOfDay);
}

/**
 * 设置分钟（0~59）
 */
fun Calendar.setMinute(minute: Int) {
    this.set(Calendar.MINUTE, minute);
}

/**
 * 设置秒（0~59）
 */
fun Calendar.setSecond(second: Int) {
    this.set(Calendar.SECOND, second);
}

/**
 * 设置毫秒（0~999）
 */
fun Calendar.setMillisecond(millisecond: Int) {
    this.set(Calendar.MILLISECOND, millisecond);
}

/**
 * 设置月份中的某天（从 1 开始）
 */
fun Calendar.setDayOfMonth(dayOfMonth: Int) {
    this.set(Calendar.DAY_OF_MONTH, dayOfMonth);
}

/**
 * 设置星期中的第几天（从星期日开始计数，Calendar.SUNDAY ~ Calendar.SATURDAY）
 */
fun Calendar.setDayOfWeek(dayOfWeek: Int) {
    // This moves the date within the week defined by the calendar's firstDayOfWeek. It does not
    // jump to the next occurrence of that weekday.
    this.set(Calendar.DAY_OF_WEEK, dayOfWeek);
}
