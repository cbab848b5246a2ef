/*
 * Small stateless helpers for the chat kit: coloring part of a text, clearing a conversation's
 * send-failure mark in stored preferences, lenient number parsing, and formatting a second count
 * as minutes and seconds. The parsers and the formatter return a default value instead of
 * throwing.
 */
package com.torvinor.bauhinia.tools

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

import preference.PreferenceUtil

object ImKitUtils {
    fun changeTextColor(text: String?, color: Int, start: Int, end: Int): SpannableString {
        val ss = SpannableString(text)
        val span = ForegroundColorSpan(color)
        // Exclusive-exclusive means text inserted later at either edge of the range is not
        // colored.
        ss.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return ss
    }

    fun checkAndRemoveSendFail(convId: String) {
        val sendFailMap: MutableMap<String, String>? = PreferenceUtil.getMap("sendFailForConv")
        if (sendFailMap != null) {
            // Preferences are written back only when an entry was actually removed.
            if (sendFailMap.containsKey(convId)) {
                sendFailMap.remove(convId)
                PreferenceUtil.putMap("sendFailForConv", sendFailMap)
            }
        }

    }

    /**
     * Returns 0.0 for null or non-numeric text, printing the stack trace only for the parse
     * failure.
     */
    fun parseToDouble(str: String?): Double {
        var result = 0.0
        try {
            if (str != null) {
                result = java.lang.Double.valueOf(str)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

        return result
    }

    /**
     * Returns 0 for null, non-integer or out-of-range text.
     */
    fun parseToLong(str: String?): Long {
        var result: Long = 0
        try {
            if (str != null) {
                result = str.toLong()
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

        return result
    }

    /**
     * 秒转化为 分钟字符 (0~60分钟)
     */
    fun secondToMinuteStr(second: Int): String {
        var result: String
        try {
            val date = Date(second * 1000L)
            val formatter = SimpleDateFormat("mm:ss")
            // GMT keeps the epoch offset at zero, so the date formats as a pure duration; 125
            // gives "02:05". Hours are dropped, so 3725 also gives "02:05".
            formatter.timeZone = TimeZone.getTimeZone("GMT+0:00")
            result = formatter.format(date)
        } catch (ex: Exception) {
            println(ex.message)
            result = "00:00"

        }

        return result
    }
}
