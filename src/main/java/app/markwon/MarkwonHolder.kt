/*
 * Wraps an existing Markwon instance so it can be supplied wherever a MarkwonSource is expected.
 */
package app.markwon

import io.noties.markwon.Markwon

class MarkwonHolder(override val markwon: Markwon) : MarkwonSource
