package memberitem

import app.chat.group.GroupMemberDelegate
import com.ch999.imoa.chat.common.model.data.user.IMUserData
import picker.OnItemsChangedListener

/**
 * A group member list as a section of a UserSelectController: the rows of members whose selection
 * changed take the new state and are redrawn.
 */
class SelectableMemberItem(private val adapter: GroupMemberDelegate) : OnItemsChangedListener {
    override fun onItemsChanged(changedItems: List<IMUserData>) {
        adapter.data.forEachIndexed { index, member ->
            changedItems.find { it.id == member.id }?.let {
                member.isSelected = it.isSelected
                adapter.notifyItemChanged(index)
            }
        }
    }
}
