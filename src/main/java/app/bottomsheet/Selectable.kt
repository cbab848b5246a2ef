/*
 * Selection flag that TextItemAdapter reads to style a row as selected.
 */
package app.bottomsheet

interface Selectable {

    var isSelected: Boolean
}
