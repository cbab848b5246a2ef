/*
 * Sends input-tip queries to the Tencent suggestion service, converting the shared query to a
 * suggestion parameter and passing the reply to a SuggestionResponseListener, which reports to the
 * caller's listener.
 */
package com.ch999.lib.map.tencent.search

import android.content.Context

import com.ch999.lib.map.core.data.InputTipsQuery
import com.ch999.lib.map.core.interfaces.IInputTipsQuery
import com.tencent.lbssearch.TencentSearch

import mapapi.InputTipsListener

import galsatro.toSuggestionParam

class InputTipsQueryImpl(
    private val context: Context
) : IInputTipsQuery {
    private val searchClient by lazy { TencentSearch(context) }
    override fun query(params: InputTipsQuery, listener: InputTipsListener) {
        searchClient.suggestion(
            params.toSuggestionParam(),
            SuggestionResponseListener(listener)
        )
    }
}
