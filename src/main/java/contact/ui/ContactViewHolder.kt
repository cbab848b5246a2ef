/*
 * Renders contact-info rows for a RecyclerView through an abstract holder and four concrete
 * subclasses. Each subclass looks up its child views once in init, then fills them from an
 * ItemsBeanX in bind. Two shared helpers turn item data into behaviour. createTagAdapter builds
 * the chip views for a TagFlowLayout, and handleLinkAction maps a link code from "1" to "4" onto a
 * ContactItemListener callback. Other clicks start a Router navigation with a path taken from the
 * data. Holders are reused, so bind mostly writes both outcomes of a condition, such as a listener
 * or null, instead of assuming a fresh view.
 */
package contact.ui

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.contact.ContactItemListener
import app.dialog5.UiUtils
import app.image.ImageLoader
import app.res.ContactBindingIds
import app.res.ContactViewIds
import app.res.DrawableRes
import app.res.PlaceholderRes
import router.Router
import app.ui2.ColorUtils2
import common.StringUtils
import com.soldalin.contact.bean.ContactUserInfoBean
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

/**
 * 通讯录项目视图持有者基类
 * 
 * 这个抽象类定义了通讯录项目的基本视图持有者结构
 * 它管理不同类型的视图组件，并提供对它们值的操作
 * 
 * 主要职责：
 * - 管理视图组件的绑定
 * - 处理用户交互
 * - 更新UI状态
 * - 提供标签适配器
 * 
 * 支持的项目类型：
 * - DetailViewHolder: 详细信息项
 * - TagViewHolder: 标签列表项
 * - TitleValueViewHolder: 标题-值对项
 * - LinkListViewHolder: 链接列表项
 */
abstract class ContactViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    
    /**
     * 绑定数据到视图组件
     * 
     * 这个抽象方法需要被子类实现，用于将数据绑定到具体的视图组件
     * 
     * @param context 上下文
     * @param data 项目数据
     * @param listener 项目监听器，处理用户交互
     */
    abstract fun bind(context: Context?, data: ContactUserInfoBean.ItemsBeanX, listener: ContactItemListener?)

    /**
     * 创建标签流式布局适配器
     * 
     * 创建一个标签适配器，用于显示标签列表
     * 支持标签点击事件处理
     * 
     * @param listBean 项目数据
     * @param tagDatas 标签数据列表
     * @param mListener 项目监听器
     * @return TagAdapter实例
     */
    fun createTagAdapter(
        listBean: ContactUserInfoBean.ItemsBeanX?,
        tagDatas: List<ContactUserInfoBean.ItemsBeanX.ItemsBean>,
        mListener: ContactItemListener
    ): TagAdapter<*> {
        // The adapter is typed Any, but getView reads tagDatas[position] directly and ignores the
        // o argument. Each call inflates a new chip, so no view is reused between positions.
        return object : TagAdapter<Any>(tagDatas) {
            override fun getView(parent: FlowLayout, position: Int, o: Any?): View {
                // 获取当前标签数据
                val tagDataBean = tagDatas[position]
                // A usable color has the form "textColor,backgroundColor". For example,
                // "#FF0000,#FFEEEE" gives text and border #FF0000 and fill #FFEEEE.
                val color = tagDataBean.color
                
                // 加载标签布局
                val vh = LayoutInflater.from(parent.context)
                    .inflate(ContactBindingIds.item_contact_tag, parent, false)
                val tvTag = vh.findViewById<TextView>(ContactViewIds.tag_text)
                // The 44dp minimum width, converted to pixels for the current display, keeps very
                // short chips such as "+" from shrinking to their text width.
                tvTag.minWidth = UiUtils.dpToPx(parent.context, 44f)
                
                // 创建标签背景
                val drawable =
                    parent.context.resources.getDrawable(DrawableRes.bg_contact_tag).mutate() as GradientDrawable
                
                // A count above 1 is appended after a space, so name "VIP" with count 3 shows "VIP
                // 3". A count of 0 or 1 shows the name alone.
                tvTag.text =
                    if (tagDataBean.count > 1) tagDataBean.name + " " + tagDataBean.count else tagDataBean.name
                // 设置标签颜色
                if (!StringUtils.isEmpty(color) && color!!.contains(",") && !StringUtils.isEmpty(
                        tagDataBean.name
                    )
                ) {
                    // 颜色格式：文字及描边颜色,背景颜色
                    val colors = Regex(",").split(color, 0)
                        .toTypedArray()
                    // The first part drives both the text and the stroke colour, and the second
                    // part drives the fill. Any parts after the second are ignored.
                    tvTag.setTextColor(
                        ColorUtils2.parseColor(
                            colors[0]
                        )
                    )
                    drawable.setColor(
                        ColorUtils2.parseColor(
                            colors[1]
                        )
                    )
                    // The stroke is 1dp converted to pixels and uses the same colour as the text.
                    drawable.setStroke(
                        UiUtils.dpToPx(
                            parent.context,
                            1f
                        ),
                        ColorUtils2.parseColor(
                            colors[0]
                        )
                    )
                } else {
                    // 默认白底白描边，文字用深色
                    tvTag.setTextColor(
                        ColorUtils2.parseColor(
                            "#333333"
                        )
                    )
                    // Without a "text,background" colour the name shows in dark text on a white
                    // fill with a white 1dp border.
                    drawable.setColor(
                        ColorUtils2.parseColor(
                            "#FFFFFF"
                        )
                    )
                    // This default styling is also reached when the name is empty, even if color
                    // holds a well-formed pair.
                    drawable.setStroke(
                        UiUtils.dpToPx(
                            parent.context,
                            1f
                        ),
                        ColorUtils2.parseColor(
                            "#FFFFFF"
                        )
                    )
                }
                // The drawable is assigned only after colouring. The mutate() call above gives
                // each chip its own drawable state, so setColor and setStroke on one chip do not
                // recolour other views loaded from bg_contact_tag.
                tvTag.background = drawable

                // 最后一个“+”标签可点击
                if (position == tagDatas.size - 1 && tagDataBean.name == "+") {
                    // Only the last chip, and only if its name is exactly "+", gets a click
                    // listener. Its link code goes through handleLinkAction together with the
                    // row's listBean. Every other chip is freshly inflated and has no listener.
                    tvTag.setOnClickListener { v: View? ->
                        handleLinkAction(
                            listBean,
                            mListener,
                            tagDataBean.link
                        )
                    }
                }
                // The inflated root is returned rather than tvTag, so the whole item layout
                // becomes the chip in the flow.
                return vh
            }
        }
    }

    /**
     * 统一处理各种link交互
     * 
     * 根据link标识执行相应的用户交互操作
     * 
     * @param listBean 项目数据
     * @param mListener 项目监听器
     * @param link 链接标识
     */
    fun handleLinkAction(
        listBean: ContactUserInfoBean.ItemsBeanX?,
        mListener: ContactItemListener,
        link: String?
    ) {
        // Codes are matched as strings. "1" calls onAdd with no item, while "2", "3" and "4" pass
        // listBean, which may be null, to onRemove, onSelect and onEdit. A null link or any other
        // value does nothing.
        when (link) {
            "1" -> mListener.onAdd()
            "2" -> mListener.onRemove(listBean)
            "3" -> mListener.onSelect(listBean)
            "4" -> mListener.onEdit(listBean)
        }
    }

    /**
     * 标签视图持有者
     * 
     * 显示标题和流式标签列表的项目视图
     * 支持标签点击和更多按钮功能
     */
    class TagViewHolder constructor(itemView: View) : ContactViewHolder(itemView) {
        /**
         * 视图字段
         */
        var mTvTitle: TextView
        /**
         * In this holder, mTvValue shows the more-button name, not the item's value.
         */
        var mTvValue: TextView
        var mLine: View
        /**
         * Holds the chips produced by createTagAdapter from data.items.
         */
        var mTagFlowLayout: TagFlowLayout

        /**
         * 绑定标签视图数据
         * 
         * 将项目数据绑定到标签视图组件
         * 设置标题、更多按钮、标签列表等
         * 
         * @param context 上下文
         * @param data 项目数据
         * @param listener 项目监听器
         */
        override fun bind(
            context: Context?,
            data: ContactUserInfoBean.ItemsBeanX,
            listener: ContactItemListener?
        ) {
            // 设置标题
            mTvTitle.text = data.name
            // 设置更多按钮
            mTvValue.text = data.moreBtn.name
            mTvValue.visibility = if (StringUtils.isEmpty(data.moreBtn.name)) View.GONE else View.VISIBLE
            // 显示或隐藏分割线
            mLine.visibility = if (data.showLine == 1) View.VISIBLE else View.GONE
            // 设置标签列表
            mTagFlowLayout.removeAllViews()
            // A new adapter is set only when items has at least one entry. The removeAllViews call
            // just before empties the flow layout first.
            if (data.items != null && data.items.size > 0) {
                // The listener!! assertion means binding a row with tags requires a non-null
                // listener; otherwise bind throws a NullPointerException.
                mTagFlowLayout.adapter = createTagAdapter(data, data.items, listener!!)
            }
            // 设置更多按钮点击事件
            if (!StringUtils.isEmpty(data.moreBtn.link)){
                // The link is read from data.moreBtn.link at click time. For example, link "4"
                // calls listener.onEdit(data), and the listener must be non-null when the click
                // happens.
                mTvValue.setOnClickListener { v: View? ->
                    handleLinkAction(data, listener!!, data.moreBtn.link)
                }
            } else {
                // Clearing the listener stops a reused holder from keeping the click action of an
                // earlier row.
                mTvValue.setOnClickListener(null)
            }
        }

        /**
         * 构造函数
         * 
         * 通过layout中获取需要编辑的字段
         * 
         * @param itemView 根视图
         */
        init {
            // Every property is non-null, so each of these ids must exist in the layout the
            // factory inflates for this holder.
            mTvTitle = itemView.findViewById(ContactViewIds.tags_title)
            mTvValue = itemView.findViewById(ContactViewIds.tags_more)
            mLine = itemView.findViewById(ContactViewIds.tags_line)
            mTagFlowLayout = itemView.findViewById(ContactViewIds.tags_flow_layout)
        }
    }

    /**
     * 标题-值对视图持有者
     * 
     * 显示简单标题和值字符串的项目视图
     * 最简单的项目类型
     */
    class TitleValueViewHolder constructor(itemView: View) : ContactViewHolder(itemView) {
        /**
         * 视图字段
         */
        var mTvTitle: TextView
        /**
         * mTvKey displays data.value, not a key.
         */
        var mTvKey: TextView
        var mLine: View

        /**
         * 绑定标题-值对视图数据
         * 
         * 将项目数据绑定到标题-值对视图组件
         * 设置标题、值和分割线显示
         * 
         * @param context 上下文
         * @param data 项目数据
         * @param listener 项目监听器
         */
        override fun bind(
            context: Context?,
            data: ContactUserInfoBean.ItemsBeanX,
            listener: ContactItemListener?
        ) {
            // 设置标题
            mTvTitle.text = data.title
            // An empty title collapses to GONE, so a row carrying only a value takes no title
            // space.
            mTvTitle.visibility =
                if (StringUtils.isEmpty(data.title)) View.GONE else View.VISIBLE
            // 设置值
            mTvKey.text = data.value
            // 显示或隐藏分割线
            mLine.visibility = if (data.showLine == 1) View.VISIBLE else View.GONE
        }

        /**
         * 构造函数
         * 
         * 通过layout中获取需要编辑的字段
         * 
         * @param itemView 根视图
         */
        init {
            // The ids belong to item_contact_title_value, which the factory inflates for view type
            // 3.
            mTvTitle = itemView.findViewById(ContactViewIds.title_value_title)
            mTvKey = itemView.findViewById(ContactViewIds.title_value_value)
            mLine = itemView.findViewById(ContactViewIds.title_value_line)
        }
    }

    /**
     * 详细信息视图持有者
     * 
     * 显示包含标签、值、更多按钮、右侧文本等功能的详细信息项目
     * 功能最丰富的项目类型
     */
    // 带小标题的样式
    class DetailViewHolder constructor(itemView: View) : ContactViewHolder(itemView) {
        /**
         * 视图字段
         */
        var mTvTitle: TextView
        /**
         * Shown only when data.spacing == 1.
         */
        var mPaddingHead: View
        var mTvKey: TextView
        var mTvValue: TextView
        var mTvMore: TextView
        /**
         * Toggled by data.showLine == 1.
         */
        var mPaddingLewLine: View
        /**
         * Visible only when the row has no more-button name and rightText has a name.
         */
        var mTvRightText: TextView

        /**
         * 绑定详细信息视图数据
         * 
         * 将项目数据绑定到详细信息视图组件
         * 设置标题、值、更多按钮、右侧文本等
         * 
         * @param context 上下文
         * @param data 项目数据
         * @param listener 项目监听器
         */
        override fun bind(
            context: Context?,
            data: ContactUserInfoBean.ItemsBeanX,
            listener: ContactItemListener?
        ) {
            // 设置标题
            mTvTitle.text = data.title
            // 设置键名
            mTvKey.text = data.name
            // 设置值
            mTvValue.text = data.value
            // 设置更多按钮
            mTvMore.text = data.moreBtn.name
            // Visibility of the more button and the title depends only on whether their strings
            // are empty.
            mTvMore.visibility =
                if (StringUtils.isEmpty(data.moreBtn.name)) View.GONE else View.VISIBLE
            mTvTitle.visibility =
                if (StringUtils.isEmpty(data.title)) View.GONE else View.VISIBLE
            mTvMore.visibility =
                if (StringUtils.isEmpty(data.moreBtn.name)) View.GONE else View.VISIBLE
            
            // 处理右边文本
            if (StringUtils.isEmpty(data.moreBtn.name) && data.rightText != null
                && !StringUtils.isEmpty(data.rightText.name)
                ) {
                    // The right text and the more button never show together, because this branch
                    // requires moreBtn.name to be empty. The text colour falls back to #333333
                    // when rightText.color is empty.
                    mTvRightText.visibility = View.VISIBLE
                    mTvRightText.setTextColor(
                        ColorUtils2.parseColor(
                            if (StringUtils.isEmpty(data.rightText.color)) "#333333" else data.rightText.color
                        )
                    )
                    mTvRightText.text = data.rightText.name
                } else {
                    // Hiding the view here also clears the right text left over from an earlier
                    // row.
                    mTvRightText.visibility = View.GONE
                }

            // 设置布局属性
            mTvTitle.visibility =
                if (StringUtils.isEmpty(data.title)) View.GONE else View.VISIBLE
            // spacing and showLine are compared with 1, so any other value, including 0, hides
            // these spacers.
            mPaddingHead.visibility = if (data.spacing == 1) View.VISIBLE else View.GONE
            mPaddingLewLine.visibility = if (data.showLine == 1) View.VISIBLE else View.GONE
            // 设置值颜色
            mTvValue.setTextColor(
                ColorUtils2.parseColor(
                    if (!StringUtils.isEmpty(data.select.color)) data.select.color else "#333333"
                )
            )
            // 设置点击事件
            itemView.setOnClickListener { view: View? -> this.openContactDetail(data, context, view) }
            // These listeners are set on every bind, replacing an earlier row's listeners, and
            // their lambdas capture this bind's data, listener and context. A tap on the whole row
            // goes to openContactDetail, the more button to onMoreClick, and the right text to
            // onRightTextClick.
            mTvMore.setOnClickListener { view: View? -> onMoreClick(data, listener, view) }
            mTvRightText.setOnClickListener { view: View? -> onRightTextClick(data, context, view) }
            //设置文字可被长按
            if (data.name == "手机" || data.name == "QQ" || data.name == "微信" || data.name == "邮箱") {
                // A value becomes selectable only when the key name is exactly 手机, QQ, 微信 or 邮箱.
                // Every other row resets this to false, so a recycled holder does not carry
                // selection over.
                mTvValue.setTextIsSelectable(true)
            }else{
                mTvValue.setTextIsSelectable(false)
            }
        }

        /**
         * 打开联系人详情
         * 
         * 根据项目数据跳转到联系人详情页面
         * 
         * @param data 项目数据
         * @param context 上下文
         * @param view 视图
         */
        private fun openContactDetail(
            data: ContactUserInfoBean.ItemsBeanX,
            context: Context?,
            view: View?
        ) {
            // A non-empty select.url takes priority: it is routed as is, and the method returns.
            val route = data.select.url
            if (!StringUtils.isEmpty(route)) {
                //跳转联系人详情
                Router.Builder().path(route).context(context).start()
                return
            }
            // select.link is used only when url is empty. It becomes the Ch999ID query value.
            val contactId = data.select.link
            if (!StringUtils.isEmpty(contactId)) {
                // For example, link "123" gives the path "app/contactDetail?Ch999ID=123". When
                // both url and link are empty, tapping the row does nothing.
                Router.Builder().path("app/contactDetail?Ch999ID=$contactId").context(context)
                    .start()
            }
        }

        /**
         * 构造函数
         * 
         * 通过layout中获取需要编辑的字段
         * 
         * @param itemView 根视图
         */
        init {
            // These ids belong to item_contact_detail, which the factory inflates for view type 1.
            mTvTitle = itemView.findViewById(ContactViewIds.detail_title)
            mPaddingHead = itemView.findViewById(ContactViewIds.detail_padding_head)
            mTvKey = itemView.findViewById(ContactViewIds.detail_key)
            mTvValue = itemView.findViewById(ContactViewIds.detail_value)
            mTvMore = itemView.findViewById(ContactViewIds.detail_more)
            mPaddingLewLine = itemView.findViewById(ContactViewIds.detail_line)
            mTvRightText = itemView.findViewById(ContactViewIds.detail_right_text)
        }

        /**
         * This navigates only when rightText exists and has a non-empty url; otherwise the tap is
         * ignored.
         */
        private fun onRightTextClick(data: ContactUserInfoBean.ItemsBeanX, context: Context?, view: View?) {
            val rightText = data.rightText
            if (rightText != null && !StringUtils.isEmpty(rightText.url)){
                Router.Builder().path(rightText.url).context(context).start()
            }
        }

        private fun onMoreClick(
            data: ContactUserInfoBean.ItemsBeanX,
            listener: ContactItemListener?,
            view: View?
        ) {
            // With an empty link, nothing happens and the listener is never dereferenced. A
            // non-empty link requires a non-null listener.
            if (!StringUtils.isEmpty(data.moreBtn.link)){
                handleLinkAction(data, listener!!, data.moreBtn.link)
            }
        }
    }

    /**
     * 链接列表视图持有者
     * 
     * 显示项目列表和更多按钮的项目视图
     * 支持动态添加项目视图
     */
    class LinkListViewHolder constructor(itemView: View) : ContactViewHolder(itemView) {
        /**
         * 视图字段
         */
        var mPaddingHead: View
        var mPaddingLewLine: View
        var mTvTitle: TextView
        var mItemContainer: LinearLayout
        var mGoMore: RelativeLayout
        /**
         * Holds the entry rows. It is visible exactly when mGoMore is hidden, that is, when items
         * is non-empty.
         */
        var mLLFreezeReason: RelativeLayout

        /**
         * 添加项目视图
         * 
         * 为列表项目添加视图到容器中
         * 每个项目显示为带图标和文本的视图
         * 
         * @param context 上下文
         * @param listInfo 项目信息列表
         */
        fun addItemViews(
            context: Context?, listInfo: List<ContactUserInfoBean.ItemsBeanX.ItemsBean>
        ) {
            // Clearing first keeps repeated binds of a reused holder from stacking up entries.
            mItemContainer.removeAllViews()
            // One item_contact_link_entry view is inflated per element and added in list order.
            for (i in listInfo.indices) {
                //加载Item布局
                val itemView =
                    LayoutInflater.from(context).inflate(ContactBindingIds.item_contact_link_entry, mItemContainer, false)
                val mFreezeReason = itemView.findViewById<TextView>(ContactViewIds.link_entry_name)
                val mFreezeStaffImageHead =
                    itemView.findViewById<ImageView>(ContactViewIds.link_entry_image)
                //加载图片资源
                if (!StringUtils.isEmpty(listInfo[i].link)) {
                    //加载图片资源
                    ImageLoader.loadImage(
                        listInfo[i].link,
                        mFreezeStaffImageHead
                    )
                } else {
                    // Each element's link is the image source. An empty link falls back to the
                    // ic_default_head placeholder.
                    ImageLoader.loadResource(
                        PlaceholderRes.ic_default_head,
                        mFreezeStaffImageHead
                    )
                }
                // The entry's label comes from the element's name.
                mFreezeReason.text = listInfo[i].name
                //添加Item到容器当中
                mItemContainer.addView(itemView)
            }
        }

        /**
         * 绑定链接列表视图数据
         * 
         * 将项目数据绑定到链接列表视图组件
         * 设置标题、项目列表、更多按钮等
         * 
         * @param context 上下文
         * @param data 项目数据
         * @param listener 项目监听器
         */
        override fun bind(
            context: Context?,
            data: ContactUserInfoBean.ItemsBeanX,
            listener: ContactItemListener?
        ) {
            mTvTitle.text = data.name
            // Both spacers show only when their flag equals 1.
            mPaddingHead.visibility = if (data.spacing == 1) View.VISIBLE else View.GONE
            mPaddingLewLine.visibility = if (data.showLine == 1) View.VISIBLE else View.GONE
            // The container and mGoMore share one action, handleLinkAction with moreBtn.link. When
            // the link is empty, both listeners are cleared.
            if (!StringUtils.isEmpty(data.moreBtn.link)) {
                mItemContainer.setOnClickListener { view: View? -> onItemsContainerClick(data, listener, view) }
                mGoMore.setOnClickListener { view: View? -> onMoreLayoutClick(data, listener, view) }
            } else {
                mItemContainer.setOnClickListener(null)
                mGoMore.setOnClickListener(null)
            }

            // Exactly one of the two areas shows. When items has entries, the entries are built
            // and shown and mGoMore is hidden. When items is null or empty, mGoMore shows instead.
            if (data.items != null && data.items.size > 0) {
                addItemViews(context, data.items)
                mGoMore.visibility = View.GONE
                mLLFreezeReason.visibility = View.VISIBLE
            } else {
                mGoMore.visibility = View.VISIBLE
                mLLFreezeReason.visibility = View.GONE
            }
        }

        /**
         * The listener!! assertion runs at click time, so a non-null listener is required once a
         * link is set.
         */
        private fun onMoreLayoutClick(
            data: ContactUserInfoBean.ItemsBeanX,
            listener: ContactItemListener?,
            v: View?
        ) {
            handleLinkAction(data,listener!!,data.moreBtn.link)
        }

        /**
         * This performs the same action as onMoreLayoutClick, so a tap anywhere on the entry list
         * behaves like tapping the more area.
         */
        private fun onItemsContainerClick(
            data: ContactUserInfoBean.ItemsBeanX,
            listener: ContactItemListener?,
            v: View?
        ) {
            handleLinkAction(data,listener!!,data.moreBtn.link)
        }

        /**
         * 构造函数
         * 
         * 通过layout中获取需要编辑的字段
         * 
         * @param itemView 根视图
         */
        init {
            // These ids belong to item_contact_link_list, which the factory inflates for view type
            // 5.
            mPaddingHead = itemView.findViewById(ContactViewIds.link_list_padding_head)
            mPaddingLewLine = itemView.findViewById(ContactViewIds.link_list_line)
            mTvTitle = itemView.findViewById(ContactViewIds.link_list_title)
            mItemContainer = itemView.findViewById(ContactViewIds.link_list_container)
            mGoMore = itemView.findViewById(ContactViewIds.link_list_go_more)
            mLLFreezeReason = itemView.findViewById(ContactViewIds.link_list_items)
        }
    }
}
