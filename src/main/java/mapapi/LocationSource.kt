package mapapi

import android.location.Location

/**
 * Feeds positions to the map's my-location layer: the map activates it when the layer is shown,
 * and the source pushes each fix to the listener it was handed.
 */
interface LocationSource {
    fun activate(listener: OnLocationChangedListener?)

    fun deactivate()

    interface OnLocationChangedListener {
        fun onLocationChanged(location: Location?)
    }
}
