/*
 * Adds a nullable dialog string to the base generic response for any payload type T.
 */
package com.ch999.soldalin.base.bean

import com.ch999.lib.jiujihttp.response.BaseGenericResponse

class SoldaLinGenericResponse<T>: BaseGenericResponse<T>() {

    var dialog: String? = null

}
