/*
 * Renders a multi-type profile form in a RecyclerView, where each item's view type picks a binder
 * that fills the row from a PartnerProfileParentData or PartnerProfileFloorData and wires its
 * listeners. Parent rows nest a fresh PartnerProfileAdapter for their child list and pass it the
 * same clickHelper, so rows at every level report through the same callbacks. Switches, number
 * fields, file lists and member grids write user changes straight back into the bound data
 * objects, so the list items carry the form state. Other edits are handed to clickHelper's
 * floorCallback along with this adapter, the row's adapter position, and a code of 0 or 1. Number
 * rows keep one debounced text subscription per view holder, and it is cancelled whenever that
 * holder is bound again.
 */
package app.user.adapter

import errors.ErrorReporter
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SpanUtils
import com.ch999.soldalin.base.bean.AdjunctUploadFileBean
import com.ch999.soldalin.base.bean.OurSideMember
import com.ch999.soldalin.base.bean.PartnerProfileFloorData
import com.ch999.soldalin.base.bean.PartnerProfileParentData
import com.ch999.soldalin.base.vew.widget.amfile.AMFileView
import com.ch999.soldalin.user.util.PartnerProfileHelper
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.js.custom.widget.DeleteEditText
import com.kyleduo.switchbutton.SwitchButton
import app.ui2.ColorUtils2
import app.ui4.DialogUtils
import app.ui5.setTextWithTag
import app.util5.dp
import app.image.ImageLoader
import app.res2.AboutUsItems
import app.res2.ColorRes
import app.res2.DrawableIds
import app.res2.LayoutRes
import app.res2.ResourceIds
import java.util.concurrent.TimeUnit
import com.jakewharton.rxbinding.widget.RxTextView
import rx.android.schedulers.AndroidSchedulers
import rx.Subscription

/**
 * When clickHelper is null, every row and parent click is ignored, because each callback
 * invocation here is null-safe.
 */
class PartnerProfileAdapter(val clickHelper: PartnerProfileHelper? = null) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {

    /**
     * Keyed by view holder so that rebinding a recycled holder can cancel its previous
     * subscription first. Without that, the old subscription's closure would keep writing newly
     * typed text into the previous row's data object.
     */
    private val numberSubscriptions = HashMap<BaseViewHolder, Subscription>()

    /**
     * The numbers are the item types that each entity's itemType must match, and convert
     * dispatches on the same numbers.
     */
    init {
        //父布局
        addItemType(1, LayoutRes.item_partner_profile_parent)
        //项目标题，内容布局
        addItemType(2, LayoutRes.item_partner_profile_title_content)
        //文本选择布局
        addItemType(3, LayoutRes.item_partner_profile_select)
        //数字输入布局
        addItemType(4, LayoutRes.item_partner_profile_number_input)
        //文本输入布局
        addItemType(5, LayoutRes.item_partner_profile_text_input)
        //文件布局
        addItemType(6, LayoutRes.item_partner_profile_file)
        //我方成员布局
        addItemType(7, LayoutRes.item_partner_profile_member)
        //头像模式
        addItemType(8, LayoutRes.item_partner_profile_head)
        //头像内容模式
        addItemType(10, LayoutRes.item_partner_profile_head_content)
        //评价
        addItemType(9, LayoutRes.item_partner_profile_rate)
        //信息布局
        addItemType(11, LayoutRes.item_partner_profile_info)
    }

    /**
     * Each branch casts the item itself and skips binding when the item has the wrong class, so a
     * mismatched entity leaves the recycled view as it was.
     */
    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        when (holder.itemViewType) {
            1 -> {
                bindParentRow(holder, item)
            }

            2 -> {
                bindTitleContent(holder, item)
            }

            3 -> {
                bindSelectableText(holder, item)
            }

            4 -> {
                bindNumberInput(holder, item)
            }

            5 -> {
                bindEditableText(holder, item)
            }

            6 -> {
                bindFileView(holder, item)
            }

            7 -> {
                bindMemberGrid(holder, item)
            }

            10 -> {
                bindMemberAvatar(holder, item)
            }

            9 -> {
                bindRating(holder, item)
            }

            11 -> {
                bindInfoRow(holder, item)
            }
        }
    }

    /**
     * Only focusability changes, so a read-only field can't take focus or bring up the keyboard,
     * but code can still set its text. A null receiver does nothing.
     */
    private fun EditText?.setEditable(isEdit: Boolean) {
        this?.isFocusable = isEdit
        this?.isFocusableInTouchMode = isEdit
    }

    /**
     * Any failure to parse the colour string is reported and replaced with the default text
     * colour, so a malformed colour value never aborts binding.
     */
    private fun colorOf(key: String): Int {
        return runCatching { ColorUtils2.parse(key) }
            .onFailure { ErrorReporter.reportError(it) }
            .getOrElse { ColorUtils2.getColor(ColorRes.default_text) }
    }

    private fun bindFileView(
        helper: BaseViewHolder,
        entity: MultiItemEntity
    ) {
        (entity as? PartnerProfileFloorData)?.let { data ->
            val fileView = helper.getView<AMFileView>(ResourceIds.am_file_view).apply {
                setTitleHide(true)
                setAdapterEditMode(!data.editable)
                setEnableEdit(data.editable)
            }

            // The listener below rewrites this captured list object in place and never assigns a
            // new list back to data.
            val currentList = data.fileList

            fileView.setData(currentList)

            fileView.setOnDataChangeListener(object : AMFileView.OnDataChangeListener {
                override fun onDataChanged(files: List<AdjunctUploadFileBean>) {
                    // Rebuilds the list from scratch. In edit mode a blank AdjunctUploadFileBean
                    // goes first and the files follow, so two files give three entries when
                    // editable and two when read-only.
                    currentList.clear()
                    if (data.editable) {
                        currentList.add(AdjunctUploadFileBean("", ""))
                    }
                    currentList.addAll(files)
                }

                override fun onDataAdded(file: AdjunctUploadFileBean) {
                    // Appends after the existing entries without adding another blank entry.
                    currentList.add(file)
                }
            })
        }
    }

    /**
     * 信息内容布局
     */
    private fun bindInfoRow(helper: BaseViewHolder, entity: MultiItemEntity) {
        (entity as? PartnerProfileFloorData)?.let { data ->
            helper.setText(ResourceIds.tv_info_title, data.title)
                .setText(ResourceIds.tv_info_subtitle, data.subtitle)
                .setText(ResourceIds.tv_info_content, data.content)
                .setVisible(ResourceIds.view_top_line, data.showTopLine)
                .setVisible(ResourceIds.view_bottom_line, data.showBottomLine)

            // Rows that show a bottom line sit flush against the next row, and rows without one
            // get a 15dp gap. Assigning layoutParams back makes the margin change take effect, and
            // the cast requires the row to be a direct RecyclerView child.
            val lp = helper.itemView.layoutParams as RecyclerView.LayoutParams
            lp.bottomMargin = if (data.showBottomLine) 0 else 15.dp
            helper.itemView.layoutParams = lp
        }
    }

    /**
     * 输入文本布局
     */
    private fun bindEditableText(
        helper: BaseViewHolder,
        entity: MultiItemEntity
    ) {
        (entity as? PartnerProfileFloorData)?.let { data ->
            val editText = helper.setText(ResourceIds.tv_input_content, data.content ?: "")
                .getView<TextView>(ResourceIds.tv_input_content).apply {
                    // The placeholder hint appears only in edit mode. Read-only rows, and rows
                    // with a null placeholder, get an empty hint.
                    hint = (if (data.editable) data.placeholder else null) ?: ""
                    // Read-only content can be selected, for example to copy it, while editable
                    // content can't.
                    setTextIsSelectable(!data.editable)
                }


            // useSpan is true only when the row is both editable and required. The same rule is
            // used for every titled row below.
            helper
                .getView<TextView>(ResourceIds.tv_input_title)
                .setTextWithTag(
                    content = data.title ?: "",
                    useSpan = data.editable && data.required
                )

            // Typing does not happen in place here. A tap on an editable row calls floorCallback
            // with code 0, and taps on read-only rows do nothing.
            editText.setOnClickListener {
                if (data.editable) clickHelper?.floorCallback?.invoke(data, this, helper.bindingAdapterPosition, 0)
            }
        }
    }

    /**
     * 父布局
     */
    private fun bindParentRow(
        helper: BaseViewHolder,
        entity: MultiItemEntity
    ) {
        (entity as? PartnerProfileParentData)?.let { data ->
            val tvFloorName = helper.getView<TextView>(ResourceIds.tv_floor_name)
            // All three right-side widgets share one row, and at most one of them is shown per
            // bind.
            val layoutParent = helper.getView<ConstraintLayout>(ResourceIds.layout_parent)
            val tvRight = helper.getView<TextView>(ResourceIds.tv_right)
            val tvRanked = helper.getView<TextView>(ResourceIds.tv_ranked)
            val swBtn = helper.getView<SwitchButton>(ResourceIds.sw_btn)

            // Recycled holders may still show the last row's widget. Clearing the switch listener
            // before isChecked is set keeps the old row's listener from writing into the old data.
            tvRight.visibility = View.GONE
            tvRanked.visibility = View.GONE
            swBtn.visibility = View.GONE
            swBtn.setOnCheckedChangeListener(null)

            // rightType 1 shows coloured text and rightType 2 shows the ranked text, both only
            // when rightName is not blank. rightType 3 shows a switch that is checked when value
            // is "1". Any other rightType leaves all three widgets hidden.
            if (data.rightType == 1 && !data.rightName.isNullOrBlank()) {
                tvRight.visibility = View.VISIBLE
                tvRight.text = data.rightName
                tvRight.setTextColor(colorOf(data.rightTextColor))
            } else if (data.rightType == 2 && !data.rightName.isNullOrBlank()) {
                tvRanked.visibility = View.VISIBLE
                tvRanked.text = data.rightName
            } else if (data.rightType == 3) {
                swBtn.visibility = View.VISIBLE
                swBtn.isChecked = data.value == "1"
            }

            // Attached after isChecked is set, so the initial state doesn't fire it. The switch
            // writes "1" or "0" into value only when action is 3.
            swBtn.setOnCheckedChangeListener { _, isChecked ->
                if (data.action == 3) data.value = if (isChecked) "1" else "0"
            }

            // The row title is made of floorTitle, then an optional 14sp subtitle, then a "*" in
            // the required-mark colour for rows that are editable and required.
            SpanUtils.with(tvFloorName)
                .append(data.floorTitle ?: "")
                .apply {
                    if (!data.floorSubtitle.isNullOrBlank())
                        append(data.floorSubtitle ?: "")
                            .setFontSize(14, true)
                }
                .apply {
                    if (data.editable && data.required) {
                        append("*").setForegroundColor(ColorUtils2.getColor(ColorRes.required_mark))
                    }
                }
                .create()


            // A new child adapter is built on every bind, with its own subscription map, and it
            // shares clickHelper. For an empty child list the adapter is detached, so a recycled
            // holder doesn't keep showing another parent's children.
            if (data.childList.isNotEmpty()) {
                val childRv = helper.getView<RecyclerView>(ResourceIds.rv_child)
                val adapter = PartnerProfileAdapter(clickHelper)
                childRv.layoutManager = LinearLayoutManager(childRv.context)
                childRv.adapter = adapter
                adapter.setList(data.childList)
            } else {
                helper.getView<RecyclerView>(ResourceIds.rv_child).adapter = null
            }

            // Parent clicks are forwarded whatever the row's editable state is.
            layoutParent.setOnClickListener {
                clickHelper?.parentCallback?.invoke(data)
            }
        }
    }

    /**
     * 评分布局
     */
    private fun bindRating(
        helper: BaseViewHolder,
        entity: MultiItemEntity
    ) {
        (entity as? PartnerProfileFloorData)?.let { data ->
            helper.setText(ResourceIds.tv_rate_title, data.title)
                .getView<RatingBar>(ResourceIds.rating_bar)
                .apply {
                    // star is shown as the RatingBar's rating after conversion to Float.
                    rating = data.star.toFloat()
                }
        }
    }

    /**
     * 头部布局
     */
    private fun bindMemberAvatar(
        helper: BaseViewHolder,
        entity: MultiItemEntity
    ) {
        // Only the first member is shown. A wrong entity class, a null list or an empty list all
        // result in a null avatar.
        val data = entity as? PartnerProfileFloorData
        val avatar = data?.memberList?.getOrNull(0)

        val imgAvatar = helper.getView<ShapeableImageView>(ResourceIds.iv_avatar)
        val tvName = helper.getView<TextView>(ResourceIds.tv_avatar_name)

        // The name is cleared before the branches run, so a recycled holder never keeps the
        // previous row's name.
        tvName.text = avatar?.ch999Name ?: ""

        avatar?.let {
            // A blank headImg falls back to the default avatar drawable, and anything else is
            // loaded as a URL.
            if (it.headImg.isNullOrBlank()) imgAvatar.setImageResource(DrawableIds.default_avatar)
            else ImageLoader.loadUrl(it.headImg, imgAvatar)

            tvName.visibility = if (it.ch999Name.isNullOrEmpty()) View.GONE else View.VISIBLE
        } ?: run {
            // With no member, the add icon and a hidden name appear only in edit mode. Read-only
            // rows show the default avatar with a hidden name.
            if (data?.editable == true) {
                // The add icon appears only when the row is editable and has no member, and this
                // is what a tap on the row then fills in.
                imgAvatar.setImageResource(AboutUsItems.add_member)
                helper.setText(ResourceIds.tv_avatar_name, "")
                tvName.visibility = View.GONE
            } else {
                imgAvatar.setImageResource(DrawableIds.default_avatar)
                tvName.visibility = View.GONE
            }
        }

        // Only editable rows respond to taps, with code 0. A non-floor entity leaves data null, so
        // the row ignores taps.
        helper.itemView.setOnClickListener {
            if (data?.editable == true) clickHelper?.floorCallback?.invoke(data, this, helper.bindingAdapterPosition, 0)
        }
    }

    /**
     * 成员布局
     */
    private fun bindMemberGrid(
        helper: BaseViewHolder,
        entity: MultiItemEntity
    ) {

        (entity as? PartnerProfileFloorData)?.let { data ->

            helper.getView<TextView>(ResourceIds.tv_member_title)
                .setTextWithTag(
                    content = data.title ?: "",
                    useSpan = data.editable && data.required
                )

            // A new grid adapter with five columns is created on every bind, replacing whatever
            // the recycled holder had before.
            val rv = helper.getView<RecyclerView>(ResourceIds.rv_member)
            val memberAdapter = OurSideMemberAdapter()

            rv.layoutManager = GridLayoutManager(rv.context, 5)
            rv.adapter = memberAdapter
            val currentList = data.memberList

            currentList?.let { list ->

                // 如果是编辑状态，添加一个“+”号用于选人
                if (data.editable) {
                    // Looking for an existing "+" entry keeps repeated binds from appending a
                    // second one. The "+" entry is stored in the entity's own memberList, and its
                    // type is 1 when action is 4 and 0 otherwise.
                    val addBtn = list.find { it?.ch999Name == "+" }

                    if (addBtn == null) {
                        val btn = OurSideMember(
                            type = if (data.action == 4) 1 else 0,
                            ch999Name = "+"
                        )
                        list.add(btn)
                    }
                }

                // When memberList is null the grid adapter is never given a list, and taps find no
                // item.
                memberAdapter.setList(list)
            }


            memberAdapter.setOnItemClickListener { _, _, position ->
                /**
                 * 查看状态不允许选择
                 */
                if (!data.editable) return@setOnItemClickListener

                // The position is read against currentList, so it depends on the grid showing that
                // list in the same order.
                val item = currentList?.getOrNull(position)

                // 点击的是添加按钮
                if (item?.ch999Name == "+") {
                    // The size count includes the "+" entry. With maxLength 3, three members plus
                    // "+" makes 4 > 3 and shows the warning, while two members plus "+" makes 3
                    // and opens the picker. The !! cannot fail here, because a matched item
                    // implies the list is non-null.
                    if (currentList!!.size > data.maxLength) {
                        DialogUtils.showWarningOkDialog(
                            context,
                            "只能选择${data.maxLength}个人",
                            false
                        )
                    } else {
                        clickHelper?.floorCallback?.invoke(data, this, helper.bindingAdapterPosition, 0)
                    }
                } else {
                    // Tapping any other entry removes that member in place, refreshes the grid,
                    // and reports the change with code 1.
                    currentList?.removeAt(position)
                    memberAdapter.setList(currentList)
                    clickHelper?.floorCallback?.invoke(data, this, helper.bindingAdapterPosition, 1)
                }
            }
        }
    }

    /**
     * 文本选择布局
     */
    private fun bindSelectableText(
        helper: BaseViewHolder,
        entity: MultiItemEntity
    ) {
        (entity as? PartnerProfileFloorData)?.let { data ->
            helper.setText(
                ResourceIds.tv_select_content, data.content.takeUnless { it.isNullOrBlank() } ?: data.placeholder)
                .setGone(ResourceIds.iv_select_arrow, !data.editable)
                .getView<TextView>(ResourceIds.tv_select_title)
                .setTextWithTag(
                    content = data.title ?: "",
                    useSpan = data.editable && data.required
                )

            // Only editable rows forward taps, with code 0. The arrow is hidden on read-only rows,
            // so those rows look inert.
            helper.itemView.setOnClickListener {
                if (data.editable) clickHelper?.floorCallback?.invoke(
                    data,
                    this,
                    helper.bindingAdapterPosition,
                    0
                )
            }
        }
    }

    /**
     * 数字输入布局
     */
    private fun bindNumberInput(
        helper: BaseViewHolder,
        entity: MultiItemEntity
    ) {
        (entity as? PartnerProfileFloorData)?.let { data ->
            numberSubscriptions.remove(helper)?.unsubscribe()
            // The previous subscription for this holder has just been cancelled, and the new one
            // is stored under the same key. The unit label is gone when unit is blank.
            numberSubscriptions[helper] = helper.setText(ResourceIds.et_number, data.content ?: "")
                .setText(ResourceIds.tv_unit, data.unit)
                .setGone(ResourceIds.tv_unit, data.unit.isNullOrBlank())
                .getView<DeleteEditText>(ResourceIds.et_number)
                .apply {
                    hint = data.placeholder ?: ""
                    // Filters, input type and focusability are set again on every bind, because a
                    // recycled field may still carry another row's settings.
                    setEditable(data.editable)
                    applyMaxLength(data.maxLength)
                    data.inputType.let { inputType -> setInputType(inputType) }
                }
                .let { RxTextView.textChanges(it) }
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // textChanges emits the current text on subscribe, so about 200 ms after
                    // binding the content is written back once even without typing. content is
                    // always updated. When action is 5 the text goes to personnelCost.day, or
                    // nowhere if personnelCost is null, and for other actions it is mirrored into
                    // value.
                    data.content = it.toString()
                    if (data.action == 5) {
                        //工序日工时
                        data.personnelCost?.let { cost ->
                            cost.day = it.toString()
                        }
                    } else {
                        data.value = it.toString()
                    }
                }
            // The title is set after the field chain, and its required marker follows the same
            // editable-and-required rule as the other rows.
            helper.getView<TextView>(ResourceIds.tv_number_title)
                .setTextWithTag(
                    content = data.title ?: "",
                    useSpan = data.editable && data.required
                )
        }
    }

    /**
     * 标题内容布局
     */
    private fun bindTitleContent(
        helper: BaseViewHolder,
        entity: MultiItemEntity
    ) {
        (entity as? PartnerProfileFloorData)?.let { data ->
            helper.setText(ResourceIds.tv_title, data.title ?: "")
                .setText(ResourceIds.tv_content, data.content)
        }
    }
}
