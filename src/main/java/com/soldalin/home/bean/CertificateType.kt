/*
 * Mutable label text paired with an Int value, and neither has a default.
 */
package com.soldalin.home.bean

data class CertificateType(
    var label: String,
    var value: Int
)
