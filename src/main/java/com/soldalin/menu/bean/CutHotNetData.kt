/*
 * Holds an area id and the hotTalnoLia and newTalnoLia CutBean lists; all default to null, not
 * empty.
 */
package com.soldalin.menu.bean

data class CutHotNetData(
        var areaId: String? = null,
        var hotTalnoLia: ArrayList<CutBean>? = null,
        var newTalnoLia: ArrayList<CutBean>? = null)
