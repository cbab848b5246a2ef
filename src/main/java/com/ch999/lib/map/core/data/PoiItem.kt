/*
 * Carries one point of interest returned by a search: location, title, administrative names and
 * codes, snippet and type description. Extra details such as distance, phone and business area are
 * set after construction. Only the constructor properties take part in equality and hashing.
 */
package com.ch999.lib.map.core.data

data class PoiItem @JvmOverloads constructor(
    var latLng: LatLng?,
    var title: String,
    var provinceName: String? = null,
    var cityName: String? = null,
    var adName: String? = null,
    var adCode: String? = null,
    var snippet: String? = null,
    /*poi类型 eg:外卖预定点;访问外卖*/
    var typeDes: String? = null
) {
    /**
     * Properties declared in the body are left out of equals and hashCode, so two items that
     * differ only in distance or tel compare as equal.
     */
    var direction: String? = null;
    var distance: Int = 0
    var businessArea: String? = null
    var tel: String? = null
    var typeCode: String? = null
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is PoiItem) return false

        if (latLng != other.latLng) return false
        if (title != other.title) return false
        if (provinceName != other.provinceName) return false
        if (cityName != other.cityName) return false
        if (adName != other.adName) return false
        if (adCode != other.adCode) return false
        if (snippet != other.snippet) return false
        if (typeDes != other.typeDes) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable receiver returns 0 when latLng is null, so a null
        // location does not throw here.
        var result = latLng.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (provinceName?.hashCode() ?: 0)
        result = 31 * result + (cityName?.hashCode() ?: 0)
        result = 31 * result + (adName?.hashCode() ?: 0)
        result = 31 * result + (adCode?.hashCode() ?: 0)
        result = 31 * result + (snippet?.hashCode() ?: 0)
        result = 31 * result + (typeDes?.hashCode() ?: 0)
        return result
    }

}
