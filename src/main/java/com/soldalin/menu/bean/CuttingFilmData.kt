/*
 * Holds one cutting film record as a mutable data class, and every field has a default so it can
 * be built empty.
 */
package com.soldalin.menu.bean

data class CuttingFilmData(
    var id: String? = null,
    var productId: String? = null,
    var code: String? = null,
    var title: String? = null,
    var pltContent: String? = null,
    var image: String? = null,
    var type: Int = 0,
)
