/*
 * Wraps the tree of region options used by the region picker.
 */
package com.ch999.soldalin.base.bean

data class AreaTreeData(
    var areaOptions: MutableList<AreaChooseData>
)
