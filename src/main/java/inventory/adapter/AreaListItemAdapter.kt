/*
 * Shows each area entry's code and name on two lines, plus an offline button whose visibility and
 * colour come from offlineFlg.
 */
package inventory.adapter

import android.view.View
import com.ch999.soldalin.base.vew.widget.RoundButton
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.inventory.bean.AreaListItemBean
import res.ColorIds
import res.LayoutIds
import res.ViewIds
import app.util5.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter

class AreaListItemAdapter(data: MutableList<AreaListItemBean>?) : BaseQuickAdapter<AreaListItemBean, BaseViewHolder>(LayoutIds.areaListSubItem, data) {

    override fun convert(helper: BaseViewHolder, item: AreaListItemBean) {

        helper.setText(ViewIds.areaCodeNameText, item.code + "\n" + item.name)
        val button = helper.getView<RoundButton>(ViewIds.offlineButton)
        // Any non-zero flag shows the button, and 0 hides it.
        button.visibility = if (item.offlineFlg != 0) View.VISIBLE else View.GONE

        // Flags 1 and 2 each pick their own colour. Any other value, such as 3, keeps the button
        // visible with the default colour. The colour is set even when the button is hidden.
        button.setBackgroundColor(
            ColorUtils.getColor(
                button.context, when (item.offlineFlg) {
                    1 -> ColorIds.colorOfflineFirst
                    2 -> ColorIds.colorOfflineSecond
                    else -> ColorIds.colorDefault
                }
            )
        )

    }

}
