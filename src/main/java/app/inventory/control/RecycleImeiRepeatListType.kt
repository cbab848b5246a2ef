package app.inventory.control

import com.soldalin.inventory.bean.RecycleImeiRepeatData
import com.google.gson.reflect.TypeToken

/**
 * 定义List<RecycleImeiRepeatData>的类型
 */
class RecycleImeiRepeatListType: TypeToken<MutableList<RecycleImeiRepeatData>>() {
}
