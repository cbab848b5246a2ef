/*
 * Keeps one goods item's checked count, its unchecked remainder and the plus/minus buttons in step
 * with the quantity field. Each text change is parsed and clamped to between 0 and the item's
 * required number. The result is written into chekNum and unCheckNum and shown in the button
 * states and the unchecked label. The adapter's listener is told only when the item moves from
 * partly to fully checked.
 */
package app.transfer

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.soldalin.inventory.funcmodule.transfer.model.TransferDetailGoodsData
import res.AppImages

class QuantityWatcher(
    private val data: TransferDetailGoodsData,
    private val editText: EditText,
    private val decreaseButton: ImageView,
    private val increaseButton: ImageView,
    private val uncheckedText: TextView,
    private val adapter: TransferDetailAdapter
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Empty or non-numeric text counts as 0, and a missing or unparsable required number makes
        // the ceiling 0.
        var currentQuantity = s.toString().toIntOrNull() ?: 0
        val necessary = data.number?.toIntOrNull() ?: 0

        if (currentQuantity > necessary) {
            // setText runs this watcher again with the clamped text, so the nested call updates
            // the data first; for example, required 5 and typed 7 gives 5 checked and 0 unchecked.
            editText.setText(necessary.toString())
            editText.setSelection(necessary.toString().length)
            currentQuantity = necessary
        } else if (currentQuantity < 0) {
            editText.setText(0.toString())
            editText.setSelection(0.toString().length)
            currentQuantity = 0
        }

        // Read after any clamping: if the nested call has already stored the clamped value, this
        // outer call sees no transition and does not fire the callback a second time.
        val oldChekNum = data.chekNum

        val oldUnCheckNum = data.unCheckNum

        // 更新数据
        data.chekNum = currentQuantity
        data.unCheckNum = necessary - currentQuantity

        // 更新按钮状态
        when {
            // Tested first, so with a required number of 0 the field holds 0 with decrease
            // disabled and increase enabled.
            currentQuantity < 1 -> {
                decreaseButton.isEnabled = false
                increaseButton.isEnabled = true
                decreaseButton.setImageResource(AppImages.icDecreaseDisabled)
                increaseButton.setImageResource(AppImages.icIncreaseEnabled)
            }

            currentQuantity == necessary -> {
                decreaseButton.isEnabled = true
                increaseButton.isEnabled = false
                decreaseButton.setImageResource(AppImages.icDecreaseEnabled)
                increaseButton.setImageResource(AppImages.icIncreaseDisabled)
            }

            else -> {
                decreaseButton.isEnabled = true
                increaseButton.isEnabled = true
                decreaseButton.setImageResource(AppImages.icDecreaseEnabled)
                increaseButton.setImageResource(AppImages.icIncreaseEnabled)
            }
        }
        //更新待核对数量
        uncheckedText.text = "未核对：${data.unCheckNum}"

        // 仅在核对数量刚好达到需求数量时回调
        val isFullyChecked = data.unCheckNum == 0 && oldUnCheckNum > 0
        // Fires only on a transition: with 3 required, 2 checked before and 3 now, the callback
        // runs; entering 3 again leaves the old values at 3, so nothing fires.
        val isIncompleteToFull = data.chekNum == necessary && oldChekNum < necessary
        if (isFullyChecked || isIncompleteToFull) {
            // 调用adapter中的回调方法
            adapter.listener?.onGoodsChanged(data)
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
