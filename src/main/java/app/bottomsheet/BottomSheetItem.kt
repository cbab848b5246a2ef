/*
 * Sheet row contract: a nullable title and a click callback, plus selection and position flags.
 */
package app.bottomsheet

interface BottomSheetItem : Selectable, PositionAware {

    val title: CharSequence?
    val onItemClick: () -> Unit
}
