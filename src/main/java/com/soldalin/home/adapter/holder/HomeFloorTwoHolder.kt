/*
 * Binds one home-screen floor whose custom item is a sales summary: a row of total figures (or an
 * empty hint), a clickable title that opens a tip dialog, a legend list of trend series and a line
 * chart of the selected series. setData(floor) fills the adapters, marks every series selected,
 * stores the trend in finalTrend and then calls setChart, so the chart code can assume finalTrend
 * is set. Chart content is rebuilt by the private setData(list) on every bind, legend toggle and
 * chart selection. The highlighted x index lives in myHighlight and is shared by chart building,
 * the chart listener, the legend click handler and the marker view.
 */
package com.soldalin.home.adapter.holder

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ch999.commonUI.CustomMsgDialog
import com.ch999.soldalin.base.bean.HomeFloorBean
import com.ch999.soldalin.base.bean.SalesData
import com.ch999.soldalin.base.utils.SoldalinTools
import com.ch999.soldalin.base.utils.SoldalinUITools
import com.ch999.soldalin.home.R
import com.ch999.soldalin.home.databinding.ItemChartsLegendBinding
import com.ch999.soldalin.home.databinding.ItemHomeFloorTwoBinding
import com.ch999.soldalin.home.databinding.ItemHomeFloorTwoSaledataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gcssloop.widget.RCRelativeLayout
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.soldalin.home.adapter.util.HomeItemClickListener
import com.soldalin.home.view.XYMarkerView
import java.util.ArrayList
import java.util.Collections
import kotlin.math.abs

/**
 * Registered as the chart's selection listener at the start of setChart, but that registration is
 * replaced later in the same method, and the holder's own listener methods are empty.
 */
class HomeFloorTwoHolder(itemView: View, mContext: Context, mHomeItemClickListener: HomeItemClickListener) : HomeItemHolder(mContext, itemView, mHomeItemClickListener), OnChartValueSelectedListener {
    companion object {
        /**
         * Data-binding adapter for the "margin_right" attribute; the cast means the view's parent
         * must supply LinearLayout.LayoutParams, otherwise it throws ClassCastException.
         */
        @JvmStatic
        @BindingAdapter("margin_right")
        fun setLayoutHeight(view: RCRelativeLayout, marginRight: Float) {
            val params = view.layoutParams as LinearLayout.LayoutParams
            // The float attribute is truncated, so 12.9 becomes a 12 px margin.
            params.rightMargin = marginRight.toInt()
            view.layoutParams = params
        }

        /**
         * Data-binding adapter for "trendStyle": shows the magnitude followed by an arrow and
         * picks the color from the sign. For example "-3.2" gives "3.2↓" in es_g, and "0" gives
         * "0.0↓" because only values above zero count as up.
         */
        @JvmStatic
        @BindingAdapter("trendStyle")
        fun setTrendStyle(tv: TextView, trend: String) {
            val trenddouble = SoldalinTools.parseToDouble(trend)
            tv.text = "${abs(trenddouble)}${if (trenddouble > 0.toDouble()) "↑" else "↓"}"
            tv.setTextColor(ContextCompat.getColor(tv.context, if (trenddouble > 0.toDouble()) R.color.colorSaleData3 else R.color.es_g))
        }
    }

    /**
     * Created on the first bind that has totals and reused afterwards through setList.
     */
    private var saleDataAdapter: SaleDataAdapter? = null
    /**
     * The non-null assertion requires the item layout to be a data-binding layout.
     */
    val binding = DataBindingUtil.bind<ItemHomeFloorTwoBinding>(itemView)!!
    private var legendAdapter: LegendAdapter? = null
    /**
     * Trend of the most recent bind; the legend click handler and the chart listener read its
     * series through it.
     */
    private var finalTrend: SalesData.CustomXX.Trend? = null
    private var mChart: LineChart = binding.chart1
    private var mv: XYMarkerView? = XYMarkerView(mContext)
    /**
     * X index of the highlighted point, or -1 for none. The private setData may set it to the
     * point flagged isCurrent, and the chart listener overwrites it when the user taps.
     */
    var myHighlight = -1

    /**
     * Left-axis bounds returned by calculateAxisLeftValue.
     */
    class AxisValue(
        var mAxisMaximum: Float, var mAxisMinimum: Float
    )

    override fun setData(floorBean: HomeFloorBean.Floor?) {
        binding.floor = floorBean
        /**
         * Throws if the floor is null, and the cast requires the custom item to be a
         * SalesData.CustomXX.
         */
        floorBean!!.customItem?.let {
            with(it as SalesData.CustomXX) {
                binding.title.text = this.chartsTitle
                binding.llTitle.setOnClickListener {
                    CustomMsgDialog.showMsgDialogClickOne(mContext, this.tipDsc, false)
                }
                if (this.total.isNotEmpty()) {
                    binding.rvSaleData.visibility = View.VISIBLE
                    binding.tvEmptyHint.visibility = View.GONE
                    // Reuses the adapter across binds, so later floors only swap its list instead
                    // of attaching a new adapter.
                    saleDataAdapter?.run {
                        setList(this@with.total)
                    } ?: SaleDataAdapter(this.total.toMutableList()).apply {
                        binding.rvSaleData.adapter = this
                        saleDataAdapter = this
                    }
                } else {
                    binding.rvSaleData.visibility = View.GONE
                    binding.tvEmptyHint.visibility = View.VISIBLE
                }
                // The label lets the nested lambdas refer to the series list itself; nothing below
                // runs when the trend has no series.
                this.trend.transverse?.run transverseList@{
                    // Every bind resets all series to selected, discarding earlier legend toggles.
                    forEach {
                        it.isSelected = true
                    }
                    legendAdapter?.run {
                        setList(this@transverseList)
                    } ?: LegendAdapter(this).apply {
                        binding?.rvLegend?.adapter = this
                        setOnItemClickListener { _, view, position ->
                            finalTrend?.transverse?.get(position)!!.isSelected = !finalTrend?.transverse?.get(position)!!.isSelected!!
                            view.findViewById<TextView>(R.id.legend_tv)?.setTextColor(ContextCompat.getColor(mContext, if (finalTrend?.transverse?.get(position)!!.isSelected!!) R.color.es_b else R.color.es_gr))
                            view.findViewById<TextView>(R.id.legend_iv)?.setBackgroundColor(if (finalTrend?.transverse?.get(position)!!.isSelected!!) Color.parseColor(finalTrend?.transverse?.get(position)!!.color) else ContextCompat.getColor(mContext, R.color.es_gr))
                            // Resolves to the private list overload, not setData(floor). It
                            // returns false when no series is left selected, and in that case the
                            // highlight and marker are not refreshed.
                            val clickDataChange = setData(finalTrend?.transverse!!)
                            // A zero-length animation redraws the new data immediately.
                            mChart.animateX(0)
                            if (clickDataChange) {
                                mChart.highlightValue(myHighlight.toFloat(), 0)
                                mv?.setTransverses(finalTrend?.transverse!!)
                                mv?.setXIndex(myHighlight)
                                mv?.setData()
                            }
                        }
                        legendAdapter = this
                    }
                    // Must be assigned before setChart, which dereferences finalTrend with
                    // non-null assertions.
                    finalTrend = this@with.trend
                    setChart()
                }
            }
        }
    }

    private fun setChart() {
        mChart.let { chart ->
            chart.setOnChartValueSelectedListener(this)
            chart.description.isEnabled = false
            // enable touch gestures
            chart.setTouchEnabled(true)
            chart.setDragDecelerationFrictionCoef(0.9f)
            // enable scaling and dragging
            chart.isDragEnabled = true
            chart.setScaleEnabled(true)
            chart.setDrawGridBackground(false)
            chart.isHighlightPerDragEnabled = true
            // set an alternative background color
            chart.setPinchZoom(true)
            chart.setBackgroundColor(Color.WHITE)
            chart.animateX(1500)
            // The marker needs the chart reference before it is attached so it can position
            // itself.
            mv?.chartView = chart
            chart.marker = mv
            // get the legend
            val l = chart.legend
            // The built-in legend is turned off, so the rvLegend list acts as the legend; the
            // styling below it does not show.
            l.isEnabled = false
            l.form = Legend.LegendForm.LINE
            l.formSize = 5f
            l.formLineWidth
            l.textSize = 8f
            l.textColor = Color.parseColor("#A6000000")
            l.verticalAlignment = Legend.LegendVerticalAlignment.TOP
            l.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
            l.orientation = Legend.LegendOrientation.HORIZONTAL
            l.setDrawInside(false)
            l.yEntrySpace = 10f
            l.yOffset = 16f


            val leftAxis = chart.axisLeft
            leftAxis.textColor = ContextCompat.getColor(mContext, R.color.es_gr)
            leftAxis.textSize = 8f
            // These bounds come from the trend but are replaced when setData runs below, which
            // recomputes them from the selected series; both values must be non-null.
            leftAxis.axisMaximum = finalTrend!!.yAxisMaximum!!.toFloat()
            leftAxis.axisMinimum = finalTrend!!.yAxisMinimum!!.toFloat()
            leftAxis.setDrawGridLines(true)
            leftAxis.isGranularityEnabled = true
            leftAxis.setDrawTopYLabelEntry(true)
            leftAxis.maxWidth = 120f

            val rightAxis = chart.axisRight
            rightAxis.isEnabled = false
            // Builds the data before the highlight below is applied. When nothing is highlighted
            // yet, this call may set myHighlight to the isCurrent point.
            setData(finalTrend!!.transverse!!)
            chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                override fun onValueSelected(e: Entry?, h: com.github.mikephil.charting.highlight.Highlight?) {
                    // Stores the tapped x index and rebuilds the data so the black circle moves to
                    // that point, then refreshes the marker for the same index.
                    myHighlight = h?.x?.toInt() ?: -1
                    setData(finalTrend!!.transverse!!)
                    mv?.setXIndex(myHighlight)
                    mv?.setData()
                }

                override fun onNothingSelected() {
                    // After clearing, setData again picks the isCurrent point, so the highlight
                    // falls back to the current period rather than staying empty.
                    myHighlight = -1
                    setData(finalTrend!!.transverse!!)
                }
            })
            // Highlights at x = myHighlight in the first data set so the marker shows on first
            // display.
            chart.highlightValue(myHighlight.toFloat(), 0)
            // The marker receives a new mutable list built from the series.
            mv?.setTransverses(finalTrend!!.transverse!!.toMutableList())
            mv?.setXIndex(myHighlight)
            mv?.setData()
        }
    }

    /**
     * Builds one data set per selected series and applies it to the chart. Point i gets x = i and
     * y = the point's value. A series is skipped when its line is null. Returns whether any data
     * set was produced.
     */
    private fun setData(transverses: List<SalesData.CustomXX.Trend.Transverse>): Boolean {
        val dataSets = arrayListOf<LineDataSet>()
        val chartTimes = arrayListOf<String>()
        transverses.forEach {
            // The non-null assertion means every series must have isSelected set.
            if (it.isSelected!!) {//是选择
                val yVals = arrayListOf<Entry>()
                val selectPointColor = arrayListOf<Int>()
                it.line?.let { line ->
                    val linesize = line.size
                    for (i in 0 until linesize) {
                        val value = line[i].value.toFloat()
                        yVals.add(Entry(i.toFloat(), value))
                        // Only the highlighted index gets a visible black circle; all other
                        // circles are transparent, so just one point per series is marked.
                        if (myHighlight != -1 && i == myHighlight) {
                            selectPointColor.add(Color.BLACK)
                        } else {
                            selectPointColor.add(Color.TRANSPARENT)
                        }
                        // Names are appended for every selected series in turn, so index i of
                        // chartTimes is the name of point i of the first selected series.
                        chartTimes.add(line[i].name!!)
                        //找到时间点定位
                        if (myHighlight == -1 && line[i].isCurrent!!) {
                            myHighlight = i
                        }
                    }
                    val lineDataSet: LineDataSet
                    // create a dataset and give it a type
                    lineDataSet = LineDataSet(yVals, it.name)
                    lineDataSet.axisDependency = YAxis.AxisDependency.LEFT
                    lineDataSet.color = Color.parseColor(it.color)
                    lineDataSet.setCircleColors(selectPointColor.toList())
                    lineDataSet.circleHoleColor = 0x112233
                    lineDataSet.valueTextColor = Color.TRANSPARENT
                    lineDataSet.formLineWidth = 1f
                    lineDataSet.lineWidth = 1f

                    lineDataSet.circleRadius = 3f
                    lineDataSet.circleHoleRadius = 2f

                    lineDataSet.fillAlpha = 65
                    lineDataSet.fillColor = Color.parseColor(it.color)
                    lineDataSet.setDrawVerticalHighlightIndicator(true)
                    lineDataSet.setDrawHorizontalHighlightIndicator(false)
                    lineDataSet.highlightLineWidth = .2f
                    lineDataSet.highLightColor = Color.parseColor("#40000000")
                    lineDataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
                    lineDataSet.setDrawCircles(true)
                    lineDataSet.setDrawFilled(true)

                    val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
                        Color.parseColor(com.ch999.soldalin.base.utils.ColorTransparentUtils.transparentColor(Color.parseColor(it.color), 50)),
                        Color.parseColor("#80FFFFFF")
                    ))
                    gradientDrawable.cornerRadius = 25f
                    gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
                    // Overrides the LEFT_RIGHT orientation given to the constructor, so the fill
                    // fades from the series color at the top to translucent white at the bottom.
                    gradientDrawable.orientation = GradientDrawable.Orientation.TOP_BOTTOM
                    lineDataSet.fillDrawable = gradientDrawable

                    dataSets.add(lineDataSet)
                }
            }
        }

        // Runs even when no series is selected; the seeded zero then gives bounds of 0 to 40.
        val axis = calculateAxisLeftValue(dataSets)
        mChart.axisLeft.axisMaximum = axis.mAxisMaximum
        mChart.axisLeft.axisMinimum = axis.mAxisMinimum

        val xAxis = mChart.xAxis
        xAxis.textSize = 8f
        xAxis.textColor = Color.parseColor("#73000000")
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(false)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                // Negative axis positions get no label; non-negative ones are looked up in
                // chartTimes.
                if (value >= 0) {
                    return chartTimes[value.toInt()]
                }
                return ""
            }
        }

        val data = LineData(dataSets.toList())
        data.setValueTextColor(Color.TRANSPARENT)
        data.setValueTextSize(8f)
        // Markers are turned off when no series is selected, so no empty marker is drawn.
        mChart.setDrawMarkers(dataSets.isNotEmpty())
        // set data
        mChart.data = data
        return dataSets.isNotEmpty()
    }

    /**
     * 判断/计算 yAxisLeft 当前lineData中的最大值以及最小值
     *
     * @param lineData
     */
    private fun calculateAxisLeftValue(lineData: List<LineDataSet>): AxisValue {
        //get max and min value
        val yVals: MutableList<Float> = ArrayList<Float>()
        // Seeding with 0 keeps the lists non-empty, so Collections.max and min cannot throw. It
        // also keeps the range anchored at zero: the maximum is at least 0 and the minimum at most
        // 0.
        yVals.add(0f)
        lineData.forEach {
            // values holds the data set's entries; only their y values matter here.
            val entryCount = it.values
            entryCount.forEach { it ->
                yVals.add(it.y)
            }
        }
        val max = Collections.max(yVals)
        val min = Collections.min(yVals)
        // Rounds the data maximum up to a fixed ceiling. For example, max 350 gives 400 and max
        // 4500 gives 20000. A max of 40 or less gives 40, and one above 20000000 is the top itself.
        var shouldSetMax = if (max <= 40f) 40f else max
        if (max > 4000000f && max <= 20000000f) {
            shouldSetMax = 20000000f
        } else if (max > 2000000f && max <= 4000000f) {
            shouldSetMax = 4000000f
        } else if (max > 400000f && max <= 2000000f) {
            shouldSetMax = 2000000f
        } else if (max > 200000f && max <= 400000f) {
            shouldSetMax = 400000f
        } else if (max > 40000f && max <= 200000f) {
            shouldSetMax = 200000f
        } else if (max > 20000f && max <= 40000f) {
            shouldSetMax = 40000f
        } else if (max > 4000f && max <= 20000f) {
            shouldSetMax = 20000f
        } else if (max > 2000f && max <= 4000f) {
            shouldSetMax = 4000f
        } else if (max > 400f && max <= 2000f) {
            shouldSetMax = 2000f
        } else if (max > 200f && max <= 400f) {
            shouldSetMax = 400f
        } else if (max > 40f && max <= 200f) {
            shouldSetMax = 200f
        }
        // The minimum is not rounded, so for data of -7 and 90 the axis runs from -7 to 200.
        val shouldSetMin = min
        return AxisValue(shouldSetMax, shouldSetMin)
    }

    /**
     * Empty because setChart replaces this listener; selection is handled by the anonymous
     * listener there.
     */
    override fun onValueSelected(e: Entry?, h: com.github.mikephil.charting.highlight.Highlight?) {

    }


    override fun onNothingSelected() {

    }

    /**
     * Binds each series to a legend row through data binding, and the legend_tv and legend_iv
     * views of that row are recolored by the click handler in setData(floor).
     */
    class LegendAdapter(data: MutableList<SalesData.CustomXX.Trend.Transverse>) : BaseQuickAdapter<SalesData.CustomXX.Trend.Transverse, BaseViewHolder>(R.layout.item_charts_legend, data) {
        override fun convert(holder: BaseViewHolder, item: SalesData.CustomXX.Trend.Transverse) {
            val bindings = DataBindingUtil.bind<ItemChartsLegendBinding>(holder.itemView)
            bindings?.trans = item
        }
    }

    /**
     * Shows the total figures, with their trend text normalized before the row is bound.
     */
    class SaleDataAdapter(data: MutableList<SalesData.CustomXX.Total>) : BaseQuickAdapter<SalesData.CustomXX.Total, BaseViewHolder>(R.layout.item_home_floor_two_saledata, data) {
        /**
         * Title text that switches the trend to whole-number formatting.
         */
        private val DAY_SALE_VOLUME = "今日销量(件)"
        override fun convert(holder: BaseViewHolder, item: SalesData.CustomXX.Total) {
            val bindings = DataBindingUtil.bind<ItemHomeFloorTwoSaledataBinding>(holder.itemView)
            bindings?.run {
                // Runs before total is assigned, so the binding sees the trend string already
                // rewritten by checkIsSalesVolume.
                checkIsSalesVolume(item, this)
            }
            bindings?.total = item
            bindings?.position = holder.adapterPosition
            val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
            // Splits getWidth(context) minus dip2px(context, 50) across at most three items. For
            // example 1080 minus 150 gives 310 px each for three or more items, and 465 px each
            // for two.
            layoutParams.width = (SoldalinUITools.getWidth(context) - SoldalinUITools.dip2px(context, 50)) / (if (itemCount < 3) itemCount else 3)
        }

        private fun checkIsSalesVolume(item: SalesData.CustomXX.Total, binding: ItemHomeFloorTwoSaledataBinding) {
            val current = item.trend
            // A trend that already ends in an arrow was rewritten on an earlier bind; only its
            // color is set, so the text is not reformatted twice.
            if (current?.endsWith("↑") == true || current?.endsWith("↓") == true) {
                binding.text2.setTextColor(ContextCompat.getColor(binding.text2.context, if (current?.endsWith("↑") == true) R.color.colorSaleData3 else R.color.es_g))
                return
            }
            val parseToDouble = SoldalinTools.parseToDouble(item.trend)
            // Zero and negative values both get the down arrow.
            val symbol = if (parseToDouble > 0) "↑" else "↓"
            // Example for the daily-volume title: "-12.5" parses to -12.5, truncates to -12 and
            // becomes "12↓"; other titles use parseToDoubleTwo on the original text.
            val trend = if (item.title?.text == DAY_SALE_VOLUME) {
                val parseToDoubleTwo = abs(parseToDouble.toInt()).toString() + symbol
                parseToDoubleTwo
            } else {
                (SoldalinTools.parseToDoubleTwo(item.trend)).toString() + symbol
            }
            binding.text2.setTextColor(ContextCompat.getColor(binding.text2.context, if (parseToDouble > 0) R.color.colorSaleData3 else R.color.es_g))
            // Writes the formatted text back into the model, which makes the next bind of this
            // item take the early return above.
            item.trend = trend
        }
    }
}
