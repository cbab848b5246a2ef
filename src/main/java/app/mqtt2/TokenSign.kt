package app.mqtt2

import app.cache2.Md5Hasher

/**
 * The config request's token: the MD5 hex digest of the salted client id.
 */
fun String.sign(): String = Md5Hasher().md5(this)
