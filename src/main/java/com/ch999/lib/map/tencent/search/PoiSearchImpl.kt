/*
 * Runs place searches through a lazily built Tencent search client, converting the query to
 * Tencent search parameters and passing replies to a PoiSearchResponseListener that wraps the
 * caller's listener.
 */
package com.ch999.lib.map.tencent.search

import android.content.Context

import com.ch999.lib.map.core.data.PoiSearchQuery
import com.ch999.lib.map.core.interfaces.IPoiSearch
import com.tencent.lbssearch.TencentSearch

import mapapi.PoiSearchListener

import galsatro.toSearchParam

class PoiSearchImpl(
    val context: Context,
) : IPoiSearch {

    private val searchClient by lazy {
        TencentSearch(context)
    }

    override fun doSearch(params: PoiSearchQuery, listener: PoiSearchListener) {
        searchClient.search(params.toSearchParam(), PoiSearchResponseListener(listener))
    }
}
