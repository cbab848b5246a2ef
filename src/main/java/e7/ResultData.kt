package e7

/**
 * One back-end answer as the general statements screen reads it: whether the call succeeded, its
 * data and the message to show when it did not.
 */
class ResultData<T>(val data: T?, val msg: String, private val succeed: Boolean) {

    fun isSucceed(): Boolean = succeed

    companion object {
        /** A failed request carries its exception's message (or a fixed text when it has none). */
        fun <T> of(result: Result<T>): ResultData<T> = result.fold(
            { ResultData(it, "", true) },
            { ResultData(null, it.message ?: "请求失败", false) },
        )
    }
}
