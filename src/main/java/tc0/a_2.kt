package tc0

import app.random.c_2

/**
 * Chooses the random implementation by runtime API level.
 * `Build.VERSION.SDK_INT` is read reflectively.
 */
internal open class a_2 : sc0.a_2() {

    private object a_3 {
        @JvmField
        val b: Int? = runCatching {
            // Class, field or cast failure leaves b null, and a level of zero or below is treated
            // the same as unknown.
            Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT")
                .get(null) as? Int
        }.getOrNull()?.takeIf { it > 0 }
    }

    // An unknown SDK level counts as new enough.
    private fun c_5(level: Int): Boolean {
        val current = a_3.b ?: return true
        return current >= level
    }

    /**
     * Level 34 and above, or an unknown level, uses bd0.a_2; anything lower keeps the parent's
     * choice.
     */
    override fun b(): c_2 =
        if (c_5(34)) {
            bd0.a_2()
        } else {
            super.b()
        }
}
