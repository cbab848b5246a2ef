/*
 * Gives each thread its own lazily created java.util.Random, which every AbstractRandom call on
 * that thread uses.
 */
package app.random

import java.util.Random

class ThreadLocalRandom2 : AbstractRandom() {
    private val randomHolder: ThreadLocalRandomHolder = ThreadLocalRandomHolder()

    override val random: Random
        get() = randomHolder.get()

    private class ThreadLocalRandomHolder : ThreadLocal<Random>() {
        override fun initialValue(): Random = Random()
    }
}
