package com.sytenix.ticloudrtc.bean

/**
 * Result of the log upload call; the caller only reads the envelope's code.
 */
class HttpLogResult
