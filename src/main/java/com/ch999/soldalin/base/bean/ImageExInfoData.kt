/*
 * Holds an image's fid, position and photo time; each defaults to null.
 */
package com.ch999.soldalin.base.bean

data class ImageExInfoData(var fid: String?=null, var position: String?=null, var photoTime: String?=null)
