/*
 * Binds a recent-task row whose content text can be folded to four lines behind an expand/collapse
 * control. The row state is kept on the RecentTaskData in expandStatus and lastExpandStatus, so it
 * survives rebinding. bindContent chooses the state, measuring the text after layout while it is
 * still unknown. applyExpandState records the state and draws it. The edit link opens the
 * recent-task dialog through ContactsDetailEventHelper with the item's list.
 */
package contacts.detail.adapter

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapter.MultiItemBindingAdapter
import app.binding8.OrderBinding
import com.ch999.soldalin.contacts.detail.model.data.RecentTaskData
import contacts.detail.helper.ContactsDetailEventHelper
import res.DrawableRes

class RecentTaskAdapter(
    private val eventHelper: ContactsDetailEventHelper,
) : MultiItemBindingAdapter<OrderBinding, RecentTaskData>(50) {

    override fun bindBinding(binding: OrderBinding, item: RecentTaskData) {
        binding.noteView.text = item.title
        binding.subtitleView.visibility = if (item.edit) View.VISIBLE else View.GONE
        // The right-hand area hides only when the title is empty and the row is not editable.
        binding.rightLayout.visibility = if (item.title.isNullOrEmpty() && !item.edit) View.GONE else View.VISIBLE
        bindContent(binding, item)
        binding.subtitleView.setOnClickListener {
            eventHelper.showRecentTaskDialog(item.list)
        }
    }

    override fun getDataClass(): Class<RecentTaskData> = RecentTaskData::class.java

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): OrderBinding {
        return OrderBinding.inflate(inflater,parent,false)
    }

    private fun bindContent(binding: OrderBinding, item: RecentTaskData) {
        binding.titleView.text = item.content
        binding.titleView.gravity = if (item.content.isNullOrEmpty()) Gravity.CENTER else Gravity.START
        // The tag records which item this view currently shows. The posted check compares it so
        // that a measurement from a row recycled in the meantime is dropped.
        binding.titleView.tag = item
        // Null or empty content never gets an expand control.
        if (item.content?.isNotEmpty() != true) {
            item.expandStatus = 1
            applyExpandState(binding, item)
            return
        }
        // 0: the line count has not been measured yet
        if (item.expandStatus == 0) {
            // Lines are unlimited before measuring, so lineCount reports the full text.
            binding.titleView.maxLines = Int.MAX_VALUE
            // Posting waits for the pending layout, after which lineCount is valid.
            binding.root.post {
                if (binding.titleView.tag !== item) return@post
                if (binding.titleView.lineCount > 4) {
                    // Text longer than four lines keeps the last collapsed or expanded choice, if
                    // there was one, and otherwise starts collapsed. For example, 6 lines with
                    // lastExpandStatus 3 open expanded.
                    item.expandStatus = if (
                        item.lastExpandStatus == 2 ||
                        item.lastExpandStatus == 3
                    ) {
                        item.lastExpandStatus
                    } else {
                        2
                    }
                    applyExpandState(binding, item)
                } else {
                    item.expandStatus = 1
                    applyExpandState(binding, item)
                }
            }
        } else {
            applyExpandState(binding, item)
        }
        // Taps switch only between 2 and 3. With status 1, or 0 while measuring is still pending,
        // a tap does nothing.
        binding.leftLayout.setOnClickListener {
            if (item.expandStatus == 2) {
                item.expandStatus = 3
                applyExpandState(binding, item)
            } else if (item.expandStatus == 3) {
                item.expandStatus = 2
                applyExpandState(binding, item)
            }
        }
    }

    // 1: no expand control, 2: collapsed, 3: expanded
    private fun applyExpandState(binding: OrderBinding, item: RecentTaskData) {
        // Every applied state is copied here, so a later measurement can restore the user's
        // choice.
        item.lastExpandStatus = item.expandStatus
        when (item.expandStatus) {
            1 -> hideExpandControls(binding)
            2 -> setExpanded(binding, false)
            3 -> setExpanded(binding, true)
        }
    }

    private fun setExpanded(binding: OrderBinding, expanded: Boolean) {
        // Collapsed shows 4 lines, the same limit used to decide whether the control is needed.
        binding.titleView.maxLines = if (expanded) Int.MAX_VALUE else 4
        binding.divider.visibility = if (expanded) View.GONE else View.VISIBLE
        binding.leftLayout.visibility = View.VISIBLE
        binding.valueView.text = if (expanded) "收起" else "展开"
        binding.imageView.setImageResource(
            if (expanded) DrawableRes.collapseIcon else DrawableRes.expandIcon
        )
    }

    /**
     * Hides the divider together with the control; maxLines is left as it is.
     */
    private fun hideExpandControls(binding: OrderBinding) {
        binding.divider.visibility = View.GONE
        binding.leftLayout.visibility = View.GONE
    }
}
