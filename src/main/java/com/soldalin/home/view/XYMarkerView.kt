/*
 * Chart marker that lists, for one x position, the value of each selected series beside a colour
 * swatch. Callers set transverses and xIndex and then call updateTooltip, which rebuilds the rows.
 * refreshContent adds nothing of its own, so the rows change only through updateTooltip.
 */
package com.soldalin.home.view

import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.ui2.ColorUtils2
import com.ch999.soldalin.base.bean.SalesData
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import app.databinding.SalesTextBinding
import app.databinding.ShadowTextBinding
import com.github.mikephil.charting.highlight.Highlight
import res.LayoutIds
import com.github.mikephil.charting.utils.MPPointF

class XYMarkerView(context: Context) : MarkerView(context, LayoutIds.shadowText) {

    private val binding by lazy { ShadowTextBinding.bind(this) }
    /**
     * Series shown in the tooltip; only those with isSelected contribute rows.
     */
    var transverses: List<SalesData.CustomXX.Trend.Transverse>? = null
    /**
     * Index into each series' line list; the default -1 matches no entry, so updateTooltip adds
     * nothing until it is set.
     */
    var xIndex: Int = -1
    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        super.refreshContent(e, highlight)

    }

    override fun getOffset(): MPPointF {
        // Places the marker 10 px right of the point and raises it by half its height, so it is
        // vertically centred on the point.
        return MPPointF(10f, -(height / 2).toFloat())

    }

    fun updateTooltip() {
        val transvereList = transverses ?: return
        // Insertion order keeps the rows in series order.
        val map = LinkedHashMap<SalesData.CustomXX.Trend.Transverse.Line, SalesData.CustomXX.Trend.Transverse>()

        for (i in transvereList.indices) {
            val transverse = transvereList[i]
            if (transverse.isSelected) {
                val lines = transverse.line
                for (j in lines.indices) {
                    if (j == xIndex) {
                        val line = lines[j]
                        // Writes the series position back into the line object, which belongs to
                        // the caller's data.
                        line.index = i
                        map[line] = transverse
                    }
                }

            }
        }

        // When nothing matches, the previous rows stay on screen.
        if (map.isNotEmpty()) {
            binding.layout.removeAllViews()
            for ((key, value) in map) {
                // Overwritten on each pass, so the header ends up showing the last entry's name.
                binding.textView.text = key.name
                val itemBinding =
                    DataBindingUtil.inflate<SalesTextBinding>(
                        LayoutInflater.from(context),
                        LayoutIds.salesText,
                        binding.layout,
                        false
                    )


                // The price text's background serves as the swatch in the series colour.
                itemBinding.priceText.setBackgroundColor(ColorUtils2.parseColor(value.color))
                itemBinding.totalText.text = key.value
                itemBinding.countText.text = value.maskTitle

                binding.layout.addView(itemBinding.root)
            }

        }

    }
}
