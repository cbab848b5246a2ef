package app.calnono

import androidx.activity.ComponentActivity
import cf.R
import com.ch999.soldalin.base.bean.CustomAnnounce
import com.ch999.soldalin.base.bean.DoorProfits
import com.ch999.soldalin.base.bean.HomeAttendanceData
import com.ch999.soldalin.base.bean.HomeAttendanceOldData
import com.ch999.soldalin.base.bean.HomeFloorBean
import com.ch999.soldalin.base.bean.HotSellMobileData
import com.ch999.soldalin.base.bean.PcLogin
import com.ch999.soldalin.base.bean.SaleStaffRankData
import com.ch999.soldalin.base.bean.SalesData
import com.ch999.soldalin.base.bean.SalesListData
import com.ch999.soldalin.base.bean.Window
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.soldalin.home.bean.HomeReceptionData
import com.soldalin.home.fragment.HomeFragment
import dc.JxRouter
import app.oa.listener.OaUpListener
import app.adapter3.HomeFloorAdapter
import storage.SpHelper
import app.home.viewholder.ViewHolderFactory
import com.google.gson.reflect.TypeToken
import ob.IntelliNoteHelper
import app.util5.isAlive
import kotlin.reflect.KMutableProperty0

class HomeFloorController(
    private val activity: ComponentActivity,
    private val fragment: HomeFragment,
    private val adapter: HomeFloorAdapter
) {
    val gson: Gson by lazy { Gson() }

    /**
     * Full list from the last home load, unflagged floors included. The adapter holds only the
     * flagged subset, so indices here and in adapter.floors differ.
     */
    private val floors: ArrayList<HomeFloorBean.Floor> = arrayListOf()
    /**
     * Per-floor tab cache keyed by associated id. Entries are created on first lookup and are not
     * removed here, so they outlive reloads of the floor list.
     */
    private val loadedData: LinkedHashMap<String, LoadedFloorData> = linkedMapOf()
    var position = 0

    /**
     * Every state helper goes through getOrPut, so even a read-only query such as hasLoadedData
     * leaves an empty entry behind for an unknown id.
     */
    fun getOrCreateFloorData(floorId: String): LoadedFloorData {
        return loadedData.getOrPut(floorId) { LoadedFloorData(floorId) }
    }

    // ── state helpers ──────────────────────────────────────────────────────────

    fun hasLoadedData(floorId: String, tabPosition: Int): Boolean {
        val data = getOrCreateFloorData(floorId).getData(tabPosition)
        // Null and the empty placeholder 1 both give false, so a tab that loaded empty counts as
        // not loaded. For example, putLoadedData(id, 0, null) stores 1 and this returns false.
        return LoadedFloorData.hasDataValue(data)
    }

    fun getTabPosition(floorId: String): Int {
        return getOrCreateFloorData(floorId).tabPosition
    }

    fun setTabPosition(floorId: String, pos: Int) {
        getOrCreateFloorData(floorId).tabPosition = pos
    }

    /**
     * removeData drops only the placeholder 1, so an empty tab can be fetched again. The floor's
     * customItem then becomes whatever remains: null after the placeholder is removed, or the real
     * data otherwise.
     */
    fun updateFloorCustomItem(floorId: String, tabPosition: Int) {
        val floorData = getOrCreateFloorData(floorId)
        floorData.removeData(tabPosition)
        floors.firstOrNull { it.associated == floorId }?.let {
            it.customItem = floorData.getData(tabPosition)
        }
    }

    fun isFloorFlagged(floorId: String): Boolean {
        // An unknown id gives false; flag is the same field refreshVisibleFloors filters on.
        return floors.firstOrNull { it.associated == floorId }?.flag == true
    }

    // ── adapter helpers ────────────────────────────────────────────────────────

    fun refreshVisibleFloors() {
        // filter builds a new list but shares the Floor objects, so later edits to a floor in
        // floors appear in the adapter once that row is notified.
        adapter.setNewData(floors.filter { it.flag })
    }

    fun refreshItemAt(floorId: String, key: Int) {
        // Searches the adapter's visible list so that index is the row position; a hidden floor is
        // not found and nothing is redrawn.
        val index = adapter.floors.indexOfFirst { it.associated == floorId }
        if (index < 0) return
        val floor = adapter.floors.getOrNull(index) ?: return
        floor.customItem = getOrCreateFloorData(floorId).getData(key)
        adapter.notifyItemChanged(index)
    }

    fun setFloorLink(floorId: String, link: String?) {
        val index = adapter.floors.indexOfFirst { it.associated == floorId }
        if (index < 0) return
        val floor = adapter.floors.getOrNull(index) ?: return
        // A null link is stored as an empty string.
        floor.link = link ?: ""
    }

    /**
     * Floors missing from dst are simply dropped, and floors new in dst keep their freshly parsed
     * values.
     */
    fun mergeFloorState(src: List<HomeFloorBean.Floor>, dst: List<HomeFloorBean.Floor>) {
        // 把当前楼层的 tabPosition 和缓存数据同步到刷新后的新列表
        src.forEach { cur ->
            dst.firstOrNull { it.associated == cur.associated }?.let { floor ->
                floor.customItem = cur.customItem
                floor.tabPosition = cur.tabPosition
            }
        }
    }

    // 仅在字段存在且非空时写入
    fun KMutableProperty0<in String>.bindStringField(obj: JsonObject, key: String) {
        obj.get(key)?.asString?.takeIf { it.isNotEmpty() }?.let { set(it) }
    }

    fun bindFloorFields(floor: HomeFloorBean.Floor, associated: String, obj: JsonObject?) {
        if (obj == null) return
        floor::content.bindStringField(obj, "content")
        // Unlike the string fields, contentLabel is replaced even when the key is absent.
        floor.contentLabel = gson.fromJson(
            obj.get("contentLabel"),
            object : TypeToken<List<HomeFloorBean.Floor.ContentLabelBean>>() {}.type
        )
        // flag is written as-is; applyFloorUpdate compares it before and after to decide whether
        // visibility changed.
        obj.get("flag")?.let { floor.flag = it.asBoolean }
        floor::image.bindStringField(obj, "image")
        floor::link.bindStringField(obj, "link")
        floor::title.bindStringField(obj, "title")
        floor::date.bindStringField(obj, "date")

        val custom = obj.get("custom")
        // The type of customItem depends on the floor id. For example, "doorProfits" and
        // "shoppersTop" both parse into DoorProfits.Custom, and unknown ids give null. An array is
        // accepted only for the floor whose id equals the sales_score_list string; any other shape
        // clears customItem.
        floor.customItem = if (custom is JsonObject) {
            when (associated) {
                "pcLogin" -> gson.fromJson<PcLogin.CustomX>(custom, PcLogin.CustomX::class.java)
                "announce" -> gson.fromJson<CustomAnnounce.CustomXXX>(custom, CustomAnnounce.CustomXXX::class.java)
                "doorProfits", "shoppersTop" -> gson.fromJson<DoorProfits.Custom>(custom, DoorProfits.Custom::class.java)
                "salesData" -> gson.fromJson<SalesData.CustomXX>(custom, SalesData.CustomXX::class.java)
                "hotSellMobile" -> gson.fromJson<HotSellMobileData>(custom, HotSellMobileData::class.java)
                "reception" -> gson.fromJson<HomeReceptionData>(custom, HomeReceptionData::class.java)
                "attendanceNew" -> gson.fromJson<HomeAttendanceData>(custom, HomeAttendanceData::class.java)
                "attendance" -> gson.fromJson<HomeAttendanceOldData>(custom, HomeAttendanceOldData::class.java)
                "salesStaffRank" -> gson.fromJson<SaleStaffRankData>(custom, SaleStaffRankData::class.java)
                else -> null
            }
        } else if (custom is JsonArray && associated == activity.getString(R.string.sales_score_list)) {
            gson.fromJson<List<SalesListData>>(
                custom,
                object : TypeToken<List<SalesListData>>() {}.type
            )
        } else {
            null
        }
    }

    // ── data updates ───────────────────────────────────────────────────────────

    fun onHomeDataLoaded(result: Result<HomeFloorBean>) {
        if (fragment.isAlive()) {
            // This runs with the raw result, failures included, before the early return below.
            IntelliNoteHelper.launchLoader(activity, result)
        }
        val bean = result.getOrNull() ?: return
        bean.floor?.let { raw ->
            val incoming = raw.filter {
                ViewHolderFactory.isSupportedType(it.floorType)
            }.toMutableList()
            val news: HomeFloorBean.Floor? = incoming.firstOrNull { it.associated == "todoNote" }
            val link = news?.link
            if (!link.isNullOrEmpty()) {
                JxRouter.handleLink(link)
            }
            // Must run before clear(), because floors is the source of the state being carried
            // over.
            mergeFloorState(floors, incoming)
            floors.clear()
            floors.addAll(incoming)
        } ?: floors.clear()
        refreshVisibleFloors()
    }

    fun putLoadedData(floorId: String, key: Int, obj: Any?) {
        val data = getOrCreateFloorData(floorId)
        // Null is stored as the placeholder 1. The row is redrawn only when key is the selected
        // tab. For example, with tabPosition 0 and key 1 the data is cached and nothing is
        // redrawn.
        data.putData(key, obj)
        if (data.tabPosition == key) {
            refreshItemAt(floorId, key)
        }
    }

    fun applyFloorUpdate(updateResult: Result<JsonObject>) {
        val data = updateResult.getOrNull() ?: return
        var updateFloor = false
        for (floor in floors) {
            val id = floor.associated
            // Skipped floors keep their loaded tab content, because bindFloorFields would
            // otherwise overwrite customItem.
            if (hasLoadedData(id, getTabPosition(id))) continue
            if (!data.has(id)) continue
            val oldState = floor.flag
            bindFloorFields(floor, id, data.getAsJsonObject(id))
            // Only a flag change alters which rows exist, so only that triggers a full rebuild.
            if (oldState != floor.flag) updateFloor = true
        }
        if (updateFloor) {
            refreshVisibleFloors()
        } else {
            adapter.floors.forEachIndexed { index, floor ->
                if (data.has(floor.associated)) {
                    adapter.notifyItemChanged(index)
                }
            }
        }
        // update todoItems
        updateTodoItems(data, updateFloor)
        // update water mark state
        updateWaterMark(data)
    }

    fun updateTodoItems(data: JsonObject, updateFloor: Boolean) {
        val todoItems = data.getAsJsonArray("todoItems") ?: return
        val floor = floors.firstOrNull { it.associated == "todoNote" } ?: return
        // Each item takes the content of the first entry with the same integer type; items with no
        // match keep their old text.
        floor.items?.forEach { item ->
            val newContent = todoItems.firstOrNull {
                it.asJsonObject.get("type")?.asInt == item.type
            }?.asJsonObject?.get("content")?.asString
            if (newContent != null) item.content = newContent
        }
        // When updateFloor is true, setNewData has already rebuilt the list, so a separate notify
        // is skipped.
        if (!updateFloor) {
            val idx = adapter.floors.indexOfFirst { it.associated == "todoNote" }
            if (idx >= 0) adapter.notifyItemChanged(idx)
        }
    }

    fun updateWaterMark(data: JsonObject) {
        data.getAsJsonObject("window")?.get("oaUp")
            ?.let { gson.fromJson(it, Window.OaUp::class.java) }?.let {
                // The flag is saved before the optional listener is told, so a listener reading
                // SpHelper sees the new value.
                SpHelper.put("sp_key_have_water_mark", it.haveWaterMark)
                OaUpListener.listener?.onOaUpChanged(it)
            }
    }
}
