/*
 * Holds a latitude and longitude as unparsed, possibly null strings.
 */
package navigation

data class PointEntity(var lat: String?, var lng: String?)
