/*
 * Bundles one product with its track records; either part may be null.
 */
package com.ch999.soldalin.base.imeitrack.model.data

data class ImeiTrackListData(
    val list: List<ImeiTrackData>?, val product: ImeiTrackProductData?
)
