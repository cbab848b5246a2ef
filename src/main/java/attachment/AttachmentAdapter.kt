/*
 * Binds attachment template slots in a list and handles taps, deletes and drag-and-drop on them.
 * bindItem fills the title, description, image, delete button and example link. convertBinding
 * runs the base binding and then sets the click handlers. When paramProvider's current param
 * passes isTemplateSupported, convertBinding also draws a state label, an error line, a loading
 * overlay and dimming. Each bind stores the holder's position as a tag on ivImage under
 * AttachmentTemplateIds.tagKey. handleDrop reads that tag back to find the source and target
 * items, then swaps their images.
 */
package attachment

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import androidx.annotation.IntRange
import androidx.core.graphics.toColorInt
import androidx.core.view.isVisible
import app.multitype.ViewBindingAdapter
import com.ch999.lib.common.provider.JiujiContextProvider
import com.ch999.lib.upload.attachment.model.data.AttachmentTemplateUploadParam
import com.ch999.lib.upload.attachment.model.data.AttachmentTemplateUploadTemplateData
import databinding.TodoFloorHelper
import dialog.DefaultDialogHelper
import widget.drawable.ShapeFactory
import listener.OnItemAddListener
import listener.OnItemErrorListener
import template.AttachmentTemplateIds
import template.AttachmentTemplateResources
import app.attachment.template.AttachmentTemplateUploadManager
import app.util5.dpToPx
import app.util5.dpToPxFloat
import app.viewholder.BindingViewHolder

/**
 * paramProvider is called on every bind, so the state display follows whatever param it returns at
 * that moment.
 */
class AttachmentAdapter(
    private val paramProvider: () -> AttachmentTemplateUploadParam,
    private val onClickAdd: OnItemAddListener,
    private val onClickError: OnItemErrorListener<AttachmentTemplateUploadTemplateData>
) : ViewBindingAdapter<TodoFloorHelper, AttachmentTemplateUploadTemplateData>() {

    // 覆写 convertBinding 方法来设置点击事件
    override fun convertBinding(
        holder: BindingViewHolder<TodoFloorHelper>,
        item: AttachmentTemplateUploadTemplateData
    ) {
        super.convertBinding(holder, item)
        val binding = holder.binding
        // Tap order: an uploaded URL is previewed first, then a local selection; only a slot with
        // neither asks to add an image.
        binding.ivImage.setOnClickListener {
            val uploadedImage = item.uploadedImage
            if (uploadedImage.isNullOrEmpty()) {
                if (item.selectedImage != null) {
                    AttachmentTemplateUploadManager.previewUrl(item.selectedImage.toString())
                } else {
                    // The position is read when the tap happens, not at bind time, so it follows
                    // later moves of the holder.
                    onClickAdd.onAdd(holder.bindingAdapterPosition)
                }
            } else {
                AttachmentTemplateUploadManager.previewUrl(item.uploadedImage)
            }
        }
        binding.ivDelete.setOnClickListener {
            // With no current activity, tapping delete does nothing.
            JiujiContextProvider.currentActivity?.let {
                // The position is taken when delete is tapped; the confirm callback looks up the
                // item at that position again and resets it if one is found.
                val position = holder.bindingAdapterPosition
                DefaultDialogHelper.showDialogWithTwoButtons(
                    activity = it,
                    titleOrMessage = "确定要删除此附件吗？",
                    okCallback = {
                        val item = getItemOrNull(position)
                        item?.reset()
                        notifyItemChanged(position)
                    }
                )
            }
        }

        // This tag is rewritten on every bind, so the drop handler reads current positions.
        binding.ivImage.setTag(AttachmentTemplateIds.tagKey, holder.bindingAdapterPosition)
        // Every row root accepts drags, and handleDrop answers true to every event.
        binding.root.setOnDragListener { v, event ->
            handleDrop(v, event)
        }

        // For unsupported templates, the state label, error line and loading overlay are all
        // hidden instead.
        if (AttachmentTemplateUploadManager.isTemplateSupported(paramProvider())) {
            val isSuccess = item.isStateSuccess
            val isFailure = item.isStateFail
            // The label starts out visible; it is hidden again further down when its state has no
            // text.
            binding.tvState.visibility = View.VISIBLE
            if (binding.tvState.isVisible) {
                // Red marks failure; every other state, including in-progress ones, is green.
                @ColorInt val color = if (isFailure) {
                    "#F15643".toColorInt()
                } else {
                    // 成功、或者压缩中
                    "#0BBE69".toColorInt()
                }
                binding.tvState.setTextColor(color)
                // The background uses the same color at 10% alpha: 0.1 × 255 + 0.5 gives 26
                // (0x1A).
                binding.tvState.background = ShapeFactory.createRoundedDrawable(
                    4.dpToPxFloat(),
                    color.withAlpha(0.1f)
                )
                // A value of 0 means no start icon for states that are neither success nor
                // failure.
                binding.tvState.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    // 给 status 左侧添加图标
                    if (isSuccess) {
                        AttachmentTemplateResources.iconSuccess
                    } else if (isFailure) {
                        AttachmentTemplateResources.iconFail
                    } else {
                        0
                    }, 0, 0, 0
                )

                if (isFailure) {
                    // The reason line appears only for a non-empty message; otherwise the text
                    // becomes null.
                    binding.tvError.text =
                        item.stateMessage?.takeIf { it.isNotEmpty() }?.let { "失败原因：$it" }
                    binding.tvState.setOnClickListener {
                        onClickError.onError(
                            item = item,
                            position = holder.bindingAdapterPosition
                        )
                    }
                    binding.tvError.setOnClickListener {
                        // 点击错误信息也能触发 status 点击事件
                        binding.tvState.callOnClick()
                    }
                } else {
                    // Recycled holders keep old listeners, so a non-failed item clears the failure
                    // handlers a previous item may have left.
                    binding.tvError.text = null
                    binding.tvState.setOnClickListener(null)
                    binding.tvError.setOnClickListener(null)
                }

                // Only the uploading label uses this suffix; for example, state 5 with message
                // "50%" shows "上传中 50%".
                val desc = item.stateMessage?.takeIf { it.isNotEmpty() }?.let { " $it" } ?: ""
                // Two pairs of codes share a label (6 and 9, 7 and 10); any code not listed gives
                // empty text.
                binding.tvState.text = when (item.state) {
                    4 -> "压缩失败"
                    5 -> "上传中$desc"
                    8 -> "提交中"
                    3 -> "压缩成功"
                    2 -> "压缩中"
                    6, 9 -> "上传成功"
                    7, 10 -> "上传失败"
                    else -> ""
                }
                // An empty label hides itself, so unknown states show nothing.
                binding.tvState.isVisible = !binding.tvState.text.isNullOrEmpty()
            } else {
                binding.tvError.text = null
            }

            // The spinner covers only codes 2 and 5, the states labelled as compressing and
            // uploading.
            binding.flLoading.isVisible =
                item.state == 2 || item.state == 5

            binding.ivImage.alpha = if (isFailure) {
                0.5f
            } else {
                1f
            }
        } else {
            binding.tvState.isVisible = false
            binding.tvError.isVisible = false
            binding.flLoading.isVisible = false
        }
    }

    /**
     * Required slots get a red asterisk appended to the title.
     */
    override fun bindItem(binding: TodoFloorHelper, item: AttachmentTemplateUploadTemplateData) {
        binding.tvTitle.text = if (item.isRequired) {
            // The exclusive-exclusive span keeps the red color on the asterisk only.
            SpannableStringBuilder(item.title).append(
                "*",
                ForegroundColorSpan(Color.parseColor("#F21C1C")),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            item.title
        }
        binding.tvDesc.text = item.desc

        AttachmentTemplateUploadManager.loadTemplateImage(
            template = item,
            target = binding.ivImage
        )
        // Filled slots get a 1dp outline; empty slots lose the outline and show the add icon.
        if (item.isSelectedOrUploaded) {
            binding.ivImage.strokeWidth = 1.dpToPxFloat()
        } else {
            binding.ivImage.strokeWidth = 0f
            binding.ivImage.setImageResource(AttachmentTemplateResources.iconAdd)
        }

        binding.ivDelete.isVisible = item.isSelectedOrUploaded

        binding.tvExample.isVisible = !item.exampleImage.isNullOrEmpty()
        // The listener is set whether or not the link is shown.
        binding.tvExample.setOnClickListener {
            AttachmentTemplateUploadManager.previewUrl(item.exampleImage)
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): TodoFloorHelper {
        return TodoFloorHelper.inflate(inflater, parent, false)
    }

    /**
     * Only ACTION_DROP changes data. Returning true for every event keeps this view taking part in
     * the drag.
     */
    private fun handleDrop(v: View, event: DragEvent): Boolean {

        if (event.action == DragEvent.ACTION_DROP) {
            // 获取拖动的图片和目标位置
            val draggedView = event.localState as View
            val targetView = v.findViewById<View>(AttachmentTemplateIds.containerId)
            // A missing tag, or one that isn't an Int, becomes -1.
            val draggedPosition: Int = (draggedView.getTag(AttachmentTemplateIds.tagKey) as? Int) ?: -1
            val targetPosition: Int = (targetView.getTag(AttachmentTemplateIds.tagKey) as? Int) ?: -1
            val template: AttachmentTemplateUploadTemplateData? = getItemOrNull(draggedPosition)
            val target: AttachmentTemplateUploadTemplateData? = getItemOrNull(targetPosition)

            // 我们不处理拖动到自己的情况
            if (draggedView == targetView) {
                return true
            }
            // The dragged slot must hold an image, but the target may be empty. In that case the
            // image moves and the source takes the target's empty values. Titles and states stay
            // with their slots.
            if (template != null && target != null && template.isSelectedOrUploaded) {
                // 交换源数据和目标数据
                val tempUploadImage = target.uploadedImage
                target.uploadedImage = template.uploadedImage
                template.uploadedImage = tempUploadImage

                val tempSelectImage = target.selectedImageLocalMedia
                target.selectedImageLocalMedia = template.selectedImageLocalMedia
                template.selectedImageLocalMedia = tempSelectImage

                // 通知适配器更新视图
                notifyItemChanged(draggedPosition)
                notifyItemChanged(targetPosition)
            }
        }
        return true
    }


    /**
     * Holds color extensions that the adapter uses for tinted backgrounds.
     */
    companion object ColorUtil {

        @ColorInt
        fun Int.withAlpha(@FloatRange(from = 0.0, to = 1.0) alpha: Float): Int {
            // Adding 0.5 before truncating rounds to the nearest step; values outside 0–1 are
            // clamped by withAlphaInt.
            val alphaPercent = (255 * alpha + 0.5).toInt()
            return withAlphaInt(alphaPercent)
        }

        /**
         * Applies an integer alpha value to the color value.
         * @param alpha  Desired alpha value, from 0 to 255.
         */
        @ColorInt
        fun Int.withAlphaInt(@IntRange(from = 0, to = 255) alpha: Int): Int {
            // Keeps the RGB bits and replaces the top byte; for example, 0xFF0BBE69 with alpha 26
            // becomes 0x1A0BBE69.
            return this and 0xFFFFFF or (alpha.coerceIn(0, 255) shl 24)
        }
    }
}
