/*
 * Binds a row holding a five-column grid of users; the grid is set up once per list view and then
 * given the item's list on every bind. The inner adapter keeps the latest ChatInfoUserListData, so
 * a tap on a name or avatar calls its onClickItem with that user. Add and remove entries use fixed
 * icons, and other users get their avatars from the search repository.
 */
package app.chat.info

import androidx.recyclerview.widget.GridLayoutManager
import app.R
import app.binding2.ChatInfoUserItemBinding
import app.binding2.ChatInfoUserListBinding
import app.multitype.BindingProviderAdapter
import app.android.util.DensityUtils
import com.bumptech.glide.Glide
import com.ch999.imoa.chat.common.model.data.item.ChatInfoUserListData
import com.ch999.imoa.chat.common.model.data.user.IMUserData
import app.chat.di.ChatServiceLocator

class ChatInfoUserListBinder : ChatInfoBaseBinder<ChatInfoUserListBinding, ChatInfoUserListData>(
    ChatInfoUserListData::class.java,
    ChatInfoUserListBinding::inflate
) {
    override fun bindItem(binding: ChatInfoUserListBinding, item: ChatInfoUserListData) {
        applyItemBackground(binding.root, item)

        // Only the first row gets 10dp of top padding; other rows reset it to 0 so a recycled view
        // does not keep it.
        binding.list.setPadding(
            binding.list.paddingLeft,
            if (item.isFirst) DensityUtils.dpToPx(10) else 0,
            binding.list.paddingRight,
            binding.list.paddingBottom
        )
        // Reuses the adapter already on a recycled list, so the layout manager and adapter are set
        // only the first time.
        val adapter = (binding.list.adapter as? ChatInfoUserAdapter) ?: run {
            ChatInfoUserAdapter().also {
                binding.list.layoutManager = GridLayoutManager(binding.list.context, 5)
                binding.list.adapter = it
            }
        }
        adapter.setListData(item)
        adapter.setList(item.list)
    }

    private class ChatInfoUserAdapter : BindingProviderAdapter<ChatInfoUserItemBinding, IMUserData>(
        ChatInfoUserItemBinding::inflate
    ) {
        private var listData: ChatInfoUserListData? = null
        fun setListData(listData: ChatInfoUserListData?) {
            this.listData = listData
        }

        override fun bindItem(binding: ChatInfoUserItemBinding, item: IMUserData) {
            binding.title.text = item.name
            binding.title.setOnClickListener { listData?.onClickItem?.invoke(item) }
            // Clears any Glide request pending on the recycled avatar, so an old load cannot land
            // over the new icon or avatar.
            Glide.with(binding.avatar).clear(binding.avatar)
            if (item.isAddIcon) {
                binding.avatar.setImageResource(R.mipmap.im_group_add_icon)
            } else if (item.isRemoveIcon) {
                binding.avatar.setImageResource(R.mipmap.im_group_remove_icon)
            } else {
                ChatServiceLocator.searchRepository.bindAvatar(
                    item,
                    binding.avatar,
                    DensityUtils.dpToPx(54)
                )
            }
            binding.avatar.setOnClickListener {
                listData?.onClickItem?.invoke(item)
            }
        }
    }
}
