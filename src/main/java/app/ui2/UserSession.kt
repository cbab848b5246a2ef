package app.ui2

import com.ch999.lib.common.provider.JiujiContextProvider
import com.ch999.soldalin.base.database.UserDatabase

/**
 * The signed-in user's session state.
 */
object UserSession {
    /** Whether the account that signs in is one of the app's test accounts. */
    private var testAccount = false

    @JvmStatic
    fun setTestAccount(testAccount: Boolean) {
        this.testAccount = testAccount
    }

    /** The report (举报) entries are offered to the test accounts. */
    @JvmStatic
    fun canReport(): Boolean = testAccount

    /** The me tab's feedback/report entry follows the same rule. */
    @JvmStatic
    fun isFeedbackEnabled(): Boolean = canReport()

    /** The signed-in user's id from the user database; "" when nobody is signed in. */
    @JvmStatic
    fun getUserId(): String =
        UserDatabase.getCurrentUser(JiujiContextProvider.getApplication()).userId.orEmpty()

    /** The signed-in user's record from the user database. */
    @JvmStatic
    fun getUserInfo() = UserDatabase.getCurrentUser(JiujiContextProvider.getApplication())

    /** The signed-in user's name from the user database; "" when nobody is signed in. */
    val userName: String
        get() = getUserInfo().name.orEmpty()

    @JvmStatic
    fun getInstance(): UserSession = this

    /** The servers this session talks to (the tenant's OA and mobile sites), as the device info page shows them. */
    fun getServerInfo(): String = "${app.common.AppConfig.moaUrl}\n${app.common.AppConfig.mUrl}"
}
