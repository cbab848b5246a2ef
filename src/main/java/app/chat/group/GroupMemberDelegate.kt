/*
 * Binds one GroupMemberData row by passing it, the CircleImageListBinding and the bindRole flag to
 * ChatServiceLocator.searchRepository.bindGroupMember. It is open so that subclasses can extend
 * binding.
 */
package app.chat.group

import app.binding2.CircleImageListBinding
import app.chat.di.ChatServiceLocator
import app.multitype.BindingProviderAdapter
import com.ch999.imoa.chat.common.model.data.group.GroupMemberData

open class GroupMemberDelegate(
    private val bindRole: Boolean,
) : BindingProviderAdapter<CircleImageListBinding, GroupMemberData>(CircleImageListBinding::inflate) {

    override fun bindItem(
        binding: CircleImageListBinding,
        item: GroupMemberData
    ) {
        ChatServiceLocator.searchRepository.bindGroupMember(item, binding, bindRole)
    }

}
