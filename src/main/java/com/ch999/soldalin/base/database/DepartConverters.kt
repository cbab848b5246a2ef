/*
 * Room converters that store a Depart list as a Gson JSON string and read it back, turning null or
 * empty input into an empty list or an empty string.
 */
package com.ch999.soldalin.base.database

import androidx.room.TypeConverter
import com.ch999.soldalin.base.bean.LoginBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class DepartConverters {

    @TypeConverter
    fun stringToObject(value: String?): MutableList<LoginBean.UserInfo.Depart> {
        // The TypeToken keeps the generic element type, so Gson builds Depart objects rather than
        // plain maps.
        val listType: Type = object : TypeToken<List<LoginBean.UserInfo.Depart>>() {}.getType()
        return if (value.isNullOrEmpty()) {
            ArrayList()
        } else {
            Gson().fromJson(value, listType)
        }
    }

    @TypeConverter
    fun objectToString(list: MutableList<LoginBean.UserInfo.Depart>?): String {
        return if (list.isNullOrEmpty()) {
            ""
        } else {
            Gson().toJson(list)
        }
    }
}
