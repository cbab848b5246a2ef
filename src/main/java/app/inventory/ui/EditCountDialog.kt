/*
 * Shows a non-cancelable dialog for editing an item's counted quantity and returns the typed text
 * to the caller. showEditDialog gets the builder and binding from createDialog, fills the fields
 * from the item, and adds an Rx text watcher that keeps the input from being empty or starting
 * with a zero. It then shows the dialog. Confirming passes the dialog and the raw text to
 * OnConfirmListener without closing it, while the cancel view dismisses it here.
 */
package app.inventory.ui

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import app.binding4.EditTextFormBinding
import app.dialog5.DialogBuilder
import app.ui4.DialogUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.jakewharton.rxbinding.widget.RxTextView
import rx.android.schedulers.AndroidSchedulers
import com.soldalin.inventory.bean.SmallBean

object EditCountDialog {

    fun showEditDialog(
        context: Context,
        item: SmallBean?,
        listener: OnConfirmListener?
    ) {
        // A null item shows nothing, so the listener is never called.
        if (item == null) return

        val (binding, helper) = createDialog(context)

        binding.apply {
            // The keyboard request runs 300 ms later on the input's queue, after the show() call
            // below has already run.
            input.postDelayed({ showKeyboard(this) }, 300)

            secondText.text = "修改盘点数量"
            firstText.text = item.name
            input.setText(item.checkCount.toString())
            // Puts the cursor after the prefilled count, for example at index 2 for a count of 12.
            input.setSelection(item.checkCount.toString().length)

            setupInputValidation(input)

            thirdText.setOnClickListener { dismissDialog(helper, it) }
            // Confirm leaves the dialog open; the listener receives it and decides when to dismiss
            // it.
            layout.setOnClickListener { onConfirmClick(listener, helper, this, it) }

            helper.getDialog().show()
        }
    }

    private fun createDialog(context: Context): Pair<EditTextFormBinding, DialogBuilder> {
        return DialogBuilder(context).let { helper ->
            EditTextFormBinding.inflate(LayoutInflater.from(context)).also { binding ->
                helper.setContentView2(binding.root)
                helper.setWidth(DialogUtils.computeDialogWidth(context))
                helper.setHeight(-2)
                helper.setGravity2(17)
                helper.setBackgroundColor2(0)
                helper.setAnimationEnabled(false)
                // getDialog() is only used after this call, both here and in showEditDialog.
                helper.createDialog()
                helper.getDialog().setCancelable(false)
            } to helper
        }
    }

    private fun showKeyboard(binding: EditTextFormBinding) {
        KeyboardUtils.showSoftInput(binding.input)
    }

    private fun setupInputValidation(etCount: EditText) {
        RxTextView.textChanges(etCount)
            .skip(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LeadingZeroWatcher(etCount)::invoke, { e -> LogUtils.e(e.message) })
    }

    private fun dismissDialog(helper: DialogBuilder, it: View) {
        helper.dismiss2()
    }

    private fun onConfirmClick(listener: OnConfirmListener?, helper: DialogBuilder, binding: EditTextFormBinding, it: View) {
        listener?.onConfirm(helper.getDialog(), binding.input.text.toString())
    }

    interface OnConfirmListener {
        fun onConfirm(dialog: DialogInterface?, content: String?)
    }

    // Resets an empty input to "0" and strips a leading zero from longer input
    private class LeadingZeroWatcher(private val text: EditText) : Function1<CharSequence?, Unit> {
        /**
         * Each setText here fires textChanges again, so "007" becomes "07" and then "7", while a
         * lone "0" is kept because its length is 1.
         */
        private fun removeLeadingZero(it: CharSequence?) {
            if (it.isNullOrEmpty()) {
                text.setText("0")
                text.setSelection("0".length)
                return
            }

            val content = it.toString()
            if (content.length > 1 && content.indexOf("0") == 0) {
                val time = content.substring(1)
                text.setText(time)
                text.setSelection(time.length)
            }
        }

        override fun invoke(sequence: CharSequence?) {
            removeLeadingZero(sequence)
        }
    }
}
