/*
 * Holds a statement table: header cells, rows of cells, a total row and an optional date.
 */
package com.soldalin.menu.bean

data class StatementContentData(
    var header: List<GeneralStatementsBean>,//标题

    var values: List<List<GeneralStatementsBean>>,//内容

    var total: List<GeneralStatementsBean>,

    var date:String?=null
)
