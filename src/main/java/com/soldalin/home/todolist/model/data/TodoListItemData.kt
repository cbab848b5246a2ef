package com.soldalin.home.todolist.model.data

/**
 * Every field is nullable, so readers must handle missing values.
 */
data class TodoListItemData(
    val typeName: String?,
    val fontColor: String?,
    val background: String?,
    val content: String?,
    val redirectLink: String?,
)
