package com.soldalin.home.todolist.model.data

import java.io.Serializable

data class TodoListTypeItemData(
    val typeId: String?,
    val name: String?,
    var count: String?,
    val link: String? = null
) : Serializable {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    var selected = false
}
