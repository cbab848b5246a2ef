package fq

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.soldalin.menu.bean.MultiGeneralScreenData

/** Deep copies of the drawer's filter items, so that a snapshot never shares objects with the live list. */
object ScreenFilterHelper {
    private val gson = Gson()

    /** A copy through JSON; null when the list can't be copied. */
    fun copyList(list: List<MultiGeneralScreenData>?): MutableList<MultiGeneralScreenData>? = try {
        list?.let {
            gson.fromJson<MutableList<MultiGeneralScreenData>>(
                gson.toJson(it), object : TypeToken<MutableList<MultiGeneralScreenData>>() {}.type
            )
        }
    } catch (e: Exception) {
        null
    }
}
