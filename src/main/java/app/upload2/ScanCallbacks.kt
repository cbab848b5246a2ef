/*
 * Holds one shared refresh callback and one Boolean result callback. Each setter replaces the
 * stored value, and passing null clears it.
 */
package app.upload2

/**
 * 扫描结果
 */
object ScanCallbacks {
    private var refreshCallback: (() -> Unit)? = null
    private var resultCallback: ((Boolean) -> Unit)? = null

    fun getResultCallback() = resultCallback
    fun getRefreshCallback() = refreshCallback

    fun setResultCallback(callback: ((Boolean) -> Unit)?) {
        resultCallback = callback

    }

    fun setRefreshCallback(callback: (() -> Unit)?) {
        refreshCallback = callback

    }


}
