package app.random

import java.util.Random

abstract class AbstractRandom : RandomSource() {
    abstract val random: Random

    /**
     * Keeps the top bitCount bits of one Int draw, so any width from 0 to 32 costs a single call.
     */
    override fun nextBits(bitCount: Int) = takeUpperBits(random.nextInt(), bitCount)

    /**
     * Returns the next random Int number from the source of randomness.
     */
    override fun nextInt(): Int = random.nextInt()

    /**
     * Returns the next random Float number from the source of randomness greater than or equal to `0.0` and less than `1.0`.
     */
    override fun nextFloat(): Float = random.nextFloat()
}
