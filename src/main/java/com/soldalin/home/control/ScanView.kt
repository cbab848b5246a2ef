/*
 * Reports success data or a failure message, each tagged with the request code what.
 */
package com.soldalin.home.control

interface ScanView {
    fun onSucc(what: Int, data: Any?)

    fun onFail(what: Int, msg: String?)
}
