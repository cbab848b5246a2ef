/*
 * Groups a list of CutBean entries under one title, and is Java-serializable.
 */
package com.soldalin.menu.bean

import java.io.Serializable

data class TitleCutBean(var title:String,var list:ArrayList<CutBean>):Serializable{

}
