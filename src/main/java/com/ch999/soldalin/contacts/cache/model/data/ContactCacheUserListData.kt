/*
 * Holds users split into a direct-department list and a descendant list, and personCount sums the
 * two. The merge methods append another instance's lists onto this one, and search returns a
 * filtered copy.
 */
package com.ch999.soldalin.contacts.cache.model.data

class ContactCacheUserListData(var departUserList: MutableList<ContactCacheUserWrapper>,
                               var childUserlist: MutableList<ContactCacheUserWrapper>) {

    var businessData: Any? = null

    /**
     * Returns a new instance and leaves this one unchanged. businessData is not carried over.
     */
    fun search(predicate: (ContactCacheUserWrapper) -> Boolean): ContactCacheUserListData {
        return ContactCacheUserListData(departUserList.filter { predicate(it) }.toMutableList(),
                childUserlist.filter { predicate(it) }.toMutableList())
    }

    val personCount get() = departUserList.size + childUserlist.size

    /**
     * A null source is ignored. The source's direct users go to childUserlist when isChild is set,
     * otherwise to departUserList. The source's childUserlist is always appended to childUserlist.
     * For example, merging a child (2, 3) into (1, 0) gives (1, 5).
     */
    private fun mergeUserList(userList: ContactCacheUserListData?, isChild: Boolean) {
        userList?:return
        userList.apply {
            if (isChild) {
                this@ContactCacheUserListData.childUserlist.addAll(departUserList)
            }else {
                this@ContactCacheUserListData.departUserList.addAll(departUserList)
            }
            this@ContactCacheUserListData.childUserlist.addAll(childUserlist)
        }
    }

    fun mergeChildUserList(childUserList: ContactCacheUserListData?) {
        mergeUserList(childUserList, isChild = true)
    }

    fun mergeCurrentUserList(userList: ContactCacheUserListData?) {
        mergeUserList(userList, isChild = false)
    }

    companion object {
        fun newInstance() : ContactCacheUserListData {
            return ContactCacheUserListData(ArrayList<ContactCacheUserWrapper>(),
                    ArrayList<ContactCacheUserWrapper>())
        }
    }

    override fun toString(): String {
        return "(${departUserList.size}, ${childUserlist.size})"
    }

}
