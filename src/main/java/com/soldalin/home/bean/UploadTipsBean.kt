package com.soldalin.home.bean

import java.io.Serializable

/** One photo slot's hint on the recycle upload screen (read from the app's uploadtips.json). */
data class UploadTipsBean(
    var title: String? = null,
    var des: String? = null,
    var pic: String? = null,
) : Serializable
