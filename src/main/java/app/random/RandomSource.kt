package app.random

import core.util.SuppressorHolder
import java.io.Serializable

abstract class RandomSource {
    abstract fun nextBits(bitCount: Int): Int

    /**
     * Returns the next random Int number from the source of randomness.
     */
    abstract fun nextInt(): Int

    /**
     * Returns the next random Float number from the source of randomness greater than or equal to `0.0` and less than `1.0`.
     */
    open fun nextFloat(): Float {
        // 24 random bits fill the float's significand exactly
        val bits = nextBits(24)
        // Dividing by 2^24 (16777216) keeps the result in [0, 1): the largest value is (2^24 - 1)
        // / 2^24, just below 1.
        return bits.toFloat() / (1 shl 24).toFloat()
    }

    /**
     * Holds no state of its own and passes every call to Implementation.
     */
    private class DefaultRandomSource : RandomSource(), Serializable {
        override fun nextBits(bitCount: Int): Int = Implementation.nextBits(bitCount)
        override fun nextFloat(): Float = Implementation.nextFloat()
        override fun nextInt(): Int = Implementation.nextInt()
    }

    companion object {
        /**
         * Default reads Implementation only when a method is called, so the declaration order of
         * these two fields does not matter.
         */
        val Default: RandomSource = DefaultRandomSource()

        val Implementation: RandomSource = SuppressorHolder.implementation.defaultRandom()
    }
}
