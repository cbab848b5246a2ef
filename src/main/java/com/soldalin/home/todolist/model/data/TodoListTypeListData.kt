package com.soldalin.home.todolist.model.data

import java.io.Serializable

/**
 * Serializable, so it can travel in an Intent or Bundle. Its items are Serializable too.
 */
data class TodoListTypeListData(val list: List<TodoListTypeItemData>?) : Serializable
