/*
 * Lets an activity or fragment supply its own path, force flag and extra, which override the
 * caller's values.
 */
package app.statistics3

interface PageTrackable {
    fun getPagePath(): String?

    fun isForceReport(): Boolean

    fun getExtra(): Any?
}
