/*
 * Renders editable count rows for small-item inventory. Each row's EditText, add button and
 * subtract button all write back into the bound SmallBean's scanCount and post a bus message with
 * code 10011, so a listener can react to the change. Because rows are recycled, the text watcher
 * from the previous binding is stored in the EditText tag and removed before the new item's count
 * is written.
 */
package com.soldalin.inventory.adapter
import app.bus.MainThreadBus
import app.bus.Message2

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.ch999.soldalin.base.utils.SoldalinTools
import com.ch999.soldalin.inventory.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.inventory.bean.SmallBean

class InventorySmallAdapter(layoutResId: Int, data: ArrayList<SmallBean>): BaseQuickAdapter<SmallBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: SmallBean) {
        val editTextView = (helper.getView<View>(R.id.et_verification_small_count) as EditText)
        // The old watcher must be removed first. Otherwise, setting the new count text would fire
        // the previous item's watcher and overwrite that item's scanCount with this item's value.
        val textWathcer = editTextView.tag
        if (textWathcer != null && textWathcer is TextWatcher) {
            editTextView.removeTextChangedListener(textWathcer)
        }
        helper.setText(R.id.tv_verification_small_name,item.name)
                .setText(R.id.et_verification_small_count,item.scanCount.toString())
                .setText(R.id.tb_verification_small_to_scan,"已盘数量:${item.checkCount}")


        if (item.ppid != null){
            helper.setText(R.id.tv_verification_small_id,"sku_id:${item.ppid}")
        }else{
            helper.setText(R.id.tv_verification_small_id,"")
        }
        // A null barCode leaves the number view untouched, while an empty one clears it.
        if (item.barCode != null){
            if (item.barCode != ""){
                helper.setText(R.id.tv_verification_small_number,"条码:${item.barCode}")
            }else{
                helper.setText(R.id.tv_verification_small_number,"")
            }
        }

        val textWatcher = object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // Empty text, or text that does not parse as an Int, counts as 0.
                item.scanCount = if (s!!.isEmpty()){
                    0
                }else{
                    SoldalinTools.parseToInt(s.toString())
                }

                // Every count change posts code 10011 with content "success". The add and
                // subtract buttons post the same event.
                MainThreadBus.getInstance().post(Message2().apply {
                    content = "success"
                    code = 10011
                })
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        }
        // The watcher is attached only after setText, so filling the row does not post a change
        // event. The tag lets the next bind find and remove it.
        editTextView.addTextChangedListener(textWatcher)
        editTextView.tag = textWatcher

        val iv_verification_small_add = helper.getView<TextView>(R.id.iv_verification_small_add)
        val iv_verification_small_subtract = helper.getView<TextView>(R.id.iv_verification_small_subtract)

        iv_verification_small_add.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Reads the current text so that typed edits are included; for example, text 4
                // becomes 5. The following setText fires this row's watcher, which re-parses the
                // text and posts 10011, and then the click posts it again, so one tap posts two
                // messages.
                item.scanCount = if (editTextView.text.toString().isNotEmpty()){
                    SoldalinTools.parseToInt(editTextView.text.toString())
                }else{
                    0
                }
                item.scanCount ++
                editTextView.setText(item.scanCount.toString())

                MainThreadBus.getInstance().post(Message2().apply {
                    content = "success"
                    code = 10011
                })
            }
        })

        iv_verification_small_subtract.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                item.scanCount = if (editTextView.text.toString().isNotEmpty()){
                    SoldalinTools.parseToInt(editTextView.text.toString())
                }else{
                    0
                }
                // Counts never drop below zero. With text 0 or empty, the value stays 0, but the
                // text is still rewritten and the event is still posted.
                if (item.scanCount > 0){
                    item.scanCount --
                }
                editTextView.setText(item.scanCount.toString())

                MainThreadBus.getInstance().post(Message2().apply {
                    content = "success"
                    code = 10011
                })
            }
        })
    }

}
