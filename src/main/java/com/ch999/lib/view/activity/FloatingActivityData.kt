/*
 * Data holder for a floating entry. Only type and link are in the primary constructor, so equals,
 * hashCode and copy ignore title and className.
 */
package com.ch999.lib.view.activity

import androidx.annotation.Keep

@Keep
data class FloatingActivityData(val type: Int?, val link: String?) {

    var title: String? = null
    var className: String? = null

    constructor(title: String?, link: String?, type: Int?, className: String?) : this(type, link) {
        this.title = title
        this.className = className
    }

    companion object {
        const val TYPE_ACTIVITY_NAME = 1
        const val TYPE_URL = 2
        const val TYPE_ROUTER = 3
    }

}
