/*
 * Declares the item-type constants that separate title rows from content rows in equity lists.
 */
package com.ch999.soldalin.user.module.equity.model

interface BaseEquityData {
    companion object{
        const val EQUITY_TITLE = 1
        const val EQUITY_CONTENT = 2
    }
}
