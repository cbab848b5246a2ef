/*
 * Holds an icon id, an optional name and an optional click action; id stays 0 outside this class.
 */
package com.ch999.im.imui.kulakeyboard.data

class AppBean(val icon: Int,
              val funcName: String?,
              val onClick: (() -> Unit)?) {
    var id: Int = 0
        private set

    constructor(icon: Int, funcName: String?) : this(icon, funcName, null) {}

}
