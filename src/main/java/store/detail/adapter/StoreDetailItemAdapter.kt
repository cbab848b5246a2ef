/*
 * Binds one store info row: the item's title goes in the subtitle, its content in the main text,
 * and an optional action icon is shown. Long-pressing the content copies it with ClipboardUtils
 * and shows a message. actionStatus decides whether the icon appears and whether tapping it copies
 * the content through ContactsClipboard.
 */
package store.detail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapter.MultiItemBindingAdapter
import com.blankj.utilcode.util.ClipboardUtils
import com.ch999.soldalin.store.detail.model.model.StoreDetailCardItemData
import contacts.clipboard.ContactsClipboard
import app.dialog5.DialogUtils
import app.ui.binding.ImageTextBinding
import storeres.ContactsColors

class StoreDetailItemAdapter : MultiItemBindingAdapter<ImageTextBinding, StoreDetailCardItemData>(
    3
) {

    override val itemClass: Class<StoreDetailCardItemData> = StoreDetailCardItemData::class.java

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ImageTextBinding =
        ImageTextBinding.inflateWithParent(
            inflater, parent, false
        )

    override fun bindItem(
        binding: ImageTextBinding,
        item: StoreDetailCardItemData
    ) {
        val storeInfoItem = item.storeInfoItem
        binding.subtitleView.text = storeInfoItem.title
        binding.titleView.text = storeInfoItem.content
        binding.titleView.setOnLongClickListener {
            // Empty or null content is not copied and no message is shown.
            if(!storeInfoItem.content.isNullOrEmpty()){
                ClipboardUtils.copyText(storeInfoItem.content)
                DialogUtils.showWarningMessage(context,"复制成功")
            }
            // Returns true so the long press is consumed, even when nothing was copied.
            true
        }
        // A null status counts as 0, which hides the icon.
        val actionStatus = storeInfoItem.actionStatus?:0
        binding.iconView.visibility = if(actionStatus != 0){
            View.VISIBLE
        } else {
            View.GONE
        }
        // Only status 1 with non-empty content gets the action icon. Status 1 with empty content,
        // or any status other than 0 and 1, sets resource 0, so the icon view is shown with no
        // image.
        binding.iconView.setImageResource(when(actionStatus){
            0 -> 0
            1 -> {
                if(!storeInfoItem.content.isNullOrEmpty()){
                    ContactsColors.actionIcon
                }else{
                    0
                }
            }
            else -> 0
        })
        // The click listener is set on every row but acts only for status 1, and unlike the long
        // press it does not check the content first.
        binding.iconView.setOnClickListener {
            if(actionStatus == 1){
                ContactsClipboard.instance.copy(it.context,storeInfoItem.content)
            }
        }
    }

    override fun getDataClass(): Class<StoreDetailCardItemData> = itemClass

}
