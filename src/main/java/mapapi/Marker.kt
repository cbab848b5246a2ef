package mapapi

/**
 * A marker placed on a MapView2.
 */
interface Marker {
    fun remove()

    fun showInfoWindow()
}
