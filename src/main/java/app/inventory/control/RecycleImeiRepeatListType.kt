package app.inventory.control

import com.soldalin.inventory.bean.RecycleImeiRepeatData
import nv.a_2

/**
 * 定义List<RecycleImeiRepeatData>的类型
 */
class RecycleImeiRepeatListType: a_2<MutableList<RecycleImeiRepeatData>>() {
}
