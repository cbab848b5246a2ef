package host

import app.statistics2.StatisticsManager

/**
 * StatisticsManager as a new process has it: not initialised, its tracker not yet built. The
 * manager is set up once a process (only the first init() counts, and the first tracking call
 * builds the tracker and keeps it, null too): an earlier test's screens (the main screen's home
 * tab tracks its fragment) built it before any init, so this test's config would send nothing;
 * and a test that inits it would leave its tracker, sending to its stopped server, to later tests.
 */
fun freshStatisticsManager() {
    val type = StatisticsManager::class.java
    fun field(owner: Class<*>, name: String) = owner.getDeclaredField(name).apply { isAccessible = true }
    field(type, "initialized").setBoolean(null, false)
    field(type, "config").set(null, null)
    // The lazy back to unbuilt, with the manager's own initializer (its body is a static method of the class).
    val build = type.declaredMethods.single { it.name.startsWith("trackerLazy\$lambda") }.apply { isAccessible = true }
    val lazy = field(type, "trackerLazy").get(null)
    field(lazy.javaClass, "initializer").set(lazy, { build.invoke(null) })
    field(lazy.javaClass, "_value").set(lazy, field(Class.forName("kotlin.UNINITIALIZED_VALUE"), "INSTANCE").get(null))
}
