package scanapi

import app.sydezo.ResultListener

/**
 * The scan page as its presenter sees it: the presenter's results, failures and messages, and
 * the end of a request after which the page scans again.
 */
interface IScanView : ResultListener {
    fun onRequestFinished()
}
