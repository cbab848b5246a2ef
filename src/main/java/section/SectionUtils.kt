/*
 * Runs the block between the receiver's begin() and end() calls, inlined at each call site.
 */
package section

inline fun SectionListener.wrap(block: () -> Unit) {
    begin()
    block()
    end()
}
