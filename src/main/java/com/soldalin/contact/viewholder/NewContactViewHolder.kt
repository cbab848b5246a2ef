/*
 * Binds rows of a contact detail list in a RecyclerView, with one ViewHolder subclass per row
 * layout: phone or email, common functions, a plain title and value, and medals. The abstract base
 * holds two shared helpers. goLink turns a link code string into one call on
 * NewContactLinkInterface. getTagAdapter builds the coloured chips shown in a TagFlowLayout. Each
 * subclass looks up its views once in its constructor, and its setData reads one
 * ContactUserInfoBean.ItemsBeanX to set texts, visibility and click listeners. Because holders are
 * reused for other rows, setData resets visibility, selectability and listeners on every bind.
 */
package com.soldalin.contact.viewholder

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ch999.commonUI.UITools
import com.ch999.soldalin.contact.R
import com.soldalin.contact.bean.ContactUserInfoBean
import com.soldalin.contact.contract.NewContactLinkInterface
import router.Router
import com.gardevex.mylib.Tools.Tools
import com.gardevex.mylib.utils.AsynImageUtil
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

/**
 * The nullable itemView is force-unwrapped before it reaches RecyclerView.ViewHolder, so
 * constructing a holder with null throws at once.
 */
abstract class NewContactViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {

    /**
     * Called on each bind with the row's data. The context is passed on to Router and to
     * inflation. Some subclasses force-unwrap newContactLinkInterface when a link is tapped or
     * when chips are built, so callers of those subclasses need to supply a non-null interface.
     */
    abstract fun setData(
        context: Context?,
        itemsBeanX: ContactUserInfoBean.ItemsBeanX,
        newContactLinkInterface: NewContactLinkInterface?
    )

    /**
     * Only the codes "1" to "4" do anything. A null link, or any other code such as "5" or an
     * empty string, returns without a call. Code "1" ignores itemsBeanX, and the other three codes
     * pass it through unchanged.
     */
    fun goLink(
        itemsBeanX: ContactUserInfoBean.ItemsBeanX?,
        newContactLinkInterface: NewContactLinkInterface,
        link: String?
    ) {
        link?.let {
            when (it) {
                "1" -> {//复制文本
                    newContactLinkInterface.copyInfo()
                }
                "2" -> {//常用功能编辑
                    newContactLinkInterface.functionEdit(itemsBeanX)
                }
                "3" -> {//去发送邮件
                    newContactLinkInterface.sendEmail(itemsBeanX)
                }
                "4" -> {//邮箱编辑
                    newContactLinkInterface.emailEdit(itemsBeanX)
                }
            }
        }
    }

    /**
     * Builds one chip per entry of itemsBeans. getView reads itemsBeans[position] directly and
     * ignores the element t passed in by TagAdapter. This works because the adapter was given the
     * same list.
     */
    fun getTagAdapter(
        itemsBeanX: ContactUserInfoBean.ItemsBeanX?,
        itemsBeans: List<ContactUserInfoBean.ItemsBeanX.ItemsBean>,
        newContactLinkInterface: NewContactLinkInterface
    ): TagAdapter<*> {
        return object : TagAdapter<Any?>(itemsBeans) {
            override fun getView(
                parent: FlowLayout,
                position: Int,
                t: Any?
            ): View {
                val itemsBean = itemsBeans[position]
                val color = itemsBean.color
                val tagLayout = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_contact_tag, parent, false)
                val tLayout = tagLayout.findViewById<TextView>(R.id.tv_contact_tag)
                // A minimum width of 44dp stops a one-character label such as "+" from producing a
                // very narrow chip.
                tLayout.minWidth = UITools.dip2px(parent.context, 44f)

                // mutate() gives this chip its own copy of the drawable state. Without it,
                // setColor and setStroke could also recolour every other view that uses
                // bg_blue_stroke.
                val drawable = (parent.context.resources.getDrawable(R.drawable.bg_blue_stroke).mutate() as GradientDrawable)
                // A count above 1 is appended after a space, so name "Call" with count 3 shows
                // "Call 3". A count of 1, 0 or a negative number shows only the name.
                tLayout.text =
                    if (itemsBean.count > 1) itemsBean.name + " " + itemsBean.count else itemsBean.name//文字和数量
                // color 形如 "文字颜色,背景颜色"
                if (!Tools.isEmpty(color)) {
                    // The split colours are only applied when color holds a comma and the name is
                    // non-empty. Any other case draws dark text on a white fill with a white
                    // stroke.
                    if (color.contains(",") && !Tools.isEmpty(itemsBean.name)) {
                        // For example, "#FF0000,#FFEEEE" gives red text, a pale fill and a red 1dp
                        // stroke. The first part is used for both the text and the stroke.
                        // Color.parseColor throws if either part is not a valid colour string.
                        val split = color.split(",".toRegex()).toTypedArray()
                        tLayout.setTextColor(Color.parseColor(split[0]))
                        drawable.setColor(Color.parseColor(split[1]))
                        drawable.setStroke(UITools.dip2px(parent.context, 1f), Color.parseColor(split[0]))
                    } else {
                        tLayout.setTextColor(Color.parseColor("#333333"))
                        drawable.setColor(Color.parseColor("#FFFFFF"))
                        drawable.setStroke(UITools.dip2px(parent.context, 1f), Color.parseColor("#FFFFFF"))
                    }
                } else {
                    tLayout.setTextColor(Color.parseColor("#333333"))
                    drawable.setColor(Color.parseColor("#FFFFFF"))
                    drawable.setStroke(UITools.dip2px(parent.context, 1f), Color.parseColor("#FFFFFF"))
                }
                tLayout.background = drawable
                // Only the last chip, and only when its name is exactly "+", gets a click
                // listener, which routes through goLink with that chip's link. The chip view is
                // inflated fresh on every call, so no listener is carried over from an earlier
                // chip.
                if (position == itemsBeans.size - 1 && itemsBean.getName() == "+") {//常用功能【+】功能
                    tLayout.setOnClickListener {
                        goLink(itemsBeanX, newContactLinkInterface, itemsBean.getLink())
                    }
                }
                return tagLayout
            }
        }
    }


    /**
     * 手机、邮箱 布局
     */
    class TypeOneViewHolder(itemView: View) : NewContactViewHolder(itemView) {
        var title1Tv: TextView = itemView.findViewById<TextView>(R.id.tv_new_contact_type1_title)
        var topLine1V: View = itemView.findViewById<View>(R.id.v_new_contact_type1_top_line)
        var name1Tv: TextView = itemView.findViewById<TextView>(R.id.tv_new_contact_type1_name)
        var value1Tv: TextView = itemView.findViewById<TextView>(R.id.tv_new_contact_type1_value)
        var link1Tv: TextView = itemView.findViewById<TextView>(R.id.tv_new_contact_type1_link)
        var bottomLine1V: View = itemView.findViewById<View>(R.id.v_new_contact_type1_bottom_line)
        var rightTextTv: TextView = itemView.findViewById<TextView>(R.id.tv_new_contact_type1_right)

        /**
         * The more button label (link1Tv) and rightTextTv are never visible together. The right
         * text appears only when the more button name is empty.
         */
        override fun setData(
            context: Context?,
            itemsBeanX: ContactUserInfoBean.ItemsBeanX,
            newContactLinkInterface: NewContactLinkInterface?
        ) {
            title1Tv.text = itemsBeanX.title
            name1Tv.text = itemsBeanX.name
            value1Tv.text = itemsBeanX.value
            link1Tv.text = itemsBeanX.getMoreBtn().getName()
            link1Tv.visibility = if (Tools.isEmpty(itemsBeanX.getMoreBtn().getName())) View.GONE else View.VISIBLE
            title1Tv.visibility = if (Tools.isEmpty(itemsBeanX.title)) View.GONE else View.VISIBLE
            link1Tv.visibility = if (Tools.isEmpty(itemsBeanX.getMoreBtn().getName())) View.GONE else View.VISIBLE

            val rightText = itemsBeanX.getRightText()
            // A rightText object with an empty name is treated the same as a missing one, and the
            // view is hidden.
            if (Tools.isEmpty(itemsBeanX.getMoreBtn().getName()) && rightText != null) {
                if (!Tools.isEmpty(rightText.name)) {
                    rightTextTv.visibility = View.VISIBLE
                    // If rightText has no colour, the text falls back to #333333.
                    val color = if (Tools.isEmpty(rightText.color)) "#333333" else rightText.color
                    rightTextTv.setTextColor(Color.parseColor(color))
                    rightTextTv.text = rightText.name
                } else {
                    rightTextTv.visibility = View.GONE
                }
            } else {
                rightTextTv.visibility = View.GONE
            }
            title1Tv.visibility = if (Tools.isEmpty(itemsBeanX.title)) View.GONE else View.VISIBLE
            // Only spacing == 1 shows the top divider, and only showLine == 1 shows the bottom
            // one. Any other value, including 0, hides them.
            topLine1V.visibility =
                if (itemsBeanX.spacing == 1) View.VISIBLE else View.GONE
            bottomLine1V.visibility = if (itemsBeanX.showLine == 1) View.VISIBLE else View.GONE
            // getSelect() is typed non-null here. Its colour tints the value text, with #333333
            // used when the colour is empty.
            val select: ContactUserInfoBean.ItemsBeanX.SelectBean = itemsBeanX.getSelect()
            val color = if (Tools.isEmpty(select.color)) "#333333" else select.color
            value1Tv.setTextColor(Color.parseColor(color))
            // A tap on the row prefers select.url. Only if the url is empty does it use
            // select.link as the Ch999ID parameter, so link "123" routes to
            // "app/contactDetail?Ch999ID=123". If both are empty, the tap does nothing. The
            // listener is attached on every bind whatever the data.
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (!Tools.isEmpty(itemsBeanX.select.url)) {
                        Router.RouteBuilder().build(itemsBeanX.select.url).create(context).go()
                    } else if (!Tools.isEmpty(itemsBeanX.select.link)) {
                        Router.RouteBuilder().build("app/contactDetail?Ch999ID=" + itemsBeanX.select.link)
                                .create(context).go()
                    }
                }
            })
            // The listener is always attached, but it acts only when the more button has a
            // non-empty link. It then force-unwraps newContactLinkInterface.
            link1Tv.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (!Tools.isEmpty(itemsBeanX.getMoreBtn().getLink())) {
                        goLink(itemsBeanX, newContactLinkInterface!!, itemsBeanX.getMoreBtn().getLink())
                    }
                }
            })

            // rightText is captured when the row is bound. A tap routes only when that object
            // exists and has a non-empty url.
            rightTextTv.setOnClickListener {
                if (rightText != null && !Tools.isEmpty(rightText.url)) {
                    Router.RouteBuilder().build(rightText.url).create(context).go()
                }
            }

            //手机、QQ、微信和邮箱支持长按复制
            if (itemsBeanX.name == "手机" || itemsBeanX.name == "QQ"
                    || itemsBeanX.name == "微信" || itemsBeanX.name == "邮箱") {
                // The names must match exactly. The else branch resets selectability, so a reused
                // holder does not keep it from an earlier phone or email row.
                value1Tv.setTextIsSelectable(true)
            } else {
                value1Tv.setTextIsSelectable(false)
            }

        }
    }

    /**
     * 常用功能
     */
    class TypeTwoViewHolder(itemView: View) : NewContactViewHolder(itemView) {
        var name2Tv: TextView = itemView.findViewById<TextView>(R.id.tv_new_contact_type2_name)
        var link2Tv: TextView = itemView.findViewById<TextView>(R.id.tv_new_contact_type2_link)
        var bottomLine2V: View = itemView.findViewById<View>(R.id.v_new_contact_type2_bottom_line)
        var tagLayout2F: TagFlowLayout = itemView.findViewById<TagFlowLayout>(R.id.tag_new_contact_type2_flow)

        /**
         * Lays out the common-functions row: a name, an optional more link, and a flow of tag
         * chips.
         */
        override fun setData(
            context: Context?,
            itemsBeanX: ContactUserInfoBean.ItemsBeanX,
            newContactLinkInterface: NewContactLinkInterface?
        ) {
            name2Tv.text = itemsBeanX.name
            link2Tv.text = itemsBeanX.getMoreBtn().getName()
            link2Tv.visibility = if (Tools.isEmpty(itemsBeanX.getMoreBtn().getName())) View.GONE else View.VISIBLE
            bottomLine2V.visibility = if (itemsBeanX.showLine == 1) View.VISIBLE else View.GONE
            // Existing chip views are removed first. A new adapter is set only when the item list
            // is non-null and non-empty, and building that adapter force-unwraps the interface.
            tagLayout2F.removeAllViews()
            var itemsBeans = itemsBeanX.getItems()
            if (itemsBeans != null && itemsBeans.size > 0) {
                tagLayout2F.adapter = getTagAdapter(itemsBeanX, itemsBeans, newContactLinkInterface!!)
            }
            if (!Tools.isEmpty(itemsBeanX.getMoreBtn().getLink())) {
                link2Tv.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        goLink(itemsBeanX, newContactLinkInterface!!, itemsBeanX.getMoreBtn().getLink())
                    }
                })
            } else {
                // Clearing the listener stops a recycled holder from running the previous row's
                // more link action.
                link2Tv.setOnClickListener(null)
            }
        }
    }

    /**
     * Shows only a title and a value. The title view is hidden when the title is empty, and
     * showLine == 1 controls the bottom divider.
     */
    class TypeThreeHolder(itemView: View) : NewContactViewHolder(itemView) {
        var title3Tv: TextView = itemView.findViewById<TextView>(R.id.tv_new_contact_type3_title)
        var value3Tv: TextView = itemView.findViewById<TextView>(R.id.tv_new_contact_type3_value)
        var bottomLine3V: View = itemView.findViewById<View>(R.id.v_new_contact_type3_bottom_line)

        override fun setData(
            context: Context?,
            itemsBeanX: ContactUserInfoBean.ItemsBeanX,
            newContactLinkInterface: NewContactLinkInterface?
        ) {
            title3Tv.text = itemsBeanX.title
            title3Tv.visibility = if (Tools.isEmpty(itemsBeanX.title)) View.GONE else View.VISIBLE
            value3Tv.text = itemsBeanX.value
            bottomLine3V.visibility = if (itemsBeanX.showLine == 1) View.VISIBLE else View.GONE
        }
    }

    /**
     * 勋章
     */
    class TypeFiveHolder(itemView: View) : NewContactViewHolder(itemView) {
        var topLine5: View = itemView.findViewById<View>(R.id.v_new_contact_type5_top_line)
        var bottomLine5: View = itemView.findViewById<View>(R.id.v_new_contact_type5_bottom_line)
        var name5Tv: TextView = itemView.findViewById<TextView>(R.id.tv_new_contact_type5_name)
        var layout5Ll: LinearLayout = itemView.findViewById<LinearLayout>(R.id.ll_new_contact_type5_layout)
        var noMedal5Rl: RelativeLayout = itemView.findViewById<RelativeLayout>(R.id.rl_new_contact_type5_no_medal)
        var hasMedal5Rl: RelativeLayout = itemView.findViewById<RelativeLayout>(R.id.rl_new_contact_type5_has_medal)
        override fun setData(
            context: Context?,
            itemsBeanX: ContactUserInfoBean.ItemsBeanX,
            newContactLinkInterface: NewContactLinkInterface?
        ) {
            name5Tv.text = itemsBeanX.name
            topLine5.visibility = if (itemsBeanX.spacing == 1) View.VISIBLE else View.GONE
            bottomLine5.visibility = if (itemsBeanX.showLine == 1) View.VISIBLE else View.GONE
            // The medal strip and the "no medal" placeholder share the same goLink action. Both
            // listeners are cleared when the link is empty.
            if (!Tools.isEmpty(itemsBeanX.getMoreBtn().getLink())) {
                layout5Ll.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        goLink(itemsBeanX, newContactLinkInterface!!, itemsBeanX.getMoreBtn().getLink())
                    }
                })
                noMedal5Rl.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        goLink(itemsBeanX, newContactLinkInterface!!, itemsBeanX.getMoreBtn().getLink())
                    }
                })
            } else {
                layout5Ll.setOnClickListener(null)
                noMedal5Rl.setOnClickListener(null)
            }
            var itemsBeans = itemsBeanX.getItems()
            // Exactly one of hasMedal5Rl and noMedal5Rl is visible after each bind. A null or
            // empty list shows the placeholder and leaves layout5Ll untouched.
            if (itemsBeans != null && itemsBeans.size > 0) {
                setLayoutData(context, itemsBeans)
                noMedal5Rl.visibility = View.GONE
                hasMedal5Rl.visibility = View.VISIBLE
            } else {
                noMedal5Rl.visibility = View.VISIBLE
                hasMedal5Rl.visibility = View.GONE
            }

        }

        /**
         * Rebuilds the medal strip from scratch. Earlier children are removed, and then one
         * item_contact_medal view is added per entry, in list order.
         */
        private fun setLayoutData(
            context: Context?,
            itemsBeans: List<ContactUserInfoBean.ItemsBeanX.ItemsBean>
        ) {
            layout5Ll.removeAllViews()
            var medalLayout: View
            var size = itemsBeans.size
            for (i in 0 until size) {
                medalLayout = LayoutInflater.from(context)
                        .inflate(R.layout.item_contact_medal, layout5Ll, false)
                var name = medalLayout.findViewById<TextView>(R.id.tv_contact_medal_text)
                val imageView = medalLayout.findViewById<ImageView>(R.id.iv_contact_medal_img)
                // For medals, getLink() supplies the image source. An empty link falls back to the
                // bundled icon_default_medal resource.
                if (!Tools.isEmpty(itemsBeans[i].getLink())) {
                    AsynImageUtil.display(itemsBeans[i].getLink(), imageView)
                } else {
                    AsynImageUtil.display(R.mipmap.icon_default_medal, imageView)
                }
                name.text = itemsBeans[i].getName()
                layout5Ll.addView(medalLayout)
            }
        }
    }
}
