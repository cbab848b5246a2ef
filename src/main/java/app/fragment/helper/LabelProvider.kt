/*
 * Contract for any object that can supply a text label on request.
 */
package app.fragment.helper

interface LabelProvider {
    fun getLabel(): String
}
