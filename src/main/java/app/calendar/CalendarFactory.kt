package app.calendar

import app.locale.LocaleProvider
import java.util.Calendar
import java.util.Locale

/**
 * Calendar 对象的工厂类（单例）。
 *
 * 用法（Kotlin 示例）：
 *
 *    /* 当前时间 */
 *    val now : Calendar = CalendarFactory.newCalendar();
 *    /* 本月起始时间 */
 *    val startOfMonth : Long = CalendarFactory.startOfMonthMillis();
 *    /* 月份转换 */
 *    val month1 : Int = CalendarFactory.fromDisplayMonth(1);
 *    val month2 : Int = CalendarFactory.toDisplayMonth(0);
 */
object CalendarFactory {

    /**
     * The locale sets firstDayOfWeek, which the week range helpers rely on. The time zone is the
     * JVM default.
     */
    fun newCalendar() : Calendar = Calendar.getInstance(getLocale());

    /**
     * Each call goes back to LocaleProvider, so every new calendar picks up the current locale.
     */
    fun getLocale() : Locale = LocaleProvider.getLocale();

    /**
     * 本月最后一天的结束时间（毫秒时间戳）
     */
    fun endOfMonthMillis() : Long = newCalendar().also { it.setEndOfMonth() }.timeInMillis;

    /**
     * 本月第一天的开始时间（毫秒时间戳）
     */
    fun startOfMonthMillis() : Long = newCalendar().also { it.setStartOfMonth() }.timeInMillis;

    /**
     * 当天结束时间（毫秒时间戳）：23:59:59.999
     */
    fun endOfDayMillis() : Long = newCalendar().also { it.setEndOfDay() }.timeInMillis;

    /**
     * 当天开始时间（毫秒时间戳）：00:00:00.000
     */
    fun startOfDayMillis() : Long = newCalendar().also { it.setStartOfDay() }.timeInMillis;

    /**
     * 将 Java 月份（0~11）转换为显示月份（1~12）
     */
    fun toDisplayMonth(javaMonth: Int): Int = javaMonth + 1;

    /**
     * 将显示月份（1~12）转换为 Java 月份（0~11）
     */
    fun fromDisplayMonth(displayMonth: Int): Int = when(displayMonth) {
        // Only 1..12 are accepted. toDisplayMonth does no range check.
        1 -> 0
        2 -> 1
        3 -> 2
        4 -> 3
        5 -> 4
        6 -> 5
        7 -> 6
        8 -> 7
        9 -> 8
        10 -> 9
        11 -> 10
        12 -> 11
        else -> throw(IllegalArgumentException("number is $displayMonth"))
    }

    /**
     * 根据毫秒时间戳创建 Calendar
     */
    fun calendarOf(timeInMillis : Long) : Calendar =
        newCalendar().also { calendar -> calendar.timeInMillis = timeInMillis };

}
