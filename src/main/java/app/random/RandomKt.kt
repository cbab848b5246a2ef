package app.random

/**
 * Example: value 0xF0000000 with bitCount 4 gives 0xF. The mask is all ones for bitCount 1 to 32
 * and zero for 0, so bitCount 0 yields 0, not the whole value.
 */
internal fun takeUpperBits(value: Int, bitCount: Int): Int =
    (value ushr (32 - bitCount)) and (-bitCount shr 31)

/**
 * Creates a pseudorandom number generator with a deterministic starting state defined by the [seed] value.
 * The generated sequence of numbers will be the same every time the [seed] value remains unchanged.
 */
fun fromSeed(seed: Int): RandomSource {
    // seed shr 31 is 0 for a non-negative seed and -1 for a negative one.
    return XorWowRandom(seed, seed shr 31)
}
