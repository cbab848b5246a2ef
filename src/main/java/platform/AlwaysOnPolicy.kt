/*
 * Policy whose isEnabled check always answers true.
 */
package platform

object AlwaysOnPolicy {

    fun isEnabled(): Boolean {
        return alwaysTrue()
    }

    fun alwaysTrue(): Boolean {
        return true
    }

}
