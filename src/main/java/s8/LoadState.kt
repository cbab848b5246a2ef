package s8

/** A page load's state as the update-log screen shows it; isEnd: no further page. */
sealed class LoadState {
    open fun isEnd(): Boolean = false

    object Loading : LoadState()

    class Success(private val end: Boolean) : LoadState() {
        override fun isEnd() = end
    }

    class Error(val throwable: Throwable) : LoadState()
}
