/*
 * Converts department lists to and from JSON with Gson. A null or empty list writes as an empty
 * string, and a null or empty string reads back as an empty mutable list.
 */
package app.database.dao

import com.ch999.soldalin.base.bean.LoginBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * 自定义类型
 */
class DepartListJson {
    /**
     * The TypeToken subclass keeps the generic element type, so Gson rebuilds Depart objects
     * rather than plain maps.
     */
    class DepartListType : TypeToken<List<LoginBean.UserInfo.Depart>>()

    fun toJson(list: List<LoginBean.UserInfo.Depart>?): String {
        if (list.isNullOrEmpty()) return ""

        return Gson().toJson(list)
    }

    fun fromJson(str: String?): List<LoginBean.UserInfo.Depart> {
        val type = DepartListType().type

        if (str.isNullOrEmpty()) return mutableListOf()

        return Gson().fromJson(str, type)
    }
}
