package host

import android.location.Address
import android.location.Geocoder
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The host's geocoder, as a device's names the place of a point: the places the host knows ([knownPlaces]),
 * nearest the point first. (Robolectric's own keeps its answer per Geocoder instance, so an SDK's own
 * Geocoder never sees it.) Registered in robolectric.properties.
 */
@Implements(Geocoder::class)
class ShadowPlaceGeocoder {
    @Implementation
    protected fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
        knownPlaces.sortedBy { (it.latitude - latitude) * (it.latitude - latitude) + (it.longitude - longitude) * (it.longitude - longitude) }.take(maxResults)

    companion object {
        @JvmField
        val knownPlaces = mutableListOf<Address>()

        @JvmStatic
        @Implementation
        fun isPresent() = true
    }
}
