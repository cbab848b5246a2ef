/*
 * Lets an Activity supply its order; a null value falls back to getDefaultType.
 */
package app.floating.task

interface OrderProvider {
    fun getOrder(): Int?
}
