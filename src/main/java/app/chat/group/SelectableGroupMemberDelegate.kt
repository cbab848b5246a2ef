/*
 * Adds a selection icon to the group member row. The icon is made visible once per created
 * binding, and after each base bind its state is set from the item's tag.
 */
package app.chat.group

import android.view.View
import com.ch999.imoa.chat.common.model.data.group.GroupMemberData
import com.ch999.imoa.chat.select.UserSelection
import app.binding2.CircleImageListBinding

open class SelectableGroupMemberDelegate(
    bindRole: Boolean,
) : GroupMemberDelegate(bindRole) {

    override fun onBindingCreated(binding: CircleImageListBinding) {
        super.onBindingCreated(binding)
        binding.icon.visibility = View.VISIBLE
    }

    override fun bindItem(binding: CircleImageListBinding, item: GroupMemberData) {
        super.bindItem(binding, item)
        // This runs after super.bindItem, so the icon state is applied on top of the repository's
        // binding.
        UserSelection.setIconState(binding.icon, item.tag)
    }

}
