package chatmenu

/**
 * Group changes that GroupEventHelper hands on from the bus (codes 20000 and 30001-30011). Each
 * screen overrides the ones it reacts to; the rest do nothing.
 */
interface GroupEventListener {
    fun onGroupEdited() {}
    fun onGroupClosed() {}
    fun onGroupQuit() {}
    fun onBlacklistAdded() {}
    fun onBlacklistRemoved() {}
    fun onOwnerChanged() {}
    fun onManagerSet() {}
    fun onManagerRemoved() {}
    fun onMuteSet() {}
    fun onMuteCanceled() {}
    fun onMemberAdded() {}
    fun onMemberRemoved() {}
}
