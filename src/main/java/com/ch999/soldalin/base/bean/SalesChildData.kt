/*
 * Holds one titled sales group with its icon, total, items and source info; every field may be
 * null.
 */
package com.ch999.soldalin.base.bean

data class SalesChildData(val icon: String?, val item: List<SalesChildItem>?, val title: String?, val total: String?,val sourceInfo: HomeSourceInfo?)
