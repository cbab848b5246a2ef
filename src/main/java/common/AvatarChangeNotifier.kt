package common

/**
 * Told when the signed-in user's avatar changes: the me tab saves the new one in the user database
 * and then hands it to the registered notifier, if there is one.
 */
fun interface AvatarChangeNotifier {
    fun onAvatarChanged(avatar: String)

    companion object {
        private var current: AvatarChangeNotifier? = null

        @JvmStatic
        fun get(): AvatarChangeNotifier? = current

        @JvmStatic
        fun set(notifier: AvatarChangeNotifier?) {
            current = notifier
        }
    }
}
