package app.res2

/**
 * What the user module asks of the app: clearing the app's caches and passing a new avatar on to
 * the IM's user records. The app's implementation is appbridge.UserModuleDependencyImpl.
 */
interface UserModuleDependency {
    fun clearCache()

    fun updateUserAvatar(avatar: String)
}
