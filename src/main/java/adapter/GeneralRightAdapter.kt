package adapter

import com.soldalin.menu.bean.GeneralStatementsBean

/** The value cells of a report table, row after row, in the grid beside the fixed first column. */
class GeneralRightAdapter(data: MutableList<GeneralStatementsBean>) : GeneralTableAdapter(data)
