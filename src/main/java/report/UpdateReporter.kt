package report

import app.logviewer.LogFacade

/**
 * Records what the user does with an automatic upgrade prompt (action 1: the prompt left the
 * screen) in the app's log.
 */
class UpdateReporter private constructor() {

    fun report(actionType: Int) {
        LogFacade.logMessage("upgrade", "prompt action=$actionType")
    }

    companion object {
        private val instance = UpdateReporter()

        @JvmStatic
        fun get(): UpdateReporter = instance
    }
}
