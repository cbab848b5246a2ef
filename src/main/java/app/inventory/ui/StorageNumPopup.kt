/*
 * A bottom sheet dialog that lists storage numbers with single selection and uses its title view
 * to confirm the choice. The list passed in goes to the adapter and is also read by the popup, so
 * the selection lives in each bean's selected flag. A row tap rewrites every flag, the adapter
 * recolours rows from those flags, and confirm reports the first selected bean. The confirm
 * listener has to be set before the title is tapped for the result to reach anyone.
 */
package app.inventory.ui

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding4.ListWithTitleBinding
import app.dialog5.DialogBuilder
import app.res.ColorIds
import app.res.LayoutIds
import app.res.ThemeIds
import app.res.ViewIds
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.inventory.bean.StorageNumData
import com.chad.library.adapter.base.BaseQuickAdapter

class StorageNumPopup(private val context: Context, private val list: MutableList<StorageNumData>) {

    private val binding = ListWithTitleBinding.inflate(LayoutInflater.from(context))
    private val helper = DialogBuilder(context)
    private val adapter = StorageNumAdapter(list)
    private var confirmListener: ((StorageNumData) -> Unit)? = null

    init {
        setupPopup()
        setupList()
    }

    private fun setupPopup() {

        helper.setContentView2(binding.root)
        helper.setWidth(ScreenUtils.getScreenWidth())
        // Half of ScreenUtils.getScreenHeight(), truncated by toInt().
        helper.setHeight((ScreenUtils.getScreenHeight() * 0.5).toInt())
        helper.setBackgroundColor2(Color.TRANSPARENT)
        helper.setThemeRes(ThemeIds.dialogTheme)
        helper.setAnimationEnabled(true)
        helper.setGravity2(80)
        helper.createDialog()
    }

    private fun setupList() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@StorageNumPopup.context)
            adapter = this@StorageNumPopup.adapter
        }

        // Clears every flag except the tapped row's, so tapping row 2 of three leaves only index 2
        // selected, then rebinds all rows.
        adapter.setOnItemClickListener { baseAdapter, view, position ->
            list.forEachIndexed { index, bean ->
                bean.selected = index == position
            }
            adapter.notifyDataSetChanged()
        }

        // The title view acts as confirm. The dialog is dismissed before the callback runs.
        // With no item selected the dialog only closes.
        binding.titleView.setOnClickListener {
            helper.dismiss2()
            // If the caller passed several beans already selected and no row was tapped, the first
            // one in list order is reported.
            list.firstOrNull {
                it.selected
            }?.let { confirmListener?.invoke(it) }
        }
    }

    fun setOnConfirmListener(listener: ((StorageNumData) -> Unit)?) {
        this.confirmListener = listener
    }

    fun show() {
        helper.show()
    }

    class StorageNumAdapter(data: MutableList<StorageNumData>) :
        BaseQuickAdapter<StorageNumData, BaseViewHolder>(LayoutIds.itemStorageNumber, data) {

        /**
         * Shows item.num and colours it by item.selected, using selectedColor when selected and
         * the fixed colour literal otherwise.
         */
        override fun convert(holder: BaseViewHolder, item: StorageNumData) {
            holder.setText(ViewIds.itemText, item.num)
                .setTextColor(
                    ViewIds.itemText,
                    if (item.selected) ColorUtils.getColor(ColorIds.selectedColor) else ColorUtils.string2Int("#80b2b2b2")
                )
        }
    }
}
