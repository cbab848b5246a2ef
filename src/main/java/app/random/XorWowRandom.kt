package app.random

import java.io.Serializable

class XorWowRandom(private var stateX: Int, private var stateY: Int, private var stateZ: Int, private var stateW: Int, private var stateV: Int, private var addend: Int) : RandomSource(), Serializable {
    /**
     * Creates a new instance of [XorWowRandom] initialized with the two given [seed1] and [seed2].
     */
    constructor(seed1: Int, seed2: Int) : this(seed1, seed2, 0, 0, seed1.inv(), (seed1 shl 10) xor (seed2 ushr 4))

    init {
        // An all-zero xorshift state would only ever produce zero, so at least one word must be
        // set.
        require((stateX or stateY or stateZ or stateW or stateV) != 0) { "Initial state must have at least one non-zero element." }
        // Discards the first 64 outputs so that similar seeds do not start with similar values.
        repeat(64) { nextInt() }
    }

    override fun nextBits(bitCount: Int): Int = takeUpperBits(nextInt(), bitCount)

    /**
     * Returns the next random Int number from the source of randomness.
     */
    override fun nextInt(): Int {
        val t0 = stateX
        var t = t0
        t = t xor (t ushr 2)
        // Shifts the five state words down one place, and the new word goes into stateV.
        stateX = stateY
        stateY = stateZ
        stateZ = stateW

        val v0 = stateV
        stateW = v0
        t = t xor (t shl 1) xor v0 xor (v0 shl 4)
        stateV = t
        // Adds a fixed step on every call and wraps silently on overflow.
        addend = addend + 362437
        return t + addend
    }
}
