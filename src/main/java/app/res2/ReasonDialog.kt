package app.res2

/**
 * Holds the app's [UserModuleDependency], registered at start by app.init.AppInitializer.initServices.
 */
object ReasonDialog {
    var dependency: UserModuleDependency? = null
        private set

    @JvmStatic
    fun register(dependency: UserModuleDependency) {
        this.dependency = dependency
    }
}
