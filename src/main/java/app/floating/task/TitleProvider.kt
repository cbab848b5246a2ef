/*
 * Lets an Activity supply its floating title; a null or empty value falls back to activity.title.
 */
package app.floating.task

interface TitleProvider {
    fun getFloatingTitle(): String?
}
