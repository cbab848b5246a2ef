/*
 * Contract for input-tip queries, each answered through its own listener.
 */
package com.ch999.lib.map.core.interfaces

import com.ch999.lib.map.core.data.InputTipsQuery
import mapapi.InputTipsListener

interface IInputTipsQuery {

    fun query(params: InputTipsQuery, listener: InputTipsListener)

}
