/*
 * Builds the view model for a report table with one fixed first column, and prepares the state of
 * the filter screen that goes with it. createReportData makes the first header the fixed column
 * and the rest scrolling columns, sets their widths and may stretch them to the available width.
 * It then copies those widths onto the total row and onto every content row, matching cells by
 * key. prepareScreenContent reads each filter item's selected options into its content, value and
 * listValue fields. Defaults stored by setDefaultValues are used only by a later
 * prepareScreenContent call, and only once, so the instance holds state between calls.
 */
package report

import app.core.SharedFlag
import app.calnono.MultiSelectAreaStore
import app.util4.DeepCopier
import app.util4.RegexUtils
import app.android.util.DensityUtils
import app.util5.getFloat
import com.ch999.soldalin.base.bean.MultiSelectAreaData
import com.ch999.report.function.commonreport.model.data.MultiAreaData
import com.ch999.report.function.commonreport.model.data.ReportContentData
import com.ch999.report.function.commonreport.model.data.ReportData
import com.ch999.report.function.commonreport.model.data.ReportExtraData
import com.ch999.report.function.commonreport.model.data.ReportRowData
import com.ch999.report.function.commonreport.model.data.ReportViewData
import com.ch999.report.function.commonreport.model.data.ScreenChildData
import com.ch999.report.function.commonreport.model.data.ScreenData
import com.ch999.report.function.commonreport.model.data.ScreenTreeData
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.google.gson.reflect.TypeToken
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.regex.Pattern

class ReportDataHelper {

    companion object

    /**
     * Created on first use; it gives each header column its starting width in createReportData.
     */
    private val comp: ColumnWidthCalculator by lazy { ColumnWidthCalculator() }

    /**
     * Type 1 counts as multi-select only when moreSelect is 2, type 2 always counts, and every
     * other type is single-select. Only the default branch of prepareScreenContent reads the
     * result.
     */
    private fun isMulti(selectData: ScreenData): Boolean {
        return when (selectData.type) {
            1 -> selectData.moreSelect == 2
            2 -> true
            else -> false
        }
    }

    /**
     * Multiplies with BigDecimal and truncates toward zero, so 100 with ratio 1.257 gives 125.7
     * and then 125.
     */
    private fun scaleWidth(original: Int, ratio: Double): Int {
        return BigDecimal(original).multiply(BigDecimal(ratio)).setScale(0, RoundingMode.DOWN).toInt()
    }

    /**
     * Only a cell keyed "imei" gets extra data, taken from cells with the listed keys in the same
     * row. Keys missing from the row leave their fields null. The linked cells can come from the
     * row even when no header column shows them.
     */
    private fun attachExtraData(target: ReportData, allCols: List<ReportData>?) {
        if (target.key != "imei" || allCols.isNullOrEmpty()) return
        val extra = ReportExtraData()
        extra.inSourceName = allCols.find { it.key == "inSourceName" }
        extra.productName = allCols.find { it.key == "productName" }
        extra.productColor = allCols.find { it.key == "productColor" }
        extra.skuId = allCols.find { it.key == "skuId" }
        target.extraData = extra
    }

    /**
     * The fixed column defaults to 110 and is never scaled. If the total converted width is below
     * screenWidth and there are right columns, each right column is multiplied by (screenWidth −
     * fixed width) / right total, rounded to 3 decimals. For example, 300 / 200 gives 1.500, so an
     * 80-wide column becomes 120.
     */
    private fun adjustColumnWidths(rvData: ReportViewData, screenWidth: Int) {
        val mainWidth = rvData.leftTopTitle?.itemWidth ?: 110
        var totalWidth = mainWidth
        var slaveTotal = 0
        for (t in rvData.rightTopTitleList) {
            totalWidth += t.itemWidth
            slaveTotal += t.itemWidth
        }

        if (DensityUtils.toDp(totalWidth) < screenWidth && slaveTotal > 0) {
            val need = BigDecimal(screenWidth - DensityUtils.numberToDp(mainWidth))
            val total = BigDecimal(DensityUtils.numberToDp(slaveTotal))
            val ratio = need.divide(total, 3, RoundingMode.HALF_UP).toDouble()
            for (i in rvData.rightTopTitleList) {
                i.itemWidth = scaleWidth(i.itemWidth, ratio)
            }
        }
    }

    /**
     * Null or blank input gives 0. A plain number is parsed as it is, and a percentage only loses
     * its "%" sign, so "12.5%" gives 12.5, not 0.125.
     */
    fun parseFloatOrDefault(raw: String?): Float {
        if (raw.isNullOrBlank()) return 0F
        raw.toFloatOrNull()?.let { return it }
        if (RegexUtils.isPercentage(raw)) {
            val clean = RegexUtils.replaceByRegex(raw, "%", "")!!
            clean.toFloatOrNull()?.let { return it }
        }
        // Otherwise all digit runs are joined together, so "1,234.5" becomes "1" + "234.5" =
        // 1234.5. A fraction such as "1/2" survives as "1/2", fails to parse and gives 0. A '-'
        // anywhere in the input makes the result negative.
        val builder = StringBuffer()
        val matcher = Pattern.compile("\\d+([/.]\\d+)?").matcher(raw)
        while (matcher.find()) builder.append(matcher.group())
        if (builder.isEmpty()) builder.append(0)
        builder.toString().toFloatOrNull()?.let {
            return if (raw.contains("-")) "-$it".getFloat() else it
        }
        return 0F
    }

    /**
     * Hold a two-value default for the first type-2 filter item that prepareScreenContent reaches.
     */
    private var firstValue: String? = null
    private var secondValue: String? = null
    private var pendingDefaults = false

    fun setDefaultValues(first: String?, second: String?) {
        firstValue = first
        secondValue = second
        // Defaults are armed only when both values are non-empty.
        pendingDefaults = !first.isNullOrEmpty() && !secondValue.isNullOrEmpty()
    }

    /**
     * Each item is matched to a city by tenantId, and items with no matching city are skipped. A
     * city is selected when its value is among the item's area ids. That id is then removed, so
     * the remaining ids are matched against the city's children. This removes ids from the payload
     * lists.
     */
    private fun selectMultiAreas(
        cities: List<ScreenChildData>?,
        items: List<MultiAreaData>?,
        out: MutableList<String>
    ) {
        if (cities.isNullOrEmpty() || items.isNullOrEmpty()) return
        for (itm in items) {
            val city = cities.firstOrNull { it.tenantId == itm.tenantId } ?: continue
            val area = itm.areaIds?.find { it == city.value }
            if (area == null) {
                city.selected = false
            } else {
                city.selected = true
                out.add(city.name ?: "")
                itm.areaIds?.remove(area)
            }
            selectByValues(city.list, itm.areaIds, out)
        }
    }

    /**
     * Runs depth-first over a values list shared by all levels. A matched value is removed, so
     * only the first node with that value is selected, and nodes whose value is not left in the
     * list are deselected. Once the list is empty, deeper levels return at once and keep their
     * earlier selection.
     */
    private fun selectByValues(
        nodes: List<ScreenChildData>?,
        values: MutableList<String>?,
        out: MutableList<String>
    ) {
        if (nodes.isNullOrEmpty() || values.isNullOrEmpty()) return
        for (n in nodes) {
            val match = values.find { it == n.value }
            if (match == null) {
                n.selected = false
            } else {
                n.selected = true
                values.remove(match)
                out.add(n.name ?: "")
            }
            if (!n.list.isNullOrEmpty()) {
                selectByValues(n.list, values, out)
            }
        }
    }

    /**
     * A leaf's selectAll copies its selected flag. A parent's flags come from its direct children,
     * for example 2 of 3 selected gives selected but not selectAll. The parent is set before its
     * children are synced, so it sees their flags as they were on entry.
     */
    fun syncTreeSelection(tagList: List<ScreenTreeData>?) {
        tagList ?: return
        for (t in tagList) {
            if (t.tree.isNullOrEmpty()) {
                t.selectAll = t.selected
                continue
            }
            val state = getSelectState(t.tree)
            when (state) {
                0 -> {
                    t.selectAll = true
                    t.selected = true
                }
                1 -> {
                    t.selectAll = false
                    t.selected = true
                }
                else -> {
                    t.selectAll = false
                    t.selected = false
                }
            }
            syncTreeSelection(t.tree)
        }
    }

    // 0: all selected, 1: partly selected, 2: none selected
    private fun getSelectState(tree: List<ScreenTreeData>?): Int {
        // A null tree counts as none selected, and so does an empty one, since cnt stays 0.
        tree ?: return 2
        var cnt = 0
        for (d in tree) {
            if (d.selected) cnt++
        }
        return when {
            cnt == 0 -> 2
            cnt == tree.size -> 0
            else -> 1
        }
    }

    /**
     * Returns only leaves whose selectAll is set. Inner nodes are never added themselves, only
     * their matching leaves.
     */
    private fun collectSelectedNodes(item: ScreenTreeData?): ArrayList<ScreenTreeData> {
        val out = ArrayList<ScreenTreeData>()
        item ?: return out
        if (item.tree.isNullOrEmpty()) {
            if (item.selectAll) out.add(item)
            return out
        }
        for (c in item.tree.orEmpty()) {
            val child = collectSelectedNodes(c)
            if (child.isNotEmpty()) out.addAll(child)
        }
        return out
    }

    /**
     * Gathers the selected leaves under every root. titleList gets at most one root per call: the
     * first selected root, and only if the caller passed it empty.
     */
    fun collectSelectedTitles(src: List<ScreenTreeData>?, titleList: MutableList<ScreenTreeData>): ArrayList<ScreenTreeData> {
        val res = ArrayList<ScreenTreeData>()
        src ?: return res
        for (t in src) {
            if (titleList.isEmpty() && t.selected) titleList.add(t)
            val child = collectSelectedNodes(t)
            if (child.isNotEmpty()) res.addAll(child)
        }
        return res
    }

    /**
     * Cells follow header order, not row order, and take their widths from the headers so columns
     * line up. A key missing from the row, or a null row, gives an empty cell. Row cells with no
     * header column are not shown, though they can still feed an imei cell's extra data.
     */
    private fun fillRows(rows: List<List<ReportData>?>?, rvData: ReportViewData) {
        rows ?: return
        for (r in rows) {
            val wrap = ReportRowData()
            val fixed = r?.find { it.key == rvData.leftTopTitle?.key } ?: ReportData()
            fixed.itemWidth = rvData.leftTopTitle?.itemWidth ?: 110
            wrap.fixedData = fixed

            val list = ArrayList<ReportData>()
            for (t in rvData.rightTopTitleList) {
                val cell = r?.find { it.key == t.key } ?: ReportData()
                cell.itemWidth = t.itemWidth
                attachExtraData(cell, r)
                list.add(cell)
            }
            wrap.list = list
            rvData.content.add(wrap)
        }
    }

    /**
     * Picks the selected dataType option, or else the first option and marks it selected. The
     * properties item's list is then refilled in place from the map entry whose value matches. No
     * match empties the list.
     */
    private fun syncPropertyChildren(screenData: List<ScreenData>?) {
        screenData ?: return
        val typeData = screenData.find { it.key == "dataType" }
        val types = typeData?.list ?: return
        val curType = types.find { it.selected } ?: types.getOrNull(0)?.also { it.selected = true } ?: return
        val props = screenData.find { it.key == "properties" } ?: return
        val list = props.map?.find { it.value == curType.value }?.list ?: ArrayList()
        if (props.list == null) props.list = ArrayList() else props.list?.clear()
        props.list?.addAll(list)
    }

    /**
     * Properties are synced first so their options follow the current data type. Every item gets a
     * non-null listValue, but tree items get nothing more.
     */
    fun prepareScreenContent(ori: List<ScreenData>?) {
        ori ?: return
        syncPropertyChildren(ori)
        for (e in ori) {
            if (e.listValue == null) e.listValue = ArrayList()
            val multi = isMulti(e)

            if (!e.tree.isNullOrEmpty()) continue

            when (e.type) {
                2 -> {
                    // The stored pair is used only by the first type-2 item reached, and
                    // pendingDefaults is then cleared.
                    if (pendingDefaults) {
                        e.defaultValue = ArrayList()
                        e.defaultValue?.add(firstValue!!)
                        e.defaultValue?.add(secondValue!!)
                        pendingDefaults = false
                    }
                    val p = e.defaultValue?.getOrNull(0)
                    val c = e.defaultValue?.getOrNull(1)
                    // The pair is appended to listValue only if both parts are non-empty.
                    if (!p.isNullOrEmpty() && !c.isNullOrEmpty()) {
                        e.listValue?.add(p)
                        e.listValue?.add(c)
                    }
                    // The option whose value equals the item's key wins, or else the first option.
                    // The item's key and content are then overwritten with it.
                    e.list?.let { options ->
                        val hit = options.find { it.value == e.key } ?: options.getOrNull(0)
                        hit?.let {
                            e.key = it.value
                            e.content = it.name
                        }
                    }
                }
                7 -> {
                    // SharedFlag.flag chooses whether selections come from multiSelectedArea, a
                    // list per tenant, or from the flat selectedValue list.
                    if (SharedFlag.flag) {
                        if (e.list != null) {
                            val names = ArrayList<String>()
                            val ml = e.multiSelectedArea
                            if (!ml.isNullOrEmpty()) {
                                // A Gson round trip turns the area data into MultiAreaData objects
                                // as new objects. The id removals in selectMultiAreas therefore do
                                // not touch e.multiSelectedArea.
                                val payload: List<MultiAreaData> = Gson()
                                    .fromJson(Gson().toJson(ml), object : TypeToken<List<MultiAreaData>>() {}.type)
                                selectMultiAreas(e.list, payload, names)
                                if (names.isNotEmpty()) e.content = names.joinToString(",")
                            }
                        }
                    } else {
                        val arr = e.selectedValue
                        if (!arr.isNullOrEmpty()) {
                            // listValue becomes the same list as selectedValue. The Gson copy
                            // below keeps selectByValues' removals from emptying both.
                            e.listValue = e.selectedValue
                            if (e.list != null) {
                                val cloneValues: MutableList<String> = Gson()
                                    .fromJson(Gson().toJson(e.selectedValue!!), object : TypeToken<List<String>>() {}.type)
                                val hits = ArrayList<String>()
                                selectByValues(e.list, cloneValues, hits)
                                if (hits.isNotEmpty()) e.content = hits.joinToString(",")
                            }
                        }
                    }
                    // Runs after either branch, even with a null list, and replaces the shared
                    // area store with a copy of the item's options.
                    val mulList = ScreenChildData.copyToMultiSelectAreaDataList(e.list) ?: ArrayList()
                    MultiSelectAreaStore.areas.apply {
                        clear()
                        addAll(mulList)
                    }
                }
                8 -> {
                    // Type 8 has two levels. The selected second-level children across all rows
                    // give comma-joined names for content, and their values are appended to
                    // listValue, with null shown as "".
                    val acc = ArrayList<ScreenChildData>()
                    for (row in e.list ?: listOf()) {
                        val hit = row.list?.filter { it.selected }
                        if (!hit.isNullOrEmpty()) {
                            acc.addAll(hit)
                        }
                    }
                    e.content = acc.joinToString(",", transform = { it.name ?: "" })
                    for (x in acc) {
                        e.listValue?.add(x.value ?: "")
                    }
                }
                10 -> {
                    // The selected option, or else the first, sets the key. value takes the first
                    // selectedValue, or "" if there is none.
                    val r = e.list?.find { it.selected } ?: e.list?.getOrNull(0)
                    r?.let { e.key = it.value }
                    e.value = e.selectedValue?.getOrNull(0) ?: ""
                }
                11 -> {
                    // listValue is replaced by exactly two entries, start and end, each "" when
                    // missing, so the list always has size 2.
                    e.listValue = ArrayList()
                    e.listValue?.add(e.selectedValue?.getOrNull(0) ?: "")
                    val end = e.selectedValue?.getOrNull(1) ?: ""
                    e.listValue?.add(end)
                }
                else -> {
                    // Content names every selected option, but any option valued "-1000" is left
                    // out of listValue. A null list skips the item.
                    if (multi) {
                        val sel = e.list?.filter { it.selected } ?: continue
                        e.content = sel.joinToString(",", transform = { it.name ?: "" })
                        for (s in sel) {
                            if (s.value != "-1000") {
                                e.listValue?.add(s.value ?: "")
                            }
                        }
                    } else {
                        // With no selected option the item is left unchanged.
                        val r = e.list?.find { it.selected } ?: continue
                        e.content = r.name ?: ""
                        e.value = r.value ?: ""
                    }
                }
            }
        }
    }

    /**
     * Keeps only the listed types, in their original order, and copies each one's type into
     * itemType. Types such as 5, 6 and 12 are dropped.
     */
    fun filterByItemType(list: List<ScreenData>): List<ScreenData> {
        val out = ArrayList<ScreenData>()
        for (k in list) {
            when (k.type) {
                1, 2, 3, 4, 7, 8, 9, 10, 11, 13, 14, 15 -> {
                    k.itemType = k.type
                    out.add(k)
                }
            }
        }
        return out
    }

    /**
     * Runs on the IO dispatcher. With cloneForRefresh the widths and colors below are written to a
     * deep copy, not the caller's data. If the copy returns null, the original data is used.
     */
    suspend fun createReportData(
        data: ReportContentData,
        cloneForRefresh: Boolean,
        availWidth: Int
    ) : ReportViewData = withContext(Dispatchers.IO) {

        val reportData = if (cloneForRefresh) {
            DeepCopier.deepCopy(data) ?: data

        } else data
        val viewData = ReportViewData()
        // The first header becomes the fixed top-left cell and the others become scrolling
        // columns. All of them get the same colors.
        reportData.header?.forEachIndexed { i, mapBean ->
            if (i == 0) {
                mapBean.itemWidth = comp.getColumnWidth(mapBean)
                mapBean.backgroundColor = "#4c68ff"
                mapBean.textColor = "#ffffff"
                viewData.leftTopTitle = mapBean
            } else {
                mapBean.itemWidth = comp.getColumnWidth(mapBean)
                mapBean.backgroundColor = "#4c68ff"
                mapBean.textColor = "#ffffff"
                viewData.rightTopTitleList.add(mapBean)
            }
        }
        // Must run before the totals and rows copy itemWidth, so that they take the stretched
        // widths.
        adjustColumnWidths(viewData, availWidth)
        viewData.header.fixedData = viewData.leftTopTitle ?: ReportData()
        viewData.header.list = viewData.rightTopTitleList
        //底栏汇总行初始化
        val mapBeanLeft = reportData.total?.find { it.key == viewData.leftTopTitle?.key } ?: ReportData()
        mapBeanLeft.itemWidth = viewData.leftTopTitle?.itemWidth ?: 110
        if (mapBeanLeft.msg.isNullOrEmpty()) mapBeanLeft.msg = "合计"
        viewData.leftBottomTotal = mapBeanLeft

        viewData.rightTopTitleList.forEach {
            val mapBean = reportData.total?.find { b -> it.key == b.key } ?: ReportData()
            mapBean.itemWidth = it.itemWidth
            viewData.rightBottomTotalList.add(mapBean)
        }
        viewData.bottom.fixedData = viewData.leftBottomTotal ?: ReportData()
        viewData.bottom.list = viewData.rightBottomTotalList

        //表格内容
        if (reportData.isPaging) {
            fillRows(reportData.pageData?.records,viewData)
        } else {
            fillRows(reportData.values,viewData)
        }
        viewData.isPaging = reportData.isPaging
        viewData.isRefresh = reportData.isRefresh

        viewData
    }
}
