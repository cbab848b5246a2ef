/*
 * Renders a partner detail screen as a multi-type RecyclerView list, where each row's integer item
 * type selects both a layout and a binder method in convert. Section rows such as company, member
 * and group blocks hold their own nested RecyclerView, and that list is driven by another instance
 * of this same adapter built through childAdapter. The two click callbacks are copied into each
 * nested adapter when it is created, so they must be set before those rows are first bound. The
 * collapsedHeight field is shared by every expandable benefits section, and expand state and
 * measured heights are kept on the row's data object so they survive view recycling.
 */
package app.user.adapter

import errors.ErrorReporter
import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.ch999.soldalin.base.vew.widget.CustomHorizontalLayout
import com.ch999.soldalin.base.vew.widget.RoundButton
import com.ch999.soldalin.user.bean.BaseInfoEntity
import com.ch999.soldalin.user.bean.PartnerDataEntity
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gcssloop.widget.RCImageView
import filepreview.PreviewFacade
import app.image.ImageLoader
import app.res2.ColorRes
import app.res2.DrawableIds
import app.res2.ImageIds
import app.res2.LayoutRes
import app.res2.ResourceIds
import app.ui2.ColorUtils2
import app.ui4.DialogUtils
import app.ui4.StyledGradientDrawable
import app.util4.PageRouter
import app.android.util.DensityUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter

/**
 * Binds heterogeneous MultiItemEntity rows; some types share a layout, so types 6 and 8 both fill
 * tvGroupTitle and rvGroup, and types 2 and 10 both use the chlSingleInfo view.
 */
class PartnerInfoAdapter(dataList: MutableList<MultiItemEntity>) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(dataList) {

    /**
     * Pairs each item type number with the layout inflated for it; the numbers here must match the
     * ones used in convert and carried by the entity classes.
     */
    init {
        addItemType(1, LayoutRes.itemCompanyInfo)
        addItemType(3, LayoutRes.itemExpandInfo)
        addItemType(2, LayoutRes.itemSingleInfo)
        addItemType(13, LayoutRes.itemProgressPay)
        addItemType(5, LayoutRes.itemContracts)
        addItemType(6, LayoutRes.itemInfoGroup)
        addItemType(9, LayoutRes.itemMemberDetails)
        addItemType(8, LayoutRes.itemInfoGroup)
        addItemType(10, LayoutRes.itemSingleInfo)
        addItemType(12, LayoutRes.itemStatic)
        addItemType(14, LayoutRes.itemRecordLog)
        addItemType(15, LayoutRes.itemDomainUrls)
        addItemType(16, LayoutRes.itemBenefits)
        addItemType(17, LayoutRes.itemBenefitsRecord)
        addItemType(18, LayoutRes.itemFollowRecord)
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        // Each branch uses a safe cast, so a row whose type number does not match its class
        // reaches its binder as null, and each binder treats null its own way; a type with no
        // branch keeps its inflated layout as it is.
        when (item.itemType) {
            1 -> bindCompanyInfo(
                item as? BaseInfoEntity.CompanyInfoData, holder
            )

            3 -> bindExpandInfo(
                item as? BaseInfoEntity.ExpandInfoData, holder
            )

            2 -> bindSingleInfo(
                item as? BaseInfoEntity.SingleInfoData, holder
            )

            9 -> bindMemberEntity(
                item as? BaseInfoEntity.MemberInfoEntity, holder
            )

            13 -> bindProgressPay(
                item as? BaseInfoEntity.ProgressPayData, holder
            )

            5 -> bindContracts(
                item as? BaseInfoEntity.ContractsInfoData, holder
            )

            6 -> bindMemberInfo(
                item as? BaseInfoEntity.MemberInfoData, holder
            )

            8 -> bindMatchMarkeGroup(
                item as? BaseInfoEntity.MatchMarkeInfoData, holder
            )

            10 -> bindMatchMarkeSingle(
                item as? BaseInfoEntity.MatchMarkeSingleInfoData, holder
            )

            14 -> bindRecordLog(
                item as? BaseInfoEntity.RecordLogInfoData, holder
            )

            15 -> bindDomainInfo(item as? BaseInfoEntity.UrlAndWxData, holder)
            16 -> bindBenefits(
                item as? BaseInfoEntity.BenefitsData, holder
            )
            17 -> bindBenefitsRecord(
                item as? BaseInfoEntity.BenefitsRecordData, holder
            )
            18 -> bindFollowRecord(
                item as? BaseInfoEntity.FollowRecordData, holder
            )
        }

    }

    /**
     * Shows a titled block whose rows are listed in a nested vertical list, and sets margins on
     * the whole item depending on isMargin.
     */
    fun bindCompanyInfo(data: BaseInfoEntity.CompanyInfoData?, holder: BaseViewHolder) {
        holder.getViewOrNull<CustomHorizontalLayout>(ResourceIds.chlCompanyTitle)?.setLeftText(data?.title)
        // Only a non-null empty title counts as empty: "" gives true and hides the header, while a
        // null title gives false and leaves an empty header visible.
        val isTitleEmpty = data?.title != null && data.title!!.isEmpty()
        // When isMargin is false the margin view is always hidden; otherwise it follows the title,
        // so a margined block with an empty title also loses its spacer.
        if (data != null && !data.isMargin) {
            holder.setGone(ResourceIds.vCompanyMargin, true)
        } else {
            holder.setGone(ResourceIds.vCompanyMargin, isTitleEmpty)
        }
        holder.setGone(ResourceIds.chlCompanyTitle, isTitleEmpty)
        val rv = holder.getViewOrNull<RecyclerView>(ResourceIds.rvCompanyInfo)
        if (rv != null) {
            if (rv.adapter == null) {
                rv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                // The elvis return leaves the whole method, so when data or its list is null the
                // item's margins below are not updated for this bind.
                rv.adapter = childAdapter(data?.data ?: return)
            } else {
                (rv.adapter as? PartnerInfoAdapter)?.setList(data?.data)
            }
        }
        // With isMargin true the item gets 10dp converted to pixels on the left, right and bottom;
        // otherwise all three margins are reset to 0.
        val horizontal = if (data != null && data.isMargin) DensityUtils.dpToPx(10f) else 0
        val lp = holder.itemView.layoutParams
        if (lp is RecyclerView.LayoutParams) {
            lp.setMargins(horizontal, 0, horizontal, horizontal)
        }
    }

    /**
     * Shows a collapsible section whose height is animated; unlike the other section binders, it
     * builds a new nested adapter and layout manager on every bind.
     */
    fun bindExpandInfo(data: BaseInfoEntity.ExpandInfoData?, holder: BaseViewHolder) {
        // Sections whose title contains this substring keep their first child row visible when
        // collapsed instead of shrinking to zero height.
        val isBenefits = data?.title?.contains("权益值") == true
        val ctlInfo = holder.getView<CustomHorizontalLayout>(ResourceIds.chlExpandTitle)
        ctlInfo.setLeftText(data?.title)
        val memberInfoRc = holder.getView<RecyclerView>(ResourceIds.rvExpandInfo)
        memberInfoRc.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val adapter = childAdapter(data?.data ?: return)
        memberInfoRc.adapter = adapter
        // An expandHeight of 0 or less means the full height has not been measured yet; once
        // stored on the data object, later binds skip measuring.
        if (data.expandHeight <= 0) {
            // 首次渲染：先测量原始高度用于展开动画，再按折叠态高度显示
            memberInfoRc.layoutParams = memberInfoRc.layoutParams.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
            // Deferred until after layout so measuredHeight holds the wrap-content height; only
            // then is a collapsed section shrunk to its collapsed size.
            memberInfoRc.post {
                data.expandHeight = memberInfoRc.measuredHeight
                if (isBenefits) {
                    // collapsedHeight is a single adapter field, so with several benefits sections
                    // the most recently measured first row sets the collapsed height for all of
                    // them.
                    collapsedHeight = memberInfoRc.getChildAt(0)?.measuredHeight ?: 0
                }
                if (!data.isExpand) {
                    memberInfoRc.layoutParams = memberInfoRc.layoutParams.apply {
                        height = if (isBenefits) collapsedHeight else 0
                    }
                }
            }
        } else {
            // For example, a collapsed benefits section with collapsedHeight 120 gets height 120,
            // a collapsed ordinary section gets 0, and an expanded one gets its stored
            // expandHeight.
            val targetHeight = if (data.isExpand) data.expandHeight else if (isBenefits) collapsedHeight else 0
            if (memberInfoRc.layoutParams.height != targetHeight) {
                memberInfoRc.layoutParams = memberInfoRc.layoutParams.apply {
                    height = targetHeight
                }
            }
        }
        ctlInfo.arrowIv.setImageResource(if (data.isExpand) ImageIds.arrowExpanded else ImageIds.arrowCollapsed)
        // The toggle is written to the data object, so a rebind after recycling restores the same
        // state; the animation runs between the collapsed size and the measured full height.
        ctlInfo.setOnClickListener {
            data.isExpand = !data.isExpand
            if (data.isExpand) {
                animateHeight(memberInfoRc, if (isBenefits) collapsedHeight else 0, data.expandHeight)
            } else {
                animateHeight(memberInfoRc, data.expandHeight, if (isBenefits) collapsedHeight else 0)
            }
            ctlInfo.arrowIv.setImageResource(if (data.isExpand) ImageIds.arrowExpanded else ImageIds.arrowCollapsed)
        }
    }

    /**
     * Fills a group with a two-column grid; the adapter and layout manager are created only on the
     * first bind, and later binds replace the list.
     */
    fun bindMemberInfo(data: BaseInfoEntity.MemberInfoData?, holder: BaseViewHolder) {
        holder.setText(ResourceIds.tvGroupTitle, data?.title)
        val rv = holder.getView<RecyclerView>(ResourceIds.rvGroup)
        if (rv.adapter == null) {
            rv.layoutManager = GridLayoutManager(context, 2)
            rv.adapter = childAdapter(data?.data ?: return)
        } else {
            (rv.adapter as? PartnerInfoAdapter)?.setList(data?.data)
        }
    }

    /**
     * An empty avatar URL loads the default image, while a null URL gives false in the check and
     * is passed on to loadUrl.
     */
    fun bindMemberEntity(entity: BaseInfoEntity.MemberInfoEntity?, holder: BaseViewHolder) {
        holder.setText(ResourceIds.tvMemberTitle, entity?.title)
        holder.setText(ResourceIds.tvMemberName, entity?.memberName)
        val imageView = holder.getView<RCImageView>(ResourceIds.ivMemberAvatar)
        if (entity?.avartorUrl?.isEmpty() == true) {
            ImageLoader.loadResource(DrawableIds.defaultAvatar, imageView)
        } else {
            ImageLoader.loadUrl(entity?.avartorUrl, imageView)
        }
        imageView.setOnClickListener { }
    }

    /**
     * Same reuse pattern as bindMemberInfo, but the nested list is a single vertical column.
     */
    fun bindMatchMarkeGroup(entity: BaseInfoEntity.MatchMarkeInfoData?, holder: BaseViewHolder) {
        holder.setText(ResourceIds.tvGroupTitle, entity?.title)
        val rv = holder.getView<RecyclerView>(ResourceIds.rvGroup)
        if (rv.adapter == null) {
            rv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            rv.adapter = childAdapter(entity?.data ?: return)
        } else {
            (rv.adapter as? PartnerInfoAdapter)?.setList(entity?.data)
        }
    }

    /**
     * A payStatus of 1 shows the payee and uses the payStatusPaid colour; any other value, or null
     * data, blanks the payee and uses the unpaid colour.
     */
    fun bindProgressPay(data: BaseInfoEntity.ProgressPayData?, holder: BaseViewHolder) {
        holder.setText(ResourceIds.tvPayTime, data?.time)
        holder.setText(ResourceIds.tvPayAmount, data?.pay)
        holder.setText(ResourceIds.tvPayee, if (data != null && data.payStatus == 1) data.payee else "")
        val statusTv = holder.getView<AppCompatTextView>(ResourceIds.tvPayStatus)
        statusTv.text = data?.payStatusText
        val color =
            ColorUtils2.getColor(if (data != null && data.payStatus == 1) ColorRes.payStatusPaid else ColorRes.payStatusUnpaid)
        statusTv.setTextColor(color)
    }

    fun bindContracts(data: BaseInfoEntity.ContractsInfoData?, holder: BaseViewHolder) {
        holder.setText(ResourceIds.tvContractsTitle, data?.title)
        holder.setText(ResourceIds.tvContractsText, data?.contractsText)
    }

    /**
     * Shows one title/value pair on a single ellipsized line, with optional colours and
     * tap-to-dial and long-press-to-copy on the value.
     */
    fun bindSingleInfo(data: BaseInfoEntity.SingleInfoData?, holder: BaseViewHolder) {
        val layout = holder.getView<CustomHorizontalLayout>(ResourceIds.chlSingleInfo)
        layout.rightTextView.maxLines = 1
        layout.rightTextView.ellipsize = TextUtils.TruncateAt.END
        layout.setLeftText(data?.title)
        // valueColor and titleColor are used as colour resource ids only when positive; 0 or below
        // leaves the text view's current colour as it is.
        if (data?.valueColor!! > 0) {
            layout.rightTextView.setTextColor(
                ColorUtils2.getColor(data.valueColor)
            )
        }

        layout.setValueText(data.value)
        if (data.titleColor > 0) {
            layout.nameTv.setTextColor(
                ColorUtils2.getColor(data.titleColor)
            )
        }

        layout.rightTextView.setOnClickListener{
            // Dialing needs both the isPhone flag and a non-empty value; otherwise a tap does
            // nothing.
            if (data.isPhone && data.value.length > 0) {
                dialPhone(data.value)
            }
        }

        // 长按复制右侧文本
        layout.rightTextView.setOnLongClickListener{
            // Copies whatever the right-hand view currently shows, and the toast message removes
            // every full-width colon from the title.
            ClipboardUtils.copyText(layout.rightText)
            ToastUtils.showShort( "已复制 " + data.title.replace("：", "") + " 信息到剪切板")
            true
        }
    }

    /**
     * Writes the value through SpanUtils and, when data is present, makes the whole value a
     * clickable span coloured with valueColor that dials a non-empty value.
     */
    fun bindMatchMarkeSingle(
        data: BaseInfoEntity.MatchMarkeSingleInfoData?,
        holder: BaseViewHolder
    ) {
        val layout = holder.getView<CustomHorizontalLayout>(ResourceIds.chlSingleInfo)
        layout.rightTextView.maxLines = 1
        layout.rightTextView.ellipsize = TextUtils.TruncateAt.END
        val builder = SpanUtils.with(layout.rightTextView).append(data?.value ?: "")
        if (data != null) {
            // valueColor goes straight to getColor here, without the positive check used in
            // bindSingleInfo.
            builder.setClickSpan(ColorUtils2.getColor(data.valueColor), false,
                View.OnClickListener {
                    if (data.value.isNotEmpty()) dialPhone(data.value)
                }).create()
        }
    }

    /**
     * Any Throwable from parsing is reported and replaced by the defaultColor resource, so callers
     * always receive a colour int.
     */
    fun parseColorSafe(value: String?): Int {
        return try {
            ColorUtils2.parseColor(value)
        } catch (e: Throwable) {
            ErrorReporter.reportError(e)
            ColorUtils2.getColor(ColorRes.defaultColor)
        }
    }

    fun parseColor(value: String?): Int {
        // Delegates the fallback to ColorUtils2, using the accent colour when the value cannot be
        // used.
        return ColorUtils2.parseColorOrDefault(value, ColorRes.accent)
    }

    private fun dialPhone(phone: String) {
        PhoneUtils.dial(phone)
    }

    /**
     * Fills the three benefit name/value pairs with server-provided colours; with null data the
     * texts are not touched, but the click listener is still attached.
     */
    fun bindBenefits(data: BaseInfoEntity.BenefitsData?, holder: BaseViewHolder) {
        data?.let {
            holder.setText(ResourceIds.tvBenefitsName, it.benefitsName)
                .setText(ResourceIds.tvBenefitsValue, it.benefitsValue)
                .setTextColor(ResourceIds.tvBenefitsValue, parseColorSafe(it.benefitsColor))
                .setText(ResourceIds.tvObtainedName, it.obtainedName)
                .setText(ResourceIds.tvObtainedValue, it.obtainedValue)
                .setTextColor(ResourceIds.tvObtainedValue, parseColorSafe(it.obtainedColor))
                .setText(ResourceIds.tvConsumedName, it.consumedName)
                .setText(ResourceIds.tvConsumedValue, it.consumedValue)
                .setTextColor(ResourceIds.tvConsumedValue, parseColorSafe(it.consumedColor))
        }
        holder.getView<ConstraintLayout>(ResourceIds.clBenefits).setOnClickListener {
            // The rules URL is read when the tap happens, and blank or null rules make the tap do
            // nothing.
            if (data?.benefitsRules.isNullOrBlank()) {
            } else {
                PageRouter.openUrl(context, data?.benefitsRules)
            }
        }
    }

    fun bindBenefitsRecord(data: BaseInfoEntity.BenefitsRecordData?, holder: BaseViewHolder) {
        data?.let {
            // A showLine of false hides the divider and removes its space from the layout.
            holder.setText(ResourceIds.tvBenefitsRecordTitle, it.title)
                .setText(ResourceIds.tvBenefitsRecordValue, it.benefitsValue)
                .setText(ResourceIds.tvBenefitsRecordTime, it.time)
                .setText(ResourceIds.tvBenefitsRecordName, it.name)
                .setGone(ResourceIds.vBenefitsRecordLine, !it.showLine)
        }
    }

    /**
     * Fills a follow record row whose status label gets a rounded background tinted with the same
     * colour as its text.
     */
    fun bindFollowRecord(data: BaseInfoEntity.FollowRecordData?, holder: BaseViewHolder) {
        data?.let {
            val statusDrawable = GradientDrawable().apply {
                cornerRadius = DensityUtils.intDpToPx(2).toFloat()
                setColor(parseColor(it.statusColor))
            }
            holder.setText(ResourceIds.tvFollowTitle, it.title)
                .setText(ResourceIds.tvFollowStatus, it.statusName)
                .setTextColor(ResourceIds.tvFollowStatus, parseColor(it.statusColor))
                .setText(ResourceIds.tvFollowName, it.name)
                .setText(ResourceIds.tvFollowTime, it.visitTimeStr)
                .setVisible(ResourceIds.vFollowLine, it.showLine)
                .setGone(ResourceIds.llMore, !it.hasMore)
            holder.getView<TextView>(ResourceIds.tvFollowStatus).apply {
                // An alpha of 25 out of 255 is about 10% opacity, so the label shows a faint tint
                // behind text drawn in the full colour.
                background = statusDrawable
                background.alpha = 25
            }
            // Taps on the whole row report the record id through onFollowRecordClick.
            holder.itemView.setOnClickListener { view ->
                onFollowRecordItemClick(it, view)
            }
        }
        // This listener is attached even when data is null, so the more area still forwards taps.
        holder.getView<LinearLayout>(ResourceIds.llMore).setOnClickListener { view ->
            onMoreActionClick(view)
        }
    }

    private fun onFollowRecordItemClick(data: BaseInfoEntity.FollowRecordData, view: View) {
        // Does nothing when no follow-record callback has been set.
        onFollowRecordClick?.invoke(data.id)
    }

    private fun onMoreActionClick(view: View) {
        // Does nothing when no more-action callback has been set.
        onMoreAction?.invoke()
    }

    /**
     * Fills a visit log card with its text fields, an image grid, clickable attachment names, a
     * collapsible review list and the edit and review buttons.
     */
    fun bindRecordLog(data: BaseInfoEntity.RecordLogInfoData?, holder: BaseViewHolder) {
        val childrenEntity = data?.log
        val follow = holder.getView<CustomHorizontalLayout>(ResourceIds.chlLogTitle)
        follow.setRightText(childrenEntity?.title)
        follow.rightTextView.maxLines = 1
        follow.rightTextView.ellipsize = TextUtils.TruncateAt.END
        holder.getView<CustomHorizontalLayout>(ResourceIds.chlLogCreateTime).setRightText(childrenEntity?.createTime)
        val visitingType = holder.getView<CustomHorizontalLayout>(ResourceIds.chlLogDisplayFlag)
        visitingType.visibility = View.VISIBLE
        visitingType.setRightText(childrenEntity?.displayFlagText)
        holder.getView<CustomHorizontalLayout>(ResourceIds.chlLogCost).setRightText(childrenEntity?.cost)
        holder.getView<AppCompatTextView>(ResourceIds.tvLogContent).text = childrenEntity?.content
        val imgList = childrenEntity?.imgList
        if (imgList != null) {
            val rv = holder.getView<RecyclerView>(ResourceIds.rvLogImages)
            rv.apply {
                // Four columns laid out right to left, so images fill each row starting from the
                // right edge.
                layoutManager = GridLayoutManager(this@PartnerInfoAdapter.context, 4)
                this@apply.layoutDirection = View.LAYOUT_DIRECTION_RTL
                adapter = AnnexAdapter(imgList as MutableList)
            }
        }
        // The image and attachment sections are removed when their lists are null or empty, so
        // their space collapses.
        holder.setGone(ResourceIds.llLogImages, childrenEntity?.imgList.isNullOrEmpty())
        holder.setGone(ResourceIds.llLogAttachments, childrenEntity?.attachmentList.isNullOrEmpty())
        val fileTv = holder.getView<AppCompatTextView>(ResourceIds.tvLogAttachments)
        val spanUtils = SpanUtils.with(fileTv)
        childrenEntity?.attachmentList?.let { attachments ->
            attachments.forEachIndexed { index, annex ->
                spanUtils.append(annex.fileName ?: "")
                    .setClickSpan(ColorUtils2.getColor(ColorRes.accent), false, View.OnClickListener {
                        PreviewFacade.previewAuto(annex.fileName,annex.filePath)
                    })
                // A newline goes between names but not after the last one; with three attachments,
                // newlines follow indexes 0 and 1.
                if (childrenEntity.attachmentList!!.size - 1 > index) {
                    spanUtils.append("\n")
                }
            }
        }
        spanUtils.create()
        // Clickable spans only react to taps when the TextView has a link movement method set.
        fileTv.setMovementMethod(LinkMovementMethod.getInstance())

        // 没有复核记录时隐藏复核区域
        val reviewList = childrenEntity?.reviewList
        // The review area is hidden when there is nothing to review, so the expand controls below
        // are set up only for a non-empty list.
        if (reviewList.isNullOrEmpty()) {
            holder.setGone(ResourceIds.llReview, true)
        } else {
            holder.setGone(ResourceIds.llReview, false)
            val ctlReview = holder.getView<CustomHorizontalLayout>(ResourceIds.chlExpandTitle)
            val rvReview = holder.getView<RecyclerView>(ResourceIds.rvReview)
            val vReviewTitleLine = holder.getView<View>(ResourceIds.vReviewTitleLine)
            rvReview.layoutManager = LinearLayoutManager(context)
            rvReview.adapter = ReviewAdapter(reviewList as? MutableList)
            // Expand state is read from the data object, so a recycled view restores it without
            // animation.
            ctlReview.arrowIv.setImageResource(if (data?.isExpand == true) ImageIds.arrowExpanded else ImageIds.arrowCollapsed)
            rvReview.visibility = if (data?.isExpand == true) View.VISIBLE else View.GONE
            vReviewTitleLine.visibility = if (data?.isExpand == true) View.VISIBLE else View.GONE
            // Each tap flips isExpand on the data and shows or hides the list and its title line
            // at once.
            ctlReview.setOnClickListener {
                if (data != null) {
                    data.isExpand = !data.isExpand
                }
                rvReview.visibility = if (data!!.isExpand) View.VISIBLE else View.GONE
                vReviewTitleLine.visibility = if (data.isExpand) View.VISIBLE else View.GONE
                ctlReview.arrowIv.setImageResource(if (data.isExpand) ImageIds.arrowExpanded else ImageIds.arrowCollapsed)
            }
            // A 2dp rounded card background in the reviewBackground colour is applied to the
            // review area.
            val reviewCardBg: GradientDrawable = StyledGradientDrawable().apply {
                cornerRadius = DensityUtils.dpToPxFloat(2)
                setColor(ColorUtils2.getColor(ColorRes.reviewBackground))
            }
            holder.getViewOrNull<LinearLayoutCompat>(ResourceIds.llReview)?.background = reviewCardBg
        }

        // 编辑按钮
        holder.getView<RoundButton>(ResourceIds.btnEditLog).let { editBtn ->
            editBtn.visibility = if (childrenEntity?.editButtonIsDisplay == true) View.VISIBLE else View.GONE
            editBtn.setOnClickListener { onEditLogClick(childrenEntity, holder) }
        }
        // 复核按钮
        holder.getView<RoundButton>(ResourceIds.btnReview).let { reviewBtn ->
            reviewBtn.visibility = if (childrenEntity?.reviewButtonIsDisplay == true) View.VISIBLE else View.GONE
            reviewBtn.setOnClickListener { showReviewInputDialog(childrenEntity, holder) }
        }
    }

    private fun onEditLogClick(childrenEntity: PartnerDataEntity.VisitLogListBean?, holder: BaseViewHolder) {
        childrenEntity?.id
    }

    private fun showReviewInputDialog(childrenEntity: PartnerDataEntity.VisitLogListBean?, holder: BaseViewHolder) {
        // Empty input opens a warning and leaves the input dialog open; any non-empty input
        // dismisses it.
        DialogUtils.showInputDialog(context, "请输入内容....", "确定", "", "复核内容") { dialog, value ->
            if (value == null || value.isEmpty()) {
                DialogUtils.showWarningOkDialog(context, "请输入内容....", false)
            } else {
                dialog.dismiss()
            }
        }
    }

    fun bindDomainInfo(data: BaseInfoEntity.UrlAndWxData?, holder: BaseViewHolder) {
        // Each domain row is removed when its value is null or empty.
        holder.setText(ResourceIds.tvOaDomain, data?.data?.oaDomain)
            .setText(ResourceIds.tvPcDomain, data?.data?.pcDomain)
            .setText(ResourceIds.tvMDomain, data?.data?.mDomain)
            .setText(ResourceIds.tvDomainName, data?.data?.name)
            .setGone(ResourceIds.llOaDomain,data?.data?.oaDomain.isNullOrEmpty())
            .setGone(ResourceIds.llPcDomain,data?.data?.pcDomain.isNullOrEmpty())
            .setGone(ResourceIds.llMDomain,data?.data?.mDomain.isNullOrEmpty())
            .setGone(ResourceIds.vDomainBottomLine,data?.isLast?:return)

        // A new two-column grid and adapter are built on every bind, and a null WeChat list shows
        // as empty.
        val rv = holder.getView<RecyclerView>(ResourceIds.rvWeChat)
        rv.layoutManager = GridLayoutManager(rv.context, 2)
        rv.adapter = WxDataAdapter(data.data.weChatInfoList ?: arrayListOf())

        // Only the M domain text is tappable, and the tap opens mUrl, not the displayed mDomain
        // text.
        holder.getView<TextView>(ResourceIds.tvMDomain).setOnClickListener { view ->
            openDomainUrl(data, view)
        }
    }

    private fun openDomainUrl(data: BaseInfoEntity.UrlAndWxData, view: View) {
        // Opens the URL through PageRouter using this adapter's context.
        PageRouter.openUrl(this.context,data.data.mUrl)
    }

    private var onMoreAction: (() -> Unit)? = null
    private var onFollowRecordClick: ((Int?) -> Unit)? = null
    /**
     * Collapsed height of a benefits section, shared by every section this adapter binds; 0 until
     * a benefits section is first measured.
     */
    private var collapsedHeight: Int = 0

    /** A nested adapter over [list] whose rows reach this adapter's callbacks. */
    private fun childAdapter(list: MutableList<MultiItemEntity>) = PartnerInfoAdapter(list).also {
        // The callbacks are copied when the child is created, so calling the setters on the parent
        // later does not reach nested adapters that already exist.
        it.onMoreAction = onMoreAction
        it.onFollowRecordClick = onFollowRecordClick
    }

    fun setMoreAction(action: () -> Unit) {
        // Set this before section rows are first bound so the nested adapters receive it.
        onMoreAction = action
    }

    fun setFollowRecordClickListener(listener: (Int?) -> Unit) {
        // Like setMoreAction, this must come before nested adapters are built; the listener
        // receives the record id, which may be null.
        onFollowRecordClick = listener
    }

    private fun animateHeight(view: View, from: Int, to: Int) {
        // Any running animator stored in the view's tag is cancelled first, so quick repeated
        // toggles do not fight over the height.
        view.clearAnimation()
        (view.tag as? ValueAnimator)?.cancel()
        val animator = ValueAnimator.ofFloat(from.toFloat(), to.toFloat())
        // The view's tag holds the current animator, replacing whatever tag the view had.
        view.tag = animator
        animator.addUpdateListener {
            val lp = view.layoutParams
            // Float values are cut to whole pixels; from 0 to 400, each frame sets the height to
            // the truncated interpolated value until it reaches 400.
            lp.height = (it.animatedValue as Float).toInt()
            view.layoutParams = lp
        }
        animator.duration = 280
        animator.start()
    }
}
