// Stand-in for the tenant OA's store position service (AppConfig.moaUrl +
// /small-oa/sys/area-info/...): each tenant's stores with the position saved for them. The app
// asks for a store by its area code, asks how far a device position lies from the store, and
// submits a position for the store; the answers are worked out from what was saved and sent.
// The map address lookup (GET /cloudapi_nc/ncSegments/api/common/map/getAddressByMap/v1?lat=&lng=, the
// app's setting AppConfig.addressLookupUrl): of the [places] it knows, the one nearest the sent point. The address of a
// clock-in's position (GET /small-oa/sys/check-card-record/get-check-address/v1?longitude=&latitude=, the older monthly
// attendance list) is that place's address.
package server

import okhttp3.mockwebserver.MockResponse
import kotlin.math.roundToLong

class StoreStandIn(private val backend: BackendStandIn) {

    class Store(
        val areaId: String,
        val areaCode: String,
        val areaName: String,
        val address: String,
        var latitude: Double? = null,
        var longitude: Double? = null,
        var location: String? = null,
    )

    /** Each tenant's stores, keyed by tenant id. */
    val stores = LinkedHashMap<String, MutableList<Store>>()

    /** A place the address lookup knows. */
    class Place(val name: String, val address: String, val province: String, val city: String, val cityId: Int, val district: String,
                val latitude: Double, val longitude: Double)

    val places = mutableListOf<Place>()

    fun addStore(tenantId: String, store: Store) {
        stores.getOrPut(tenantId) { mutableListOf() } += store
    }

    fun install(): StoreStandIn {
        backend.route("GET", "$BASE/getAreaPositionInfoByCode/v1") { call ->
            val store = find(call) ?: return@route backend.fail(5000, "门店不存在")
            backend.ok(
                mapOf(
                    "areaId" to store.areaId,
                    "areaName" to store.areaName,
                    "companyAddress" to store.address,
                    "latitude" to store.latitude?.toString(),
                    "longitude" to store.longitude?.toString(),
                    "location" to store.location,
                )
            )
        }
        backend.route("GET", "$BASE/getAreaPositionDistance/v1") { call ->
            val store = find(call) ?: return@route backend.fail(5000, "门店不存在")
            val url = call.request.requestUrl!!
            val lat = url.queryParameter("latitude")?.toDoubleOrNull()
            val lng = url.queryParameter("longitude")?.toDoubleOrNull()
            if (lat == null || lng == null) return@route backend.fail(5000, "缺少定位")
            val storeLat = store.latitude
            val storeLng = store.longitude
            if (storeLat == null || storeLng == null) {
                return@route backend.ok(mapOf("latitude" to lat.toString(), "longitude" to lng.toString(), "tip" to "门店尚未设置位置"))
            }
            backend.ok(
                mapOf(
                    "latitude" to lat.toString(),
                    "longitude" to lng.toString(),
                    "distance" to "${AttendanceStandIn.haversine(storeLat, storeLng, lat, lng).roundToLong()}米",
                )
            )
        }
        backend.route("POST", "$BASE/submitPosition/v1") { call ->
            val code = call.body.get("areaCode")?.takeIf { it.isJsonPrimitive }?.asString
            val store = stores[call.tenant?.id].orEmpty().firstOrNull { it.areaCode == code }
                ?: return@route backend.fail(5000, "门店不存在")
            val lat = call.body.get("latitude")?.takeIf { it.isJsonPrimitive }?.asString?.toDoubleOrNull()
            val lng = call.body.get("longitude")?.takeIf { it.isJsonPrimitive }?.asString?.toDoubleOrNull()
            if (lat == null || lng == null) return@route backend.fail(5000, "缺少定位")
            store.latitude = lat
            store.longitude = lng
            store.location = call.body.get("location")?.takeIf { it.isJsonPrimitive }?.asString
            backend.ok(true)
        }
        backend.route("GET", "/cloudapi_nc/ncSegments/api/common/map/getAddressByMap/v1") { call ->
            val url = call.request.requestUrl!!
            val lat = url.queryParameter("lat")?.toDoubleOrNull()
            val lng = url.queryParameter("lng")?.toDoubleOrNull()
            if (lat == null || lng == null) return@route backend.fail(5000, "缺少定位")
            val place = nearest(lat, lng)
            backend.ok(
                mapOf(
                    "addressVOList" to listOfNotNull(place).map {
                        mapOf("name" to it.name, "address" to it.address, "province" to it.province, "city" to it.city, "cityId" to it.cityId,
                            "district" to it.district, "lat" to it.latitude.toString(), "lng" to it.longitude.toString())
                    },
                    "cityId" to (place?.cityId ?: 0),
                    "cityName" to place?.city.orEmpty(),
                )
            )
        }
        // The address of a clock's position (the older monthly attendance list, for a clock the app sent no address with).
        backend.route("GET", "/small-oa/sys/check-card-record/get-check-address/v1") { call ->
            val url = call.request.requestUrl!!
            val lat = url.queryParameter("latitude")?.toDoubleOrNull()
            val lng = url.queryParameter("longitude")?.toDoubleOrNull()
            if (lat == null || lng == null) return@route backend.fail(5000, "缺少定位")
            backend.ok((nearest(lat, lng) ?: return@route backend.fail(5000, "未找到地址")).address)
        }
        return this
    }

    /** Of the [places], the one nearest the point. */
    private fun nearest(lat: Double, lng: Double) = places.minByOrNull { AttendanceStandIn.haversine(it.latitude, it.longitude, lat, lng) }

    private fun find(call: BackendStandIn.Call): Store? {
        val code = call.request.requestUrl?.queryParameter("areaCode")
        return stores[call.tenant?.id].orEmpty().firstOrNull { it.areaCode == code }
    }

    companion object {
        const val BASE = "/small-oa/sys/area-info"
    }
}
