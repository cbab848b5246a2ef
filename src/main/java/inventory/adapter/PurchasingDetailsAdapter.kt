/*
 * Lists purchase detail lines, each with a manual scan counter. The count can be typed or stepped
 * with the add and subtract buttons, is capped at the line's number, and the pending count is
 * redrawn after each change. Typed input is committed when the keyboard closes, which is observed
 * through one KeyboardHeightObserver shared by all rows and watched only while an edit field has
 * focus.
 */
package inventory.adapter

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.inventory.bean.PurchasingDetailsBean
import com.chad.library.adapter.base.BaseQuickAdapter
import res.ViewIds
import app.image.KeyboardHeightObserver
import app.util4.AppUtils

class PurchasingDetailsAdapter(
    mContext: Activity,
    layoutResId: Int,
    data: ArrayList<PurchasingDetailsBean.ListBean>,
    private val isExchangeMode: Boolean
) : BaseQuickAdapter<PurchasingDetailsBean.ListBean, BaseViewHolder>(
    layoutResId,
    data
) {
    /**
     * This is the activity passed to every watch and unwatch call on the shared observer.
     */
    private var activity: Activity = mContext
    private var scanner: KeyboardHeightObserver = KeyboardHeightObserver()

    override fun convert(helper: BaseViewHolder, item: PurchasingDetailsBean.ListBean) {
        // The target comes from item.number, with null read as "0". The pending count is that
        // target minus scanCount; for example, number "5" with scanCount 2 shows 3 pending.
        val listOpt: Int = (item.number ?: "0").toInt()
        var outStorage = listOpt - item.scanCount
        helper.setText(ViewIds.detailNameText, item.name).setText(
            ViewIds.scanCountEdit,
            item.scanCount.toString()
        )
            .setText(ViewIds.notScanCountText,"待扫描数量：${(outStorage)}")


        setupSerialList(helper, item)
        val add: TextView = helper.getView<TextView>(ViewIds.addButton)
        val sub: TextView = helper.getView<TextView>(ViewIds.subButton)
        val editText: EditText = helper.getView<EditText>(ViewIds.scanCountEdit)
        val exoutText: TextView = helper.getView<TextView>(ViewIds.notScanCountText)

        // ✅ 兑换模式下禁用编辑和按钮
        if (isExchangeMode) {
            editText.setEnabled(false)
            add.setEnabled(false)
            sub.setEnabled(false)

            // 设置视觉提示：半透明
            editText.setAlpha(0.5f)
            add.setAlpha(0.5f)
            sub.setAlpha(0.5f)
        }

        // Listeners are reassigned on every bind, so recycled views act on the row's current item
        // and its listOpt.
        editText.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                // 开始监听键盘高度变化
                scanner.watch(
                    activity
                ) { heightDp, isOpen ->
                    if (!isOpen){
                        // On keyboard close, an empty field is shown as 0, the parsed value is
                        // capped at listOpt, and the text is rewritten from scanCount. For
                        // example, listOpt 5 with input 8 stores 5 and shows 0 pending.
                        val num = editText.getText().toString()
                        if (num.length == 0) {
                            editText.setText("0")
                        }

                        item.scanCount = AppUtils.parseIntSafe(num)
                        if(item.scanCount > listOpt) {
                            editText.setText(listOpt.toString())
                            item.scanCount = listOpt;
                        }

                        outStorage = listOpt - item.scanCount

                        exoutText.setText("待扫描数量：${(outStorage)}")

                        editText.setText(item.scanCount.toString())
                    }
                }
            } else {
                // 失去焦点，停止监听
                scanner.unwatch(activity)


            }
        }

        add.setOnClickListener {
            val num = editText.getText().toString()
            // Both buttons first re-read the field and cap it at listOpt, so a typed but
            // uncommitted value counts. Add then steps up only below listOpt; for example, with
            // listOpt 3 the text "7" sets scanCount to 3 and adds nothing.
            item.scanCount = (if (num.isNotEmpty()) AppUtils.parseIntSafe(num) else 0).coerceAtMost(listOpt)

            if (item.scanCount < listOpt) {
                item.scanCount++
                outStorage = listOpt - item.scanCount
                exoutText.setText("待扫描数量：${(outStorage)}")
                editText.setText(item.scanCount.toString())
            }
        }

        sub.setOnClickListener {
            val num = editText.getText().toString()
            item.scanCount = (if (num.isNotEmpty()) AppUtils.parseIntSafe(num) else 0).coerceAtMost(listOpt)

            // Subtract only decrements a positive count, so it never steps past 0.
            if (item.scanCount > 0) {
                item.scanCount--
            outStorage = listOpt - item.scanCount
            exoutText.setText("待扫描数量：${(outStorage)}")
                editText.setText(item.scanCount.toString())
            }
        }


    }


    /**
     * Builds the chip labels in this order: the serial if non-empty, then priceString (not
     * inPrice) when inPrice is non-empty, then the barcode label, always present with "-" for a
     * missing code, then the product type if non-empty.
     */
    fun setupSerialList(
        helper: BaseViewHolder,
        bean: PurchasingDetailsBean.ListBean
    ) {
        val strings: MutableList<String> = ArrayList()
        val serialNumber = bean.serialNumber
        if (serialNumber != null && serialNumber.length > 0) {
            strings.add(serialNumber)
        }
        val inPrice = bean.inPrice
        if (inPrice != null && inPrice.length > 0) {
            strings.add(bean.priceString ?: "")
        }

        val barCode = bean.barCode
        strings.add("商品条码:" + if (barCode == null || barCode.length == 0) "-" else barCode)
        val productType = bean.productType
        if (productType != null && productType.length > 0) {
            strings.add(productType)
        }
        val tagsView: RecyclerView = helper.getView<RecyclerView>(ViewIds.tagList)
        tagsView.setLayoutManager(GridLayoutManager(context, 2))
        val adapter = StringChipAdapter(strings)
        tagsView.setAdapter(adapter)
    }
}
