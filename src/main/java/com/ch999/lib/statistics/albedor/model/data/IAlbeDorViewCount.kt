/*
 * Holds a nullable URL and a nullable count string, both read-only.
 */
package com.ch999.lib.statistics.albedor.model.data

interface IAlbeDorViewCount {
    val url: String?
    val count:String?
}
