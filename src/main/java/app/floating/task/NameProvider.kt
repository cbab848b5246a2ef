/*
 * Lets an Activity supply its own class name; a null or empty value falls back to the real class
 * name.
 */
package app.floating.task

interface NameProvider {
    fun getName(): String?
}
