package resources.pairs

/**
 * date, time and userName may be absent; CharSequence allows styled text.
 */
interface UserInfo2 {
    val date: CharSequence?
    val time: CharSequence?
    val userName: CharSequence?
    val title: CharSequence
    val subtitle: CharSequence
}
