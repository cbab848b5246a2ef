/*
 * Creates the tracker from a built StatisticsConfig; the builder falls back to
 * DefaultTrackerFactory.
 */
package app.statistics3

interface TrackerFactory {
    fun create(config: StatisticsConfig): StatisticsTracker
}
