/*
 * Declares one package-level list of integer codes.
 */
package com.sytenix.ticloudrtc.constants

/**
 * Typed as read-only List; a contains lookup scans all 24 entries in order.
 */
val NotReportErrorCode: List<Int> = listOf(
    10000,
    10001,
    10002,
    10003,
    10004,
    10005,
    10006,
    10007,
    11000,
    11001,
    11003,
    11004,
    11005,
    11006,
    11007,
    13000,
    14004,
    14005,
    14006,
    40000,
    40005,
    40006,
    40007,
    49999
)
