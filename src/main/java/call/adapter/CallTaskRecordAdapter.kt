/*
 * Fills a ThreeTextBinding cell from a CallTaskRecordData summary. It sets the title, a background
 * chosen by hasRecord, and two labeled counts (outgoing calls and connected outgoing calls) in the
 * count colour through SpanTextHelper.
 */
package call.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.MultiItemBindingAdapter
import app.binding.ThreeTextBinding
import app.calling.ui.SpanTextHelper
import app.res.ColorRes
import app.res.DrawableRes
import app.ui2.ColorUtils2
import com.soldalin.call.calling.model.data.CallTaskRecordData

class CallTaskRecordAdapter : MultiItemBindingAdapter<ThreeTextBinding, CallTaskRecordData>(3) {

    override fun createBinding(layoutInflater: LayoutInflater, parent: ViewGroup) =
        ThreeTextBinding.inflate(layoutInflater, parent, false)

    override fun bindBinding(binding: ThreeTextBinding, item: CallTaskRecordData) {
        binding.priceText.run {
            text = item.title
        }

        // hasRecord true picks the filled background and false the empty one, so every bind sets
        // one of the two.
        binding.root.setBackgroundResource(if (item.hasRecord) DrawableRes.recordBackgroundFilled else DrawableRes.recordBackgroundEmpty)

        SpanTextHelper.run {
            // Counts are converted with toString here, so a count of zero is still passed as the
            // text 0.
            appendTitleSpan(binding.titleText, "呼出次数：", item.callCount.toString(),ColorUtils2.getColor(ColorRes.colorCount))
            appendTitleSpan(binding.subtitleText, "呼出接通次数：", item.connectedCount.toString(),ColorUtils2.getColor(ColorRes.colorCount))
        }
    }

    override fun getDataClass(): Class<CallTaskRecordData> {
        return CallTaskRecordData::class.java
    }
}
