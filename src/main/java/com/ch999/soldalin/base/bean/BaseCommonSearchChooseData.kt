package com.ch999.soldalin.base.bean

/**
 * Search-chooser item; displayed text and matched text are kept separate.
 */
interface BaseCommonSearchChooseData {
    fun getDisplayContent(): String?

    fun getMatchContent(): String?

    fun getId(): String?

    fun getSelected(): Boolean

    fun setSelected(isSelected: Boolean)
}
