/*
 * Callbacks that wrap in SectionUtils runs before and after its block.
 */
package section

interface SectionListener {
    fun begin()
    fun end()
}
