/*
 * Turns a message time into short display strings that depend on how far back it is from now:
 * today, yesterday, within the last seven days, or older. The constructor settles a single
 * millisecond timestamp, taken either from the number passed in or, when that is 0, by parsing the
 * text. Each describe method then formats that timestamp twice. One format gives a date-only key
 * for comparing days, and the other gives a full string that is cut by fixed positions into year,
 * month, day, hour and minute. The companion helpers parse and format without needing an instance.
 */
package com.torvinor.bauhinia.tools

import android.content.Context

import com.torvinor.imkit.R

import java.sql.Date
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

class IMTimeFormat(private val mContext: Context, timeStamp: Long, timeStr: String) {

    /**
     * Always in milliseconds after init, or 0 when both the number and the text fail to give a
     * time.
     */
    private var mTimeStamp: Long = 0

    init {
        this.mTimeStamp = timeStamp
        if (this.mTimeStamp != 0L) {
            // A 10-digit timestamp is in seconds; convert it to milliseconds
            if (("" + mTimeStamp).length == 10) {
                this.mTimeStamp = mTimeStamp * 1000L
            }
        } else {
            // Only used when timeStamp is 0; text that is empty or does not parse leaves the
            // timestamp at 0.
            this.mTimeStamp = format(timeStr)
        }

    }


    companion object {

        @JvmStatic
        fun now(): Long {
            val date = java.util.Date()
            return date.time
        }

        /**
         * Formats in the default time zone and then appends "+0000" as plain text without
         * converting to UTC. format(String) strips that suffix and parses in the same zone, so
         * parse(t) followed by format gives back t truncated to the millisecond.
         */
        fun parse(date: Long): String {
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS")
            return format.format(date) + "+0000"
        }

        /**
         * Returns 0 for null, empty or unparseable input instead of throwing.
         */
        fun format(date: String): Long {
            if (IMStringUtil.isNullOrEmpty(date)) {
                return 0
            }
            var mTimeStamp: Long = 0
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS")
            try {
                // The suffix is removed textually, so the offset is never applied; a string with
                // any other offset will fail to parse and yield 0.
                val s = date.replace("+0000", "")
                mTimeStamp = format.parse(s).time
            } catch (e: Exception) {

                e.printStackTrace()
            }

            return mTimeStamp
        }

        fun parse(date: Long, pattern: String): String {
            val format = SimpleDateFormat(pattern)
            return format.format(date)
        }

        fun format(date: Date, pattern: String): String {
            val format = SimpleDateFormat(pattern)
            return format.format(date)
        }
    }

    /**
     * Takes its weekday names from string resources, so the label follows the app locale.
     */
    private fun getWeekOfDate(dt: Date): String {
        val weekDays = arrayOf(
                mContext.getString(R.string.im_sunday),
                mContext.getString(R.string.im_monday),
                mContext.getString(R.string.im_tuesday),
                mContext.getString(R.string.im_wednesday),
                mContext.getString(R.string.im_thursday),
                mContext.getString(R.string.im_friday),
                mContext.getString(R.string.im_saturday)
        )
        val cal = Calendar.getInstance()
        cal.time = dt
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes the
        // Sunday-first array; for example Wednesday is 4 and maps to index 3.
        var w = cal.get(Calendar.DAY_OF_WEEK) - 1
        if (w < 0)
            w = 0

        return weekDays[w]
    }

    /**
     * Pads to two digits: 7 gives 0.7, which is below 1, so the result is "07"; 12 gives "12".
     * Numbers of two or more digits are left unchanged.
     */
    private fun parseMonthOrDay(date: Int): String {
        val tempDate = date / 10.0
        val dateString: String
        dateString = if (tempDate >= 1) {
            date.toString() + ""
        } else {
            "0" + date.toString()
        }

        return dateString
    }

    /**
     * Unlike the other describe methods, compares parsed Date values and adds a
     * day-before-yesterday case. The older-than-a-week case uses a two-digit year with unpadded
     * month and day, for example "24/3/5 09:07".
     */
    @Throws(ParseException::class)
    fun getDateDescribe(): String {
        var timeDescribe: String
        val simpleDateFormat = SimpleDateFormat(mContext.getString(R.string.im_time_format_accuracy2))
        val date = Date(this.mTimeStamp)
        val dateTimeString = format(date, mContext.getString(R.string.im_time_format_accuracy))
        // Takes characters 2–4 of the full format, which assumes that format begins with a
        // four-digit year.
        val dateYear = dateTimeString.substring(2, 4)
        val dateMonth = Integer.parseInt(dateTimeString.substring(5, 7))
        val dateDay = Integer.parseInt(dateTimeString.substring(8, 10))
        val dateHours = dateTimeString.substring(11, 13)
        val dateMinute = dateTimeString.substring(14, 16)
        val now = System.currentTimeMillis()
        val calendar = Calendar.getInstance()
        calendar.time = Date(now)
        calendar.add(Calendar.DAY_OF_YEAR, -7)
        // Formatting and then parsing with the date-only pattern drops the time of day, so the
        // equality checks below match whole days.
        val sevenDaysAgo = simpleDateFormat.parse(simpleDateFormat.format(calendar.time))
        val currentData = simpleDateFormat.parse(simpleDateFormat.format(Calendar.getInstance().time))
        val yesterdayData = simpleDateFormat.parse(
                simpleDateFormat.format(Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000)))
        val dayBeforeYesterdayData = simpleDateFormat.parse(
                simpleDateFormat.format(Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000 * 2)))



        val dateTruncated = simpleDateFormat.parse(simpleDateFormat.format(date))
        // The order of the checks matters. The later week check would also match today and
        // yesterday, so those cases must be tried first.
        if (dateTruncated.compareTo(currentData) == 0) {
            timeDescribe = dateHours + ":" + dateMinute
        } else if (dateTruncated.compareTo(yesterdayData) == 0) {
            timeDescribe = "昨天" + "  " + dateHours + ":" + dateMinute
        } else if (dateTruncated.compareTo(dayBeforeYesterdayData) == 0) {
            timeDescribe = "前天" + "  " + dateHours + ":" + dateMinute
        } else if (date.compareTo(sevenDaysAgo) > 0) {
            timeDescribe = getWeekOfDate(date) + " " + dateHours + ":" + dateMinute
        } else {
            timeDescribe = dateYear + "/" + dateMonth + "/" + dateDay + " " + dateHours + ":" + dateMinute
        }


        return timeDescribe
    }

    /**
     * Gives a compact label: "HH:mm" for today, the yesterday label alone, the weekday name alone,
     * or yyyy/MM/dd with zero-padded parts for anything older.
     */
    fun getTime1(): String {
        var timeDescribe: String
        val simpleDateFormat = SimpleDateFormat(mContext.getString(R.string.im_time_format_accuracy2))
        val date = Date(this.mTimeStamp)
        val datestring = simpleDateFormat.format(date)
        val dateTimeString = format(date, mContext.getString(R.string.im_time_format_accuracy))
        val dateYear = dateTimeString.substring(0, 4)
        val dateMonth = Integer.parseInt(dateTimeString.substring(5, 7))
        val dateDay = Integer.parseInt(dateTimeString.substring(8, 10))
        val dateHours = dateTimeString.substring(11, 13)
        val dateMinute = dateTimeString.substring(14, 16)
        val now = System.currentTimeMillis()
        val calendar = Calendar.getInstance()
        calendar.time = Date(now)
        calendar.add(Calendar.DAY_OF_YEAR, -7)
        val sevenDaysAgo = simpleDateFormat.format(calendar.time)
        val currentData = simpleDateFormat.format(Calendar.getInstance().time)
        val yesterdayData = simpleDateFormat.format(
                Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000))

        // Compares the date-only strings directly. Equality matches the same day, and the week
        // test depends on the string ordering.
        if (datestring.compareTo(currentData) == 0) {
            timeDescribe = "$dateHours:$dateMinute"
        } else if (datestring.compareTo(yesterdayData) == 0) {
            timeDescribe = "昨天"
        } else if (datestring.compareTo(sevenDaysAgo) > 0) {
            timeDescribe = getWeekOfDate(date) + ""
        } else {

            timeDescribe = dateYear + "/" + parseMonthOrDay(dateMonth) + "/" + parseMonthOrDay(dateDay)
        }


        return timeDescribe
    }

    /**
     * Uses the same branches as getTime1 but appends "HH:mm" to every case except today, which
     * already shows it.
     */
    fun getTime2(): String {
        var timeDescribe: String
        val simpleDateFormat = SimpleDateFormat(mContext.getString(R.string.im_time_format_accuracy2))
        val date = Date(this.mTimeStamp)
        val datestring = simpleDateFormat.format(date)
        val dateTimeString = format(date, mContext.getString(R.string.im_time_format_accuracy))
        val dateYear = dateTimeString.substring(0, 4)
        val dateMonth = Integer.parseInt(dateTimeString.substring(5, 7))
        val dateDay = Integer.parseInt(dateTimeString.substring(8, 10))
        val dateHours = dateTimeString.substring(11, 13)
        val dateMinute = dateTimeString.substring(14, 16)
        val now = System.currentTimeMillis()
        val calendar = Calendar.getInstance()
        calendar.time = Date(now)
        calendar.add(Calendar.DAY_OF_YEAR, -7)
        val sevenDaysAgo = simpleDateFormat.format(calendar.time)
        val currentData = simpleDateFormat.format(Calendar.getInstance().time)
        val yesterdayData = simpleDateFormat.format(
                Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000))

        if (datestring.compareTo(currentData) == 0) {

            timeDescribe = "$dateHours:$dateMinute"
        } else if (datestring.compareTo(yesterdayData) == 0) {

            timeDescribe = "昨天" + "  " + dateHours + ":" + dateMinute
        } else if (datestring.compareTo(sevenDaysAgo) > 0) {

            timeDescribe = getWeekOfDate(date) + " " + dateHours + ":" + dateMinute

        } else {
            timeDescribe = dateYear + "/" + parseMonthOrDay(dateMonth) + "/" + parseMonthOrDay(dateDay) + " " + dateHours + ":" + dateMinute
        }


        return timeDescribe
    }

    /**
     * Produces the same output as getTime2 and builds it as a single if-expression.
     */
    fun getDetailTime(): String {
        val simpleDateFormat = SimpleDateFormat(mContext.getString(R.string.im_time_format_accuracy2))
        val date = Date(this.mTimeStamp)
        val datestring = simpleDateFormat.format(date)
        val dateTimeString = format(date, mContext.getString(R.string.im_time_format_accuracy))
        val dateYear = dateTimeString.substring(0, 4)
        val dateMonth = Integer.parseInt(dateTimeString.substring(5, 7))
        val dateDay = Integer.parseInt(dateTimeString.substring(8, 10))
        val dateHours = dateTimeString.substring(11, 13)
        val dateMinute = dateTimeString.substring(14, 16)
        val now = System.currentTimeMillis()
        val calendar = Calendar.getInstance()
        calendar.time = Date(now)
        calendar.add(Calendar.DAY_OF_YEAR, -7)
        val sevenDaysAgo = simpleDateFormat.format(calendar.time)
        val currentData = simpleDateFormat.format(Calendar.getInstance().time)
        val yesterdayData = simpleDateFormat.format(
                Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000))
        val dateDescribe = if (datestring.compareTo(currentData) == 0) {
            "$dateHours:$dateMinute"
        } else if (datestring.compareTo(yesterdayData) == 0) {
            "昨天" + "  " + dateHours + ":" + dateMinute
        } else if (datestring.compareTo(sevenDaysAgo) > 0) {
            getWeekOfDate(date) + " " + dateHours + ":" + dateMinute
        } else {
            dateYear + "/" + parseMonthOrDay(dateMonth) + "/" + parseMonthOrDay(dateDay) + " " + dateHours + ":" + dateMinute
        }
        return dateDescribe
    }

}
