/*
 * Binds a home-screen floor whose custom item is a sales payload: a horizontal list of totals, a
 * list of trend lines and a line chart of the selected lines. bindFloor fills the totals adapter,
 * marks every trend line selected, stores the trend and calls setupChart. setupChart configures
 * the chart and draws through setupChartData, which rebuilds all datasets from the lines whose
 * isSelected flag is set and recomputes the left-axis range via computeAxisRange. Every tap on a
 * trend row and every chart selection goes back through setupChartData. selectedIndex is shared by
 * the chart listener, the row click handler, the marker and the circle colours, and -1 means no
 * point is chosen.
 */
package app.home.floor

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.HomeFloorChartBinding
import app.databinding.SalesDataItemBinding
import app.databinding.TrendItemBinding
import app.dialog5.DialogUtils
import app.home.viewholder.HomeClickListener
import app.res.ColorIds
import app.res.LayoutIds
import app.res.ViewIds
import app.ui2.ColorUtils2
import app.util4.AppUtils
import app.calendar.ColorAlphaUtils
import app.util4.PermissionHelper
import com.ch999.soldalin.base.bean.HomeFloorBean
import com.ch999.soldalin.base.bean.SalesData.CustomXX
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.soldalin.home.view.XYMarkerView
import java.util.Collections
import kotlin.math.abs

class SalesChartHolder(itemView: View, mContext: Context, mHomeItemClickListener: HomeClickListener) :
    BaseFloorHolder(mContext, itemView, mHomeItemClickListener), OnChartValueSelectedListener {
    /**
     * DataBindingUtil.bind returns null when itemView is not a data-binding layout, and the !!
     * makes construction fail in that case.
     */
    private val binding = DataBindingUtil.bind<HomeFloorChartBinding>(itemView)!!
    private val chart = binding.chart
    private val marker: XYMarkerView = XYMarkerView(mContext)
    private var totalAdapter: TotalAdapter? = null
    private var trendAdapter: TrendAdapter? = null
    private var trend: CustomXX.Trend? = null
    /**
     * This is the x index of the highlighted point, or -1 for none. It is not reset between binds,
     * so a reused holder keeps the previous index, and setupChartData only replaces -1 with the
     * first isCurrent point.
     */
    var selectedIndex = -1

    override fun bindFloor(floor: HomeFloorBean.Floor?) {
        binding.floor = floor
        // floor must be non-null. A customItem of another type leaves every view below untouched.
        val customXX = floor!!.customItem as? CustomXX
        customXX?.let {
            binding.titleText.text = it.chartsTitle
            binding.headerLayout.setOnClickListener { _ ->
                DialogUtils.showSimpleConfirmDialog(
                    context,
                    it.tipDsc,
                    false
                )
            }
            // An empty total list hides the recycler and shows moreText instead. A non-empty list
            // reuses an existing adapter through setList rather than creating a new one.
            if (it.total.isNotEmpty()) {
                binding.productRecycler.visibility = View.VISIBLE
                binding.moreText.visibility = View.GONE
                if (totalAdapter != null) {
                    totalAdapter?.setList(it.total)
                } else {
                    totalAdapter = TotalAdapter(it.total.toMutableList())
                    binding.productRecycler.setAdapter(totalAdapter)
                }
            } else {
                binding.productRecycler.visibility = View.GONE
                binding.moreText.visibility = View.VISIBLE
            }
            val transverseList = it.trend.transverse
            if (transverseList != null) {
                // Each bind re-selects every line, so toggles made before a rebind do not survive
                // it.
                transverseList.forEach { item -> item.isSelected = true }
                if (trendAdapter != null) {
                    trendAdapter?.setList(transverseList)
                } else {
                    trendAdapter = TrendAdapter(transverseList.toMutableList())
                    binding.floorRecycler.setAdapter(trendAdapter)
                    // The listener is attached only when the adapter is first created. It reads
                    // the trend field at click time, so it sees the data from later binds.
                    // position indexes trend.transverse, whose items are the same objects, in the
                    // same order, as those in the list the adapter was built from.
                    trendAdapter!!.setOnItemClickListener { _: BaseQuickAdapter<*, *>, view: View, position: Int ->
                        val item = trend!!.transverse!![position]
                        // setupChartData reads this flag on the shared item object to include or
                        // drop the line.
                        item.isSelected = !item.isSelected
                        // The row's views are recoloured directly rather than through the adapter,
                        // so the row changes without a rebind.
                        view.findViewById<TextView>(ViewIds.trendName)?.setTextColor(
                            ContextCompat.getColor(
                                context, if (item.isSelected) ColorIds.selectedText else ColorIds.unselectedGray
                            )
                        )
                        view.findViewById<TextView>(ViewIds.trendColor)?.setBackgroundColor(
                            if (item.isSelected) ColorUtils2.parseColor(
                                item.color
                            ) else ContextCompat.getColor(context, ColorIds.unselectedGray)
                        )
                        // animateX(0) redraws at once. The highlight and marker are restored only
                        // when at least one selected line produced a dataset.
                        val hasData = setupChartData(trend!!.transverse!!)
                        chart.animateX(0)
                        if (hasData) {
                            chart.highlightValue(selectedIndex.toFloat(), 0)
                            marker.transverses = trend!!.transverse!!
                            marker.xIndex = selectedIndex
                            marker.updateTooltip()
                        }
                    }
                }
                // trend must be assigned before setupChart, which dereferences it with !!
                // throughout. If transverse is null, neither step runs and the chart keeps its
                // earlier state.
                trend = it.trend
                setupChart()
            }
        }
    }

    /**
     * These overrides belong to the listener registered at the start of setupChart, which is
     * replaced later in that method, so they do nothing.
     */
    override fun onValueSelected(e: Entry?, highlight: Highlight?) {}
    override fun onNothingSelected() {}

    // Rounds the largest value up to one of the fixed axis ceilings.
    private fun computeAxisRange(dataSets: List<LineDataSet>): AxisRange {
        // The list is seeded with 0, so minimum is never above 0 and maximum never below it. With
        // no datasets both are 0, and the ceiling becomes 40.
        val sets = ArrayList<Float>()
        sets.add(0f)
        for (dataSet in dataSets) {
            dataSet.values
                .forEach { entry -> sets.add(entry.y) }
        }
        val maximum = Collections.max(sets).toFloat()
        val minimum = Collections.min(sets).toFloat()
        // Each band is open at the bottom and closed at the top. For example, 3500 becomes 4000,
        // 4000 stays 4000, and 150 becomes 200, while anything above 20000000 matches no band and
        // is kept as is.
        val axisMaximum = when {
            maximum > 4000000 && maximum <= 20000000 -> {
                20000000f
            }
            maximum > 2000000 && maximum <= 4000000 -> {
                4000000f
            }
            maximum > 400000 && maximum <= 2000000 -> {
                2000000f
            }
            maximum > 200000 && maximum <= 400000 -> {
                400000f
            }
            maximum > 40000 && maximum <= 200000 -> {
                200000f
            }
            maximum > 20000 && maximum <= 40000 -> {
                40000f
            }
            maximum > 4000 && maximum <= 20000 -> {
                20000f
            }
            maximum > 2000 && maximum <= 4000 -> {
                4000f
            }
            maximum > 400 && maximum <= 2000 -> {
                2000f
            }
            maximum > 200 && maximum <= 400 -> {
                400f
            }
            maximum > 40 && maximum <= 200 -> {
                200f
            }
            maximum <= 40 -> {
                40f
            }
            else -> {
                maximum
            }
        }
        return AxisRange(axisMaximum, minimum)
    }

    /**
     * Applies fixed interaction, legend and axis settings, then draws the data, installs the
     * selection listener and restores the highlight at selectedIndex.
     */
    private fun setupChart() {
        chart.setOnChartValueSelectedListener(this)
        chart.description.isEnabled = false
        chart.setTouchEnabled(true)
        chart.setDragDecelerationFrictionCoef(0.9f)
        chart.setDragEnabled(true)
        chart.setScaleEnabled(true)
        chart.setDrawGridBackground(false)
        chart.setHighlightPerDragEnabled(true)
        chart.setPinchZoom(true)
        chart.setBackgroundColor(Color.WHITE)
        // The 1500 ms entrance animation runs on each bind that reaches setupChart, while the row
        // click handler uses animateX(0) instead.
        chart.animateX(1500)
        marker.setChartView(chart)
        chart.setMarker(marker)
        val legend = chart.legend
        // The legend is disabled, so the styling below has no visible effect.
        legend.isEnabled = false
        legend.setForm(Legend.LegendForm.LINE)
        legend.formSize = 5f
        legend.formLineWidth
        legend.textSize = 8f
        legend.textColor = Color.parseColor("#A6000000")
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP)
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT)
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL)
        legend.setDrawInside(false)
        legend.yEntrySpace = 10f
        legend.yOffset = 16f
        val yAxis = chart.axisLeft
        yAxis.textColor = ContextCompat.getColor(context, ColorIds.unselectedGray)
        yAxis.textSize = 8f
        // These bounds from the trend payload are replaced by computeAxisRange when setupChartData
        // runs below. The !! still requires both values to be present.
        yAxis.axisMaximum = trend!!.yAxisMaximum!!.toFloat()
        yAxis.axisMinimum = trend!!.yAxisMinimum!!.toFloat()
        yAxis.setDrawGridLines(true)
        yAxis.isGranularityEnabled = true
        yAxis.setDrawTopYLabelEntry(true)
        yAxis.maxWidth = 120f
        val rightAxis = chart.axisRight
        rightAxis.isEnabled = false
        setupChartData(trend!!.transverse!!)
        // This replaces the listener set at the top, because the chart holds one selection
        // listener. A selection rebuilds the data so that the black circle moves to the chosen
        // index.
        chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                selectedIndex = if (h != null) h.x.toInt() else -1
                setupChartData(trend!!.transverse!!)
                marker.xIndex = selectedIndex
                marker.updateTooltip()
            }

            override fun onNothingSelected() {
                // Clearing the selection resets the index to -1, so the rebuild picks the first
                // isCurrent point again.
                selectedIndex = -1
                setupChartData(trend!!.transverse!!)
            }
        })
        // This highlights the point chosen by setupChartData on the first dataset and gives the
        // marker a copy of the line list for its tooltip.
        chart.highlightValue(selectedIndex.toFloat(), 0)
        marker.transverses = trend!!.transverse!!.toMutableList()
        marker.xIndex = selectedIndex
        marker.updateTooltip()
    }

    @SuppressLint("WrongConstant")
    private fun setupChartData(transverseList: List<CustomXX.Trend.Transverse>): Boolean {
        val dataSets: MutableList<LineDataSet> = ArrayList()
        // xValue gathers point names from every selected line in order. With two selected lines of
        // 7 points, it holds 14 names, and x index i reads the i-th name, which comes from the
        // first line.
        val xValue: MutableList<String> = ArrayList()
        for (transverse in transverseList) {
            if (!transverse.isSelected) continue
            val values: MutableList<Entry> = ArrayList()
            val lineList = transverse.line
            if (lineList != null) {
                val colors: MutableList<Int> = ArrayList()
                for (i in lineList.indices) {
                    values.add(Entry(i.toFloat(), lineList[i].value.toFloat()))
                    // A point gets a black circle only if selectedIndex already equals its index
                    // when the point is visited. Every other circle is transparent.
                    if (selectedIndex != -1 && i == selectedIndex) {
                        colors.add(Color.BLACK)
                    } else {
                        colors.add(Color.TRANSPARENT)
                    }
                    xValue.add(lineList[i].name)
                    // Only the first isCurrent point found while selectedIndex is -1 is taken, and
                    // later ones are ignored.
                    if (selectedIndex == -1 && lineList[i].isCurrent) {
                        selectedIndex = i
                    }
                }
                val lineDataSet: LineDataSet
                lineDataSet = LineDataSet(values, transverse.name)
                lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT)
                lineDataSet.setColor(ColorUtils2.parseColor(transverse.color))
                lineDataSet.setCircleColors(colors.toList())
                lineDataSet.setCircleHoleColor(0x112233)
                lineDataSet.setValueTextColor(0)
                lineDataSet.setFormLineWidth(1f)
                lineDataSet.setLineWidth(1f)
                lineDataSet.setCircleRadius(3f)
                lineDataSet.setCircleHoleRadius(2f)
                lineDataSet.setFillAlpha(65)
                lineDataSet.setFillColor(ColorUtils2.parseColor(transverse.color))
                lineDataSet.setDrawVerticalHighlightIndicator(true)
                lineDataSet.setDrawHorizontalHighlightIndicator(false)
                lineDataSet.setHighlightLineWidth(0.2f)
                lineDataSet.setHighLightColor(Color.parseColor("#40000000"))
                lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER)
                lineDataSet.setDrawCircles(true)
                lineDataSet.setDrawFilled(true)
                // The fill gradient runs from the line colour passed through applyAlpha with 50 to
                // a fixed second colour. The orientation set after construction replaces
                // LEFT_RIGHT with TOP_BOTTOM.
                val gradientDrawable = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(
                        ColorUtils2.parseColor(
                            ColorAlphaUtils.applyAlpha(
                                ColorUtils2.parseColor(
                                    transverse.color
                                ), 50
                            )
                        ),
                        Color.parseColor("#80FFFFFF")
                    )
                )
                gradientDrawable.cornerRadius = 25f
                gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
                gradientDrawable.orientation = GradientDrawable.Orientation.TOP_BOTTOM
                lineDataSet.setFillDrawable(gradientDrawable)
                dataSets.add(lineDataSet)
            }
        }
        // The axis range follows only the drawn datasets, so deselecting the tallest line can drop
        // the ceiling to a lower band.
        val axisRange = computeAxisRange(dataSets)
        chart.axisLeft.axisMaximum = axisRange.maximum
        chart.axisLeft.axisMinimum = axisRange.minimum
        val xAxis = chart.xAxis
        xAxis.textSize = 8f
        xAxis.textColor = Color.parseColor("#73000000")
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(false)
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setValueFormatter(LabelFormatter(xValue))
        val data = LineData(dataSets.toList())
        data.setValueTextColor(0)
        data.setValueTextSize(8f)
        // Markers are turned off when no line yields a dataset, so no tooltip shows over an empty
        // chart.
        chart.setDrawMarkers(dataSets.isNotEmpty())
        chart.setData(data)
        return dataSets.isNotEmpty()
    }

    /**
     * Maps an x value to a label by truncating it to an index into xValue, so 2.7 reads xValue[2].
     * Negative values give an empty label.
     */
    internal class LabelFormatter(private val xValue: List<String>?) : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            return if (value >= 0) xValue!![value.toInt()] else ""
        }
    }

    /**
     * Shows the total cards and sizes each one to a share of the screen width.
     */
    internal class TotalAdapter(data: MutableList<CustomXX.Total>) : BaseQuickAdapter<CustomXX.Total, BaseViewHolder>(
        LayoutIds.itemSalesTotal, data
    ) {
        private val title = "今日销量(件)"
        override fun convert(baseViewHolder: BaseViewHolder, total: CustomXX.Total) {
            val binding =
                DataBindingUtil.bind<SalesDataItemBinding>(baseViewHolder.itemView)
            binding?.total = total
            binding?.setCount(baseViewHolder.adapterPosition)
            if (binding != null) {
                // Runs after total is bound, so the view shows the formatted trend text.
                binding.executePendingBindings()
                updateTrendView(total, binding)
            }
            // The width is the screen width minus dpToPx(context, 50), divided by the item count
            // capped at 3. With 1080 and 150, two items get 465 each, and four or more get 310
            // each.
            val lp = baseViewHolder.itemView.layoutParams as RecyclerView.LayoutParams
            val size = if (itemCount < 3) itemCount else 3
            val itemWidth = (PermissionHelper.getScreenWidth(context) - PermissionHelper.dpToPx(context, 50)) / size
            lp.width = itemWidth
        }

        /**
         * A zero or negative trend counts as a fall. When the title text differs from title,
         * formatAmount formats the value. Otherwise the absolute integer part is shown, so if
         * parseDoubleSafe yields -12.7 the text becomes 12↓.
         */
        private fun updateTrendView(total: CustomXX.Total, binding: SalesDataItemBinding) {
            val value = total.trend
            val trendNumber = AppUtils.parseDoubleSafe(value)
            val increase = trendNumber > 0
            val trendValue: String =
                if (total.title.text != title) AppUtils.formatAmount(value) + if (increase) "↑" else "↓" else abs(
                    trendNumber.toInt()
                ).toString() + if (increase) "↑" else "↓"
            binding.valueText.setTextColor(
                ContextCompat.getColor(
                    binding.valueText.context,
                    if (increase) ColorIds.trendUp else ColorIds.trendDown
                )
            )
            // Writes the display text to the view only, so a later bind of the same item parses the
            // source value.
            binding.valueText.text = trendValue
        }
    }

    /**
     * Binds each trend line to a row, while clicks on rows are handled by the listener set in
     * bindFloor.
     */
    internal class TrendAdapter(data: MutableList<CustomXX.Trend.Transverse>) :
        BaseQuickAdapter<CustomXX.Trend.Transverse, BaseViewHolder>(LayoutIds.itemTrendLegend, data) {
        override fun convert(baseViewHolder: BaseViewHolder, transverse: CustomXX.Trend.Transverse) {
            val binding =
                DataBindingUtil.bind<TrendItemBinding>(baseViewHolder.itemView)
            binding?.transverse = transverse
        }
    }

    /**
     * Pairs the rounded ceiling with the raw minimum, which is at most 0.
     */
    internal class AxisRange(val maximum: Float, val minimum: Float)

    companion object
}
