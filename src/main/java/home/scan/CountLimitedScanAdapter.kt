/*
 * Provides the base for scan result list items that show a product name and an editable quantity.
 * Subclasses supply the name, count, plus and minus views from their binding. bindItem2 wires the
 * plus and minus buttons and a numeric input dialog. Every change goes through setCountIfValid,
 * which enforces a stock ceiling and a minimum of 1. An accepted change updates the item, notifies
 * the dismiss callback and refreshes the count text.
 */
package home.scan

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.res3.ToastHelper
import app.scan.ScanDismissListener
import app.util5.getInt
import com.ch999.lib.common.provider.JiujiContextProvider
import com.soldalin.home.helper.scan.model.data.CountLimitedScanAddProductData
import android.text.InputType
import dialog.DefaultDialogHelper
import home.scan.strategy.CallbackItemAdapter

abstract class CountLimitedScanAdapter<VB : ViewBinding, T : CountLimitedScanAddProductData>(
    callback: ScanDismissListener,
    private val onCreateViewBinding: (LayoutInflater, ViewGroup, Boolean) -> VB
) : CallbackItemAdapter<VB, T>(callback) {
    /**
     * A subclass may return null for any of these views. That part of the binding is then skipped.
     */
    abstract fun getNameView(binding: VB): TextView?
    abstract fun getCountView(binding: VB): TextView?
    abstract fun getPlusView(binding: VB): View?
    abstract fun getMinusView(binding: VB): View?
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): VB {
        return onCreateViewBinding(inflater, parent, false)
    }

    fun setCountText(tvCount: TextView?, item: T) {
        tvCount?.text = item.count.toString()
    }

    open fun bindItem2(binding: VB, item: T) {
        val tvName = getNameView(binding)
        tvName?.text = item.getProductNameAndColor()

        val tvCount = getCountView(binding)
        setCountText(tvCount, item)
        tvCount?.setOnClickListener { showCountKeypad(tvCount, item) }

        // The new count is computed from item.count at click time, not at bind time, so repeated
        // taps keep stepping from the latest value.
        getPlusView(binding)?.setOnClickListener { setCountIfValid(tvCount, item, newCount = item.count + 1) }
        getMinusView(binding)?.setOnClickListener { setCountIfValid(tvCount, item, newCount = item.count - 1) }
    }

    private fun setCountIfValid(tvCount: TextView?, item: T, newCount: Int): Boolean {
        return when {
            // The stock ceiling is checked first. With stockCount 5 and count 5, plus asks for 6,
            // which is above 5, so the change is rejected and the max toast is shown if one is
            // set.
            item.stockCount != null && item.stockCount!!.getInt() < newCount -> {
                item.maxCountReachedToastMessage?.let { ToastHelper.show(it) }
                false
            }

            // With count 1, minus asks for 0, so the change is rejected and the count stays at 1.
            newCount < 1 -> {
                item.minCountReachedToastMessage?.let { ToastHelper.show(it) }
                false
            }

            else -> {
                item.count = newCount
                // The callback is notified before the text refreshes, on every accepted change.
                callback.onDismiss()
                setCountText(tvCount, item)
                true
            }
        }
    }

    private fun showCountKeypad(tvCount: TextView?, item: T) {
        // When there is no current activity, no dialog is shown and the count is left unchanged.
        val context = JiujiContextProvider.currentActivity ?: return
        DefaultDialogHelper.showInputDialog(
            context,
            title = "",
            inputHint = item.count.toString(),
            inputType = InputType.TYPE_CLASS_NUMBER,
        ) {
            // Typed input passes through the same checks as the buttons. The Boolean result is
            // ignored here.
            setCountIfValid(tvCount, item, it.getInt())
        }
    }
}
