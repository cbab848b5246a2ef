package mapapi

import com.ch999.lib.map.core.data.PoiResult

/**
 * Result of IInputTipsQuery.query, success or failure.
 */
interface InputTipsListener {
    fun onComplete(result: PoiResult)
}
