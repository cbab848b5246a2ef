/*
 * Holds the display data for a diamond-tier member and classifies userClass: exactly 5 is diamond,
 * and 6 or higher is double diamond.
 */
package com.ch999.im.imui.model

data class IMWelcomeInfoDiamondInfo(
    val userClass: Int,
    val closeTips: String?,
    val headImage: String?,
    val userName: String?,
    val userClassImage: String?,
    val startCount: Int,
    val userTips: String?,
    val btn1Image: String?,
    val btn1Text: String?,
    val btn2Image: String?,
    val btn2Text: String?,
) {
    companion object {
        private const val USER_LEVEL_DIAMOND = 5
        private const val USER_LEVEL_DOUBLE_DIAMOND = 6
        fun isDiamondLevel(level: Int?): Boolean {
            // A null level counts as 0 and falls in neither tier. Level 7 is double diamond but
            // not diamond.
            return (level ?: 0) == USER_LEVEL_DIAMOND
        }

        fun isDoubleDiamondLevel(level: Int?): Boolean {
            return (level ?: 0) >= USER_LEVEL_DOUBLE_DIAMOND
        }
    }

    val isDiamondLevel: Boolean
        get() = isDiamondLevel(userClass)
    val isDoubleDiamondLevel: Boolean
        get() = isDoubleDiamondLevel(userClass)
}
