package host

import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Locale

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

/** The device's GPS fix at [latitude], [longitude] and the place its geocoder names there, [address] (the start's: the demo store). */
fun installPosition(latitude: Double, longitude: Double, address: String) {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app.getSystemService(LocationManager::class.java)).apply {
        setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).also {
            it.latitude = latitude; it.longitude = longitude; it.time = System.currentTimeMillis()
        })
    }
    ShadowPlaceGeocoder.knownPlaces += Address(Locale.CHINA).also { it.latitude = latitude; it.longitude = longitude; it.setAddressLine(0, address) }
}
