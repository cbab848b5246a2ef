/*
 * Bundles four nullable summary menu entries with a nullable list of titled menu sections.
 */
package com.soldalin.home.endorse.model.data

data class EndorseMainData(val apply: EndorseMainMenuData? ,val pending: EndorseMainMenuData?, val processed:EndorseMainMenuData? ,val copy: EndorseMainMenuData?  ,  val list : List<EndorseMenuTitleData>?)
