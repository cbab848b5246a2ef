/*
 * Vertical RecyclerView that draws a timeline of log steps: each row has a time, an operator, a
 * status and content, with connecting lines, a dot and a nested list of attachments. Colours, text
 * sizes and the editable flag are read from XML attributes in init. The step adapter and rename
 * dialog are built in onFinishInflate, and the adapter shares dataList, which setDataList and
 * appendDataList change in place. Tapping an attachment's edit icon remembers that file and opens
 * the dialog; confirming writes the new name into the bean and passes it to callback. Tapping the
 * file name opens a preview.
 */
package com.ch999.soldalin.base.vew.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.ch999.soldalin.base.bean.AdjunctUploadFileBean
import com.ch999.soldalin.base.bean.LogStepBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import filepreview.PreviewFacade
import upload.picker.InputDialog
import res.R
import app.dialog5.UiUtils
import app.ui2.ColorUtils2

class LogStepView @SuppressLint("ResourceType") constructor(
    context: Context,
    attrs: AttributeSet
) : RecyclerView(context, attrs) {

    /**
     * Backing list shared with stepAdapter. Change it through setDataList or appendDataList so the
     * adapter is notified.
     */
    val dataList = mutableListOf<LogStepBean>()
    private var stepAdapter: LogStepAdapter? = null
    private var firstColor = 0
    private var firstContentColor = 0
    private var lastColor = 0
    private var normalColor = 0
    private var middleColor = 0
    private var middleStatusColor = 0
    private var middleContentColor = 0
    private var grayModel = false
    /**
     * Fallback for every colour attribute that is not set in XML.
     */
    private val grayColor: Int = Color.parseColor("#828282")
    private var titleTextSize =14f
    private var contentTextSize = 14f
    private var timeTextSize = 14f
    private var statusTextSize = 14f
    var callback: ((AdjunctUploadFileBean) -> Unit)? = null
    /**
     * The file whose edit icon was tapped last; the rename dialog writes its result into this
     * bean.
     */
    private var selectedFile: AdjunctUploadFileBean? = null
    /**
     * When false, the edit icon is hidden on every attachment row.
     */
    private var editable = true
    init {
        val ta: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.LogStepView)
        firstColor = ta.getColor(R.styleable.LogStepView_firstColor,grayColor)//第一项文字颜色
        firstContentColor = ta.getColor(R.styleable.LogStepView_firstContentColor,grayColor)//第一项日志颜色
        lastColor = ta.getColor(R.styleable.LogStepView_lastColor,grayColor)//最后一项文字颜色
        normalColor = ta.getColor(R.styleable.LogStepView_normalColor,grayColor)//时间颜色
        middleColor = ta.getColor(R.styleable.LogStepView_middleColor,grayColor)//中间项操作人颜色
        middleStatusColor = ta.getColor(R.styleable.LogStepView_middleStatusColor,grayColor)//中间项操作颜色
        middleContentColor = ta.getColor(R.styleable.LogStepView_middleContentColor,grayColor)//非第一项日志颜色

        editable = ta.getBoolean(R.styleable.LogStepView_editable,true)//附件是否可以编辑

        // getDimension returns pixels, and the defaults are converted from sp, so applyTextSizes
        // can apply all sizes as COMPLEX_UNIT_PX.
        titleTextSize = ta.getDimension(R.styleable.LogStepView_titleTextSize, SizeUtils.sp2px(10f).toFloat())
        contentTextSize = ta.getDimension(R.styleable.LogStepView_contentTextSize, SizeUtils.sp2px(13f).toFloat())
        timeTextSize = ta.getDimension(R.styleable.LogStepView_timeTextSize, SizeUtils.sp2px(12f).toFloat())
        statusTextSize = ta.getDimension(R.styleable.LogStepView_statusTextSize, SizeUtils.sp2px(12f).toFloat())

    }


    override fun onFinishInflate() {
        super.onFinishInflate()
        // The adapter is created here rather than in init. Until then stepAdapter is null, so
        // setDataList fills dataList without triggering a refresh.
        stepAdapter = LogStepAdapter(dataList)
        this.layoutManager = LinearLayoutManager(context)
        this.adapter = stepAdapter
        // A single dialog is shared by all rows. Confirming while selectedFile is null changes
        // nothing and does not invoke callback.
        mAMReNameDialog = InputDialog(context) { newName ->
            selectedFile?.let {
                it.fileName = newName
                callback?.invoke(it)
            }
        }
    }

    fun <T : LogStepBean> setDataList(data: List<T>){
        this.dataList.clear()
        this.dataList.addAll(data)
        stepAdapter?.notifyDataSetChanged()
    }

    fun setEditCallBackListener(callback: (AdjunctUploadFileBean) -> Unit){
        this.callback = callback
    }

    fun setGrayModel(grayModel: Boolean) {
        this.grayModel = grayModel
    }

    /**
     * Adds to the existing steps, then refreshes the whole list.
     */
    fun <T : LogStepBean> appendDataList(data: List<T>){
        this.dataList.addAll(data)
        stepAdapter?.notifyDataSetChanged()
    }


    inner class LogStepAdapter(
        data: MutableList<LogStepBean>
    ) :
        BaseQuickAdapter<LogStepBean, BaseViewHolder>(R.layout.item_log_step, data) {
        override fun convert(helper: BaseViewHolder, item: LogStepBean) {
           // Row roles come from position. With three items, row 0 uses firstColor, row 1 the
           // middle colours, and row 2 lastColor with no bottom line. A single row is both first
           // and last: first-row colours win, and both lines are hidden.
           val isFirst = helper.adapterPosition == 0
           val showDivider = helper.adapterPosition < itemCount - 1
           val isLast = helper.adapterPosition == (itemCount - 1)
            applyTextSizes(helper)
            helper.setTextColor(R.id.tv_time, normalColor)
                .setTextColor(R.id.tv_user_name,
                    if (isFirst) firstColor else if (isLast) lastColor else middleColor)
                .setTextColor(R.id.tv_status,
                    if (isFirst) firstColor else if (isLast) lastColor else middleStatusColor)
                .setTextColor(R.id.tv_content,
                    if (isFirst) firstContentColor else middleContentColor)
                .setText(R.id.tv_content, if (item.contentSpan?.isNotEmpty() == true) item.contentSpan else item.content)
                .setText(R.id.tv_time, item.createTime)
                .setText(R.id.tv_user_name, item.userName)
                .setText(R.id.tv_status, item.statusStr)
                .setVisible(R.id.view_line_top, !isFirst)
                .setVisible(R.id.view_line_bottom, showDivider)
                .setGone(R.id.tv_status, item.statusStr.isNullOrEmpty())
                .setGone(R.id.tv_user_name, item.userName.isNullOrEmpty())
            helper.getView<TextView>(R.id.tv_content).apply {
                // LinkMovementMethod lets clickable spans inside the content receive taps, and the
                // transparent highlight hides the press colour.
                movementMethod = LinkMovementMethod.getInstance() // 设置触摸效果
                highlightColor = ContextCompat.getColor(this@LogStepAdapter.context, android.R.color.transparent) // 去除点击背景
            }

            val params =
                helper.itemView.layoutParams as RecyclerView.LayoutParams
            // Only the last row gets a 20 dp bottom margin, leaving space below the timeline.
            params.bottomMargin = UiUtils.dpToPx(context, if (showDivider) 0f else 20f)

            val attachView = helper.getView<RecyclerView>(R.id.rv_files)
            // A null file list binds as empty. Each bind attaches a new AttachmentAdapter built on
            // that row's files.
            val files = item.files ?: mutableListOf()
            attachView.layoutManager = LinearLayoutManager(attachView.context)
            attachView.adapter = AttachmentAdapter(files)
            // grayModel switches the lines and dot to the grey variants. setGrayModel does not
            // notify the adapter, so only rows bound afterwards change.
            val bgColor = if (grayModel) R.color.log_step_line_gray else R.color.log_step_line
            val dotColor = ColorUtils2.getColor(bgColor)
            val checkIcon = if (grayModel) R.drawable.shape_log_step_dot_gray else R.drawable.shape_log_step_dot

            helper.setBackgroundColor(R.id.view_line_top, dotColor)
            helper.setBackgroundColor(R.id.view_line_bottom, dotColor)
                .setBackgroundResource(R.id.view_dot, checkIcon)

        }
        fun applyTextSizes(holder: BaseViewHolder) {
            val titleView = holder.getView<TextView>(R.id.tv_time)
            val operatorView = holder.getView<TextView>(R.id.tv_user_name)
            val statusView = holder.getView<TextView>(R.id.tv_status)
            val contentView = holder.getView<TextView>(R.id.tv_content)

            // Sizes are already in pixels, so they are applied with COMPLEX_UNIT_PX.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize)
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize)
            statusView.setTextSize(TypedValue.COMPLEX_UNIT_PX, statusTextSize)
            operatorView.setTextSize(TypedValue.COMPLEX_UNIT_PX, timeTextSize)
        }
    }

    inner class AttachmentAdapter(
        data: MutableList<AdjunctUploadFileBean>
    ) : BaseQuickAdapter<AdjunctUploadFileBean, BaseViewHolder>(R.layout.item_log_step_file, data) {
        override fun convert(holder: BaseViewHolder, item: AdjunctUploadFileBean) {
            holder.setText(R.id.tv_file_name, item.fileName)
            holder.getView<ImageView>(R.id.iv_edit).apply {
                setOnClickListener{
                    onRenameClick(item, it)
                }
            }
            // The icon's listener is still attached, but the icon is gone whenever editable is
            // false.
            holder.setGone(R.id.iv_edit, !editable)
            holder.getView<TextView>(R.id.tv_file_name).setOnClickListener {
                onOpenFileClick(item, it)
            }
        }

        private fun onOpenFileClick(item: AdjunctUploadFileBean, view: View){
            val filePath = item.filePath
            val fileName = item.fileName
            // The preview is chosen from the file name and path.
            PreviewFacade.previewAuto(fileName, filePath)
        }

        private fun onRenameClick(item: AdjunctUploadFileBean, view: View){
            // Recorded before the dialog opens, so the dialog's confirm handler knows which file
            // to rename.
            selectedFile = item
            mAMReNameDialog.open(item.fileName)
        }
    }

    /**
     * Assigned in onFinishInflate together with the adapter, so it exists before any attachment
     * row can be tapped.
     */
    private lateinit var mAMReNameDialog : InputDialog

}
