/*
 * Renders an announcement floor with up to two notice tabs, shown as header and footer panels
 * above a notice list, plus a more button. bindFloor casts the floor's custom item, refills
 * noticeTabs from the first two announcements, then bindTabs fills the list for the floor's saved
 * tab. Header and footer clicks go through selectTab, which stores the position in the floor,
 * notifies the listener and rebinds. noticeTabs is shared state: the tab styling reads its size to
 * pick the single-tab look, so it must be filled before bindTabs. When binding is null, the holder
 * binds nothing.
 */
package app.home.floor

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter3.NoticeAdapter
import app.databinding.ButtonPanelBinding
import app.databinding.HomeFloorItemBinding3
import app.home.viewholder.HomeClickListener
import app.statistics2.StatisticsManager
import app.util5.ColorUtils
import app.android.util.DensityUtils
import app.util4.PageRouter
import cf.ColorIds
import cf.ColorRes2
import cf.LayoutIds
import com.ch999.soldalin.base.bean.CustomAnnounce
import com.ch999.soldalin.base.bean.HomeFloorBean
import com.ch999.soldalin.base.bean.NoticeTab

class AnnounceFloorHolder(
    itemView: View,
    mContext: Context,
    mHomeItemClickListener: HomeClickListener
) : BaseFloorHolder(mContext, itemView, mHomeItemClickListener) {
    val binding: HomeFloorItemBinding3? = DataBindingUtil.bind(itemView)
    var noticeTabs = mutableListOf<NoticeTab>()

    override fun bindFloor(floor: HomeFloorBean.Floor?) {
        val binding = binding ?: return
        // The safe cast gives null for any other item type, which ends the method at the null
        // check after the data binding runs.
        val mStyleDate = floor?.customItem as? CustomAnnounce.CustomXXX
        val list: List<CustomAnnounce.CustomXXX.Announce>? = mStyleDate?.items
        // Runs before the null check, so floor data still reaches the layout when there are no
        // announcements.
        binding.setData(floor)
        binding.executePendingBindings()

        if (list == null || floor == null) return

        noticeTabs?.apply {
            clear()
            // At most two tabs; a single announcement makes noticeTabs size 1, which turns on the
            // single-tab styling.
            list.take(2).forEach { item ->
                add(NoticeTab(item.title, item.link))
            }
        }

        bindTabs(list, floor.tabPosition)
        binding.headerItem.root.setOnClickListener { selectTab(floor, list, 0) }
        binding.footerItem.root.setOnClickListener { selectTab(floor, list, 1) }

        binding.moreButton.setOnClickListener {
            if (list.isNotEmpty()) {
                // A saved position past the list end falls back to 0; for example, tabPosition 1
                // with a one-item list opens the first link.
                val pos = if (floor.tabPosition >= list.size) 0 else floor.tabPosition
                PageRouter.openUrl(context, list.getOrNull(pos)?.link)
                StatisticsManager.recordEvent(
                    "home_more_click", "", "首页-" + list.getOrNull(pos)?.title
                )
            }
        }
    }

    fun selectTab(
        floor: HomeFloorBean.Floor,
        list: List<CustomAnnounce.CustomXXX.Announce>,
        position: Int
    ) {
        floor.tabPosition = position
        itemClickListener.onClickTab(position)
        bindTabs(list, position)
    }

    @SuppressLint("RtlHardcoded")
    fun bindLeftTab(
        binding: ButtonPanelBinding,
        tab: NoticeTab?,
        isSelected: Boolean,
        singleTab: Boolean
    ) {
        binding.root.isVisible = tab != null
        // With one tab the name gets a 14dp start margin and no start constraint; otherwise it is
        // pinned to the parent start with no margin. Reassigning layoutParams applies the change.
        val lp = binding.tvName.layoutParams as? ConstraintLayout.LayoutParams
        lp?.run {
            if (noticeTabs.size == 1)
                this.marginStart = DensityUtils.dpToPx(14)
            else
                this.marginStart = 0
            startToStart =
                if (noticeTabs.size == 1) ConstraintLayout.LayoutParams.UNSET else ConstraintLayout.LayoutParams.PARENT_ID
            binding.tvName.layoutParams = this
        }
        binding.tvName.text = tab?.title ?: ""
        binding.tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (isSelected) 18f else 16f)
        // With one tab the name always uses the single color, whatever the selection.
        binding.tvName.setTextColor(
            ColorUtils.getColor(
                context,
                if (noticeTabs.size == 1) ColorIds.single else if (isSelected) ColorIds.selected else ColorIds.normal
            )
        )
        // INVISIBLE keeps the unselected tab's space, while GONE removes it in the single-tab
        // case.
        binding.buttonSecondary.visibility = when {
            noticeTabs.size == 1 -> View.GONE
            isSelected -> View.VISIBLE
            else -> View.INVISIBLE
        }
        binding.buttonPrimary.isVisible = singleTab
    }

    fun bindRightTab(
        binding: ButtonPanelBinding,
        tab: NoticeTab?,
        isSelected: Boolean,
        singleTab: Boolean
    ) {
        // No single-tab handling is needed here: with one tab, noticeTabs holds no second entry,
        // so this panel is hidden.
        binding.root.isVisible = tab != null
        binding.tvName.text = tab?.title ?: ""
        binding.tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (isSelected) 18f else 16f)
        binding.tvName.setTextColor(
            ColorUtils.getColor(
                context, if (isSelected) ColorIds.selected else ColorIds.normal
            )
        )
        binding.buttonSecondary.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
        binding.buttonPrimary.isVisible = singleTab
    }

    fun setTabBackground(container: ViewGroup, position: Int) {
        container.setBackgroundResource(
            when (position) {
                // Position 0 uses the single background when there is only one tab; positions past
                // 1 also use it.
                0 -> if (noticeTabs.size == 1) ColorRes2.bgSingle else ColorRes2.bgLeft
                1 -> ColorRes2.bgRight
                else -> ColorRes2.bgSingle
            }
        )
    }

    fun bindTabs(list: List<CustomAnnounce.CustomXXX.Announce>, position: Int) {
        val binding = binding ?: return
        // The adapter is kept in the list's tag, so it is created once per RecyclerView and reused
        // on later binds.
        val adapter = binding.list.tag as? NoticeAdapter

        // Same clamp as the more button; for example, position 3 with two announcements shows the
        // first.
        val pos = if (position >= list.size) 0 else position
        setTabBackground(binding.container, pos)
        val notices = mutableListOf<CustomAnnounce.CustomXXX.Announce.Notice>()
        // Stays empty when the chosen announcement has no items, so the adapter shows its empty
        // view.
        list.getOrNull(pos)?.items?.let { notices.addAll(it) }

        if (adapter == null) {
            val newAdapter = NoticeAdapter()
            binding.list.layoutManager = LinearLayoutManager(context)
            binding.list.adapter = newAdapter
            newAdapter.setList(notices)
            newAdapter.setEmptyView(LayoutIds.emptyView)

            binding.list.tag = newAdapter
        } else {
            adapter.setList(notices)
        }

        // Selection uses the clamped position, so the highlighted tab matches the list shown.
        bindLeftTab(
            binding.headerItem,
            noticeTabs.getOrNull(0),
            isSelected = pos == 0,
            singleTab = false
        )
        bindRightTab(
            binding.footerItem,
            noticeTabs.getOrNull(1),
            isSelected = pos == 1,
            singleTab = false
        )
    }

}
