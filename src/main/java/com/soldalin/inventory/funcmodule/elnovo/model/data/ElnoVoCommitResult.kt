/*
 * Wraps one nullable link string as an immutable value.
 */
package com.soldalin.inventory.funcmodule.elnovo.model.data

data class ElnoVoCommitResult(
    val link: String?,
)
