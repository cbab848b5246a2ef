package app.contacts.listener

/**
 * Told when the rows of a contacts list must be rebuilt, as when a department's sub-department
 * list is expanded or collapsed.
 */
interface OnAddClickListener {
    fun onAddClick()
}
