/*
 * Process-wide mutable flag shared by every caller, starting as false.
 */
package com.soldalin.home.todolist.model.data

object HomeTodoManager {
    var isEditedTodoList = false
}
