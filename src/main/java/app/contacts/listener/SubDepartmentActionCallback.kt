package app.contacts.listener

/**
 * Told when the footer under a department's sub-departments expands or collapses the list.
 */
interface SubDepartmentActionCallback {
    fun onToggleExpand()
}
