package app.assistant

/**
 * What a speech synthesizer reports. The speakers call onReset when reading starts, onStop2 when
 * it has ended, and onUpdate with the message when it failed.
 */
interface AssistantActions {
    fun onReset()
    fun onStop2()
    fun onUpdate(error: String)
}
