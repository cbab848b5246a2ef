package app.contacts.adapter

import androidx.fragment.app.Fragment
import app.adapter.SpacerItem
import app.contacts.listener.OnAddClickListener
import app.contacts.listener.OnContactPersonListener
import app.contacts.listener.OnDepartmentClickListener
import app.contacts.listener.SubDepartmentActionCallback
import app.contacts2.ContactsResultHandler
import app.contacts2.UserSelectListener
import app.multitype.MultiItemEntityAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * The contacts list (tab, department and selection screens): frequent contacts, the department
 * card with its sub-departments, the staff rows, spacers and the page-track row, each drawn by
 * the provider of its item type. Expanding or collapsing the sub-departments goes to the add
 * listener, which rebuilds the rows.
 */
class ContactsListAdapter(
    hostFragment: Fragment?,
    items: MutableList<MultiItemEntity>,
    onContactPersonListener: OnContactPersonListener,
    onDepartmentClickListener: OnDepartmentClickListener,
    private val onAddClickListener: OnAddClickListener,
    userSelectListener: UserSelectListener,
    hideChatIcon: Boolean,
    chatEnabled: Boolean,
    resultHandler: ContactsResultHandler,
    current: Any?,
) : MultiItemEntityAdapter(items), SubDepartmentActionCallback {
    init {
        addItemProvider(FrequentContactsItemAdapter(userSelectListener))
        addItemProvider(DepartmentItemDelegate())
        addItemProvider(SubDepartmentHeaderAdapter())
        addItemProvider(SubDepartmentItemAdapter(onDepartmentClickListener, current))
        addItemProvider(SubDepartmentFooterAdapter(this))
        addItemProvider(UserHeaderAdapter())
        addItemProvider(ContactsUserAdapter(onContactPersonListener, userSelectListener, hideChatIcon, chatEnabled, resultHandler, current))
        addItemProvider(ContactsBottomCornersAdapter())
        addItemProvider(IconTextDelegate())
        addItemProvider(SpacerItem())
        addItemProvider(ContactsUserAlbeDorAdapter(hostFragment))
    }

    override fun onToggleExpand() {
        onAddClickListener.onAddClick()
    }
}
