/*
 * Binds step titles, colors and bolds the selected one, and hides the arrow on the last. After
 * each bind it posts centerItem, which pads the first and last items by half the screen minus half
 * the description width so they can scroll to the middle. centerItem then runs a pending runnable,
 * if one was set, on a later post. Taps go through selectStep, which ignores the already selected
 * step.
 */
package app.inspection.phone

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ch999.soldalin.order.inspection.process.model.data.LanbeDexStepTitleData
import com.ch999.soldalin.order.databinding.LanbeDexStepTitleItemBinding
import listener.OnPositionClickListener
import app.multitype.ViewBindingAdapter
import res.R
import app.style.BoldTextUtil
import app.util5.ColorUtils
import app.viewholder.BindingViewHolder

class StepTitleAdapter(private val onItemClickListener: OnPositionClickListener) : ViewBindingAdapter<LanbeDexStepTitleItemBinding, LanbeDexStepTitleData>() {

    /**
     * One-shot task: the next centerItem that runs takes it and clears it.
     */
    private var pendingRunnable: Runnable? = null

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): LanbeDexStepTitleItemBinding {
        return LanbeDexStepTitleItemBinding.inflate(inflater, parent, false)
    }

    override fun convertBinding(
        holder: BindingViewHolder<LanbeDexStepTitleItemBinding>,
        item: LanbeDexStepTitleData
    ) {
        super.convertBinding(holder, item)
        val binding: LanbeDexStepTitleItemBinding = holder.binding
        binding.root.setOnClickListener { view ->
            this@StepTitleAdapter.onRootClick(item, holder, view)
        }
        // The position is captured at bind time and used later inside the posted task.
        val bindingAdapterPosition: Int = holder.bindingAdapterPosition
        // Posted so tvDesc has been measured and its width is usable.
        binding.tvDesc.post {
            centerItem(
                binding = binding,
                position = bindingAdapterPosition
            )
        }
    }

    override fun bindItem(
        binding: LanbeDexStepTitleItemBinding,
        item: LanbeDexStepTitleData
    ) {
        val color: Int = ColorUtils.getColor(
            binding.root.context,
            if (item.isSelected)
                R.color.step_title_selected
            else
                R.color.step_title_normal
        )

        binding.tvTitle.setText(item.stepName)
        binding.tvTitle.setTextColor(color)

        BoldTextUtil.applyTextViewMediumBold(
            textView = binding.tvTitle,
            bold = item.isSelected
        )

        binding.tvDesc.setText(item.subStepName)
        binding.tvDesc.setTextColor(color)

        binding.flArrow.visibility = if (!item.isLast)
            View.VISIBLE
        else
            View.GONE

    }

    fun selectStep(data: LanbeDexStepTitleData, position: Int) {
        // Tapping the current step does nothing.
        if (data.isSelected) {
            return
        }
        onItemClickListener.onPositionClick(position)
    }

    private fun onRootClick(
        item: LanbeDexStepTitleData,
        holder: BindingViewHolder<LanbeDexStepTitleItemBinding>,
        view: View
    ) {
        selectStep(data = item, position = holder.bindingAdapterPosition)
    }

    private fun centerItem(binding: LanbeDexStepTitleItemBinding, position: Int) {
        // 首项和末项留出半屏边距，使其可以滚动到屏幕中间
        val layoutParams = binding.tvDesc.layoutParams
        (layoutParams as? ViewGroup.MarginLayoutParams)?.run {
            // Example: a 1080 px screen and a 200 px description give 540 - 100 = 440 px of
            // margin.
            val marginWidth: Int = (context.resources.displayMetrics.widthPixels / 2.0f -
                    binding.tvDesc.width / 2.0f).toInt()
            if (position == 0) {
                marginStart = marginWidth
            } else {
                marginStart = 0
            }
            // With a single item, position 0 is also the last, so it gets both margins.
            if (position == itemCount - 1) {
                marginEnd = marginWidth
            } else {
                marginEnd = 0
            }
        }
        // Setting the params back applies the new margins. Middle items reset to zero because
        // holders are reused.
        binding.tvDesc.layoutParams = layoutParams


        // Cleared before posting so it runs only once, and posted again so it runs after the
        // margin change.
        pendingRunnable?.run {
            pendingRunnable = null
            binding.tvDesc.post {
                this.run()
            }
        }
    }

    fun setPendingRunnable(runnable: Runnable?) {
        this.pendingRunnable = runnable
    }
}
