/*
 * Provides shared singleton function objects: identity, always-null, always-true, and consumers
 * that ignore one, two or three arguments. Each is a private object exposed through the companion
 * as a typed val, so every use gets the same instance and no new lambda. The generic and getter
 * accessors return those same instances.
 */
package app.util2

/**
 * The private constructor means no instance is ever created; only the companion members are meant
 * to be used.
 */
class NoOpFunctions private constructor() {
    /**
     * Returns its argument unchanged.
     */
    private object IdentityFunction : (Any?) -> Any? {
        override fun invoke(t: Any?) = t
    }

    /**
     * Returns null for any input.
     */
    private object NullFunction : (Any?) -> Any? {
        override fun invoke(p1: Any?) : Any? = null
    }

    /**
     * Returns true whatever argument it receives.
     */
    private object AlwaysTruePredicate : (Any?) -> Boolean {
        override fun invoke(p1: Any?): Boolean = true
    }

    /**
     * Each consumer ignores its arguments and returns Unit.
     */
    private object NoOpConsumer : (Any?) -> Unit {
        override fun invoke(p1: Any?): Unit = Unit
    }

    private object NoOpBiConsumer : (Any?, Any?) -> Unit {
        override fun invoke(p1: Any?, p2: Any?) = Unit
    }

    private object NoOpTriConsumer : (Any?, Any?, Any?) -> Unit {
        override fun invoke(p1: Any?, p2: Any?, p3: Any?) = Unit
    }

    companion object {
        /**
         * These casts target the objects' own function types, so they only fix the declared type
         * of the vals.
         */
        @Suppress("UNCHECKED_CAST")
        val IDENTITY = IdentityFunction as (Any?) -> Any?

        @Suppress("UNCHECKED_CAST") val NULL_FUNCTION = NullFunction as (Any?) -> Any?

        @Suppress("UNCHECKED_CAST")
        val ALWAYS_TRUE = AlwaysTruePredicate as (Any?) -> Boolean
        /**
         * The same ALWAYS_TRUE instance is returned for every T; this works because the predicate
         * never reads its argument.
         */
        @Suppress("UNCHECKED_CAST")
        fun <T: Any?> getAlwaysTrue(): (T) -> Boolean = ALWAYS_TRUE as (T) -> Boolean

        @Suppress("UNCHECKED_CAST")
        val NO_OP_CONSUMER = NoOpConsumer as (Any?) -> Unit

        @Suppress("UNCHECKED_CAST")
        val NO_OP_BI_CONSUMER = NoOpBiConsumer as (Any?, Any?) -> Unit

        @Suppress("UNCHECKED_CAST")
        val NO_OP_TRI_CONSUMER = NoOpTriConsumer as (Any?, Any?, Any?) -> Unit
        /**
         * Returns the same object held in NO_OP_TRI_CONSUMER.
         */
        fun getNoOpTriConsumer(): (Any?, Any?, Any?) -> Unit {
            return NO_OP_TRI_CONSUMER
        }
    }
}
