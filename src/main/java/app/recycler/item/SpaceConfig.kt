/*
 * Height, width, margins, colour and ignore flag describing a spacer row.
 */
package app.recycler.item

interface SpaceConfig {
    val height: Int
    val width: Int
    val margin: Int
    val marginStart: Int
    val marginEnd: Int
    val color: Int
    val isIgnoreConfig: Boolean
}
