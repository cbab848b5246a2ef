/*
 * Defines a menu builder that collects row data objects into one shared mutable list, with default
 * logic in ChatMenuDefaults that implementations delegate to. Each add method makes its item
 * through the matching create method and appends it through addItem. addGroup flags the first and
 * last PositionAware items of a group and puts a spacer before the group. buildMenu clears the
 * list, runs the builder and makes sure the menu ends with a SpaceItem.
 */
package chatmenu

import android.view.View
import app.bottomsheet.PositionAware
import app.recycler.item.SpaceItem
import app.res.ThemeColors
import app.util5.ColorUtils
import app.android.util.DensityUtils
import com.ch999.lib.common.provider.JiujiContextProvider

/**
 * 聊天信息菜单
 */
interface ChatMenu {
    /**
     * 所有配置的item
     */
    val list: MutableList<Any>

    /**
     * 添加信息行
     */
    fun addActionItem(
        title: CharSequence,
        content: CharSequence? = null,
        onClickListener: View.OnClickListener? = null
    ): Boolean

    /**
     * 创建一个信息行的数据对象
     */
    fun createInfoAction(
        title: CharSequence,
        content: CharSequence?,
        onClickListener: View.OnClickListener?
    ): Any

    /**
     * 添加中心行
     */
    fun addCenterAction(title: CharSequence, onClickListener: View.OnClickListener?): Boolean

    /**
     * 创建一个中心行信息数据
     */
    fun createCenterAction(title: CharSequence, onClickListener: View.OnClickListener?): Any

    /**
     * 直接添加item到当前列表
     */
    fun addItem(item: Any): Boolean

    /**
     * 添加分割线
     */
    fun addDivider(): Boolean

    /**
     * 创建一个分割线数据
     */
    fun createDivider(): SpaceItem

    /**
     * 添加分组
     */
    fun addGroup(block: () -> Unit)

    /**
     * 创建Spacer
     */
    fun createSpacer(): SpaceItem

    /**
     * Helpers take the menu as an argument and call back into its create methods and addItem, so
     * overriding those in an implementation changes what these helpers produce.
     */
    object ChatMenuDefaults {
        fun addCenterActionItem(
            menu: ChatMenu,
            title: CharSequence,
            onClickListener: View.OnClickListener?
        ): Boolean {
            return menu.addItem(menu.createCenterAction(title, onClickListener))
        }


        fun addInfoActionItem(
            menu: ChatMenu,
            title: CharSequence,
            content: CharSequence?,
            onClickListener: View.OnClickListener?
        ): Boolean {
            return menu.addItem(menu.createInfoAction(title, content, onClickListener))
        }

        fun addDividerItem(menu: ChatMenu): Boolean {
            return menu.addItem(menu.createDivider())
        }

        /**
         * The group is whatever build appends between the two size readings. Example: size 3,
         * build adds two items, so start=3 and end=5; index 3 gets isFirst and index 4 gets
         * isLast, and a single item gets both. Items that are not PositionAware still take a
         * position but get no flags.
         */
        fun addGroupItems(menu: ChatMenu, build: () -> Unit) {
            val start = menu.list.size
            build()
            val end = menu.list.size
            for (i in start until end) {
                val item = menu.list.getOrNull(i)
                if (item is PositionAware) {
                    item.isFirst = i == start
                    item.isLast = i == end - 1
                }
            }

            // An empty group adds nothing; the spacer is inserted after flagging, so it sits
            // before the group and shifts it down by one.
            if (end > start) {
                menu.list.add(start, menu.createSpacer())
            }
        }

        /**
         * Spacer is a fixed 10 dp high gap.
         */
        fun createSpacerData(menu: ChatMenu): SpaceItem {
            return SpaceItem(
                height = DensityUtils.dpNumberToPx(10)
            )
        }

        /**
         * Divider is inset 10 dp at the start and coloured with the theme divider colour, read
         * through the application context.
         */
        fun createDividerData(menu: ChatMenu): SpaceItem {
            return SpaceItem(
                marginStart = DensityUtils.dpToPx(10),
                color = ColorUtils.getColor(
                    JiujiContextProvider.getApplication(),
                    ThemeColors.dividerColor
                )
            )
        }

        /**
         * Returns the menu's own list, so each call clears and refills the list returned by the
         * previous call.
         */
        fun buildMenu(menu: ChatMenu, build: (ChatMenu.() -> Unit)): MutableList<Any> {
            val list = menu.list
            list.clear()
            build(menu)
            // Dividers are SpaceItems too, so a menu that already ends with a divider or spacer
            // gets no extra spacer; an empty menu stays empty.
            if (list.isNotEmpty() && list.last() !is SpaceItem) {
                list.add(menu.createSpacer())
            }
            return list
        }

        fun addItemToList(menu: ChatMenu, item: Any): Boolean {
            return menu.list.add(item)
        }
    }
}
