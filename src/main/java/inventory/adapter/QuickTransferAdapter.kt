/*
 * Lists products for a quick transfer, each row with a quantity field that is capped at the
 * product's stock and written back into the bean as the user types. convert styles the row by
 * isMobile, attaches a new QuantityWatcher for the current item and fills the field. Every change
 * then goes through QuantityWatcher.onTextChanged, which updates item.count and fires callback so
 * the host can react. The warnEnabled flag is shared by all rows, so only one over-stock toast
 * shows in any two-second window.
 */
package inventory.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding4.QuickTransferBinding
import app.dialog5.UiUtils
import app.res3.ToastHelper
import app.android.util.DensityUtils
import app.util5.getInt
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.inventory.bean.QuickTransferProBean
import ef.AppDrawables
import ef.LayoutIds
import ef.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter

class QuickTransferAdapter : BaseQuickAdapter<QuickTransferProBean, BaseViewHolder>(LayoutIds.q0, ArrayList()) {

    /**
     * Cleared while an over-stock toast is showing and set back by a 2000 ms delayed post; only
     * QuantityWatcher reads and writes it.
     */
    private var warnEnabled = true

    init {
        addChildClickViewIds(ViewIds.W)
    }

    /**
     * Invoked after every quantity change, including the one caused by setText in convert.
     */
    var callback: (() -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: QuickTransferProBean) {
        val binding: QuickTransferBinding? = DataBindingUtil.bind(holder.itemView)
        // Rows with isMobile have no editable quantity: their field and row are disabled, and the
        // row click does nothing.
        val hasQuantity = !item.isMobile
        binding?.layout?.setPadding(
            paddingFor(item.isMobile, DensityUtils.dp(8)),
            paddingFor(item.isMobile, DensityUtils.dp(2)),
            paddingFor(item.isMobile, DensityUtils.dp(8)),
            paddingFor(item.isMobile, DensityUtils.dp(2))
        )
        binding?.layout?.let { layout ->
            layout.setBackgroundResource(if (item.isMobile) AppDrawables.j else AppDrawables.i)
        }
        binding?.editText?.isEnabled = hasQuantity
        binding?.layout?.isEnabled = hasQuantity
        binding?.setBean(item)
        val quantityWatcher = QuantityWatcher(item, binding, this)
        binding?.editText?.apply {
            (tag as? TextWatcher)?.let { removeTextChangedListener(it) }
            addTextChangedListener(quantityWatcher)
            tag = quantityWatcher
            // The watcher is already attached, so this setText runs onTextChanged once, which
            // stores count again (capped at stockCount if larger) and invokes callback.
            setText(item.count.toString())
        }
        (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
            if (holder.adapterPosition >= itemCount - 1) UiUtils.dpToPx(context, 15f) else 0
        binding?.layout?.setOnClickListener {
            if (hasQuantity) {
                binding.editText.requestFocus()
                KeyboardUtils.showSoftInput(binding.editText)
                binding.editText.setSelection(binding.editText.text.length)
            }
        }
    }

    fun paddingFor(isMobile: Boolean, value: Int): Int {
        return if (isMobile) 0 else value
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
    }

    class QuantityWatcher(
        private val item: QuickTransferProBean,
        private var binding: QuickTransferBinding?,
        private val adapter: QuickTransferAdapter
    ) : TextWatcher {

        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val value = s.toString().getInt()
            // Example: with stockCount 5 and input 12, count becomes 5, the text becomes 5 and the
            // cursor goes to index 1. The nested setText re-enters this method with 5 and takes
            // the else branch.
            if (value > item.stockCount) {
                item.count = item.stockCount
                binding?.editText?.setText("${item.stockCount}")
                LogUtils.e(item.stockCount.toString().length)
                binding?.editText?.setSelection(item.stockCount.toString().length)
                if (adapter.warnEnabled) {
                    adapter.warnEnabled = false
                    ToastHelper.show("最大库存数量为${item.stockCount}")
                    binding?.editText?.postDelayed({
                        adapter.warnEnabled = true
                    }, 2000)
                }
            } else {
                item.count = value
            }
            adapter.callback?.invoke()
        }
    }
}
