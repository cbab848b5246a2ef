package camera2

/**
 * Callers can log freely, since messages go nowhere.
 */
object LogHelper {
    // No-op: messages are discarded.
    fun log(msg: String) {
    }
}
