/*
 * Holds a single gift URL, which may be null.
 */
package com.soldalin.home.search.model.data

data class HomeSearchGiveGiftData(val url: String?)
