package chatres

/** Settings of the chat screens that their callers read. */
object ChatConfig {
    /** How many recent entries a group screen asks for at most. */
    @JvmField
    val recentLimit: Int = 20
}
