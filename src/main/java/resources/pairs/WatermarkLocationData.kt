/*
 * Serializable outcome of a location lookup, holding a success flag, an optional address and
 * coordinates, built through the LocationFactory companion.
 */
package resources.pairs

import java.io.Serializable

data class WatermarkLocationData(
    val isSuccess: Boolean,
    val address: String?,
    val latitude: Double,
    val longitude: Double
) : Serializable {
    companion object LocationFactory{

        /**
         * A failure keeps an optional address but fixes both coordinates at 0.0, so check
         * isSuccess rather than the coordinates.
         */
        fun failure(address:String?): WatermarkLocationData = WatermarkLocationData(
            isSuccess = false,
            address = address,
            latitude = 0.0,
            longitude = 0.0
        )


        fun success(address: String,
                    latitude: Double,
                    longitude: Double): WatermarkLocationData = WatermarkLocationData(
            isSuccess = true,
            address = address,
            latitude = latitude,
            longitude = longitude
        )
    }

}
