/*
 * Binds library home list items into ConstraintDetailBinding rows. createBinding inflates each
 * row, and bindItem fills the title, editor, update time, tags and a colored status button from
 * one LibraryHomeItemData.
 */
package app.libraryhome

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui2.ColorUtils2
import com.ch999.soldalin.base.vew.widget.RoundButton
import com.soldalin.library.home.model.data.LibraryHomeItemData
import app.binding10.ConstraintDetailBinding
import app.multitype.ViewBindingAdapter
import library.ui.TagBinder

class LibraryHomeAdapter(
    data: List<LibraryHomeItemData>?
) : ViewBindingAdapter<ConstraintDetailBinding, LibraryHomeItemData>(data?.toMutableList()) {
    /**
     * Returns default for null, empty or unparsable input. A missing leading # is added, so
     * "FF0000" is parsed as "#FF0000". The default of 0 is a fully transparent color.
     */
    private fun parseColor(color: String?, default: Int = 0): Int {
        return color?.let {
            if (it.isNotEmpty()) {
                try {
                    ColorUtils2.parseColor(if (it.startsWith("#")) it else "#$it")
                } catch (e: Exception) {
                    default
                }
            } else {
                default
            }
        } ?: default
    }

    // 状态修饰方法
    private fun bindStatus(
        tvStatus: RoundButton,
        data: LibraryHomeItemData
    ) {
        tvStatus.setText(data.statusName)
        // Text and background colors fall back to 0 independently when their strings are missing
        // or invalid.
        tvStatus.setTextColor(parseColor(data.statusColor))
        tvStatus.setBackgroundColor(parseColor( data.statusBgColor))
    }


    override fun bindItem(
        binding: ConstraintDetailBinding,
        item: LibraryHomeItemData
    ) {
        //标题：有目录名时加上【目录名】前缀
        binding.boldTitle.setText(if (item.directoryName.isNullOrEmpty()) item.title else "【${item.directoryName}】${item.title ?: ""}")

        // A null directoryName with a null title gives a null title text, while a set
        // directoryName with a null title shows only the bracketed prefix.
        binding.label.setText(item.latestEditUserName)
        binding.caption.setText(item.updateTime)
        // 添加标签并设置
        TagBinder.bindTags(binding.list, item.tag)

        // 修饰状态
        bindStatus(binding.primaryButton, item)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ConstraintDetailBinding {
        // Inflated against parent for layout params with attachToRoot false, so the returned root
        // is not yet added to parent.
        return ConstraintDetailBinding.inflate(inflater, parent, false)
    }
}
