/*
 * Immutable holder of picture width and height, crop offsets, macroblock counts, profile and
 * level, all as integers.
 */
package com.ch999.soldalin.bean

data class SPSInfo(
    val CropBottom: Int,
    val CropLeft: Int,
    val CropRight: Int,
    val CropTop: Int,
    val Height: Int,
    val LevelIdc: Int,
    val MbHeight: Int,
    val MbWidth: Int,
    val ProfileIdc: Int,
    val Width: Int
)
