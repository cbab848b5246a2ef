/*
 * Abstract holder of a four-int array and two ints that both start at -1.
 */
package section

abstract class PositionState {
    val slots = IntArray(4)
    var selected = -1
    var pending = -1
}
