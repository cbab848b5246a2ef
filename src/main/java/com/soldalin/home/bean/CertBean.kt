/*
 * Holds a deviceId together with a list of CertificateType entries; both can be reassigned.
 */
package com.soldalin.home.bean

data class CertBean(
    var certificateType: List<CertificateType>,
    var deviceId: String
)
