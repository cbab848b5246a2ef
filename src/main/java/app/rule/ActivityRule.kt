/*
 * Holds one activity rule: its name, description, ignore flag, optional delay and Bundle
 * parameters.
 */
package app.rule

import android.os.Bundle

data class ActivityRule(
    val name: String,
    val desc: String,
    val ignore: Boolean,
    val delay: Long?,
    val params: Bundle?
)
