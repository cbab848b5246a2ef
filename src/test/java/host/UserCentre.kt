package host

import com.ch999.soldalin.base.bean.LoginBean
import com.ch999.soldalin.base.database.UserDatabase
import org.robolectric.RuntimeEnvironment
import server.BackendStandIn
import server.FollowRecordStandIn
import server.UserCenterStandIn

/** Starts the app against [server] with the user centre's stand-in (accounts, passwords, codes) installed on it, and returns that stand-in. */
fun startWithUserCentre(server: BackendStandIn): UserCenterStandIn {
    startManifestProviders()
    return UserCenterStandIn(server).install().also { startTenantBackend(server) }
}

/** Starts the app against [server] with the partners' follow-up records and contracts installed on it, and returns their stand-in. */
fun startWithFollowRecords(server: BackendStandIn): FollowRecordStandIn {
    startManifestProviders()
    return FollowRecordStandIn(server).install().also { startTenantBackend(server) }
}

/** Signs the demo user of [server] in under [token], as a finished login leaves it (a session there, the user saved here), and returns the user. */
fun loginDemoUser(server: BackendStandIn, token: String): BackendStandIn.User {
    val user = server.users.getValue(BackendStandIn.DEMO_PHONE)
    server.sessions[token] = user.telephone
    UserDatabase.saveLoginUser(
        RuntimeEnvironment.getApplication(), LoginBean.UserInfo(null, 0, "", "", user.name, false, token, user.userId, null)
    )
    return user
}

/** The teardown of a signed-in test: the saved user goes (the database outlives the test) and [server] stops. */
fun signOutAndStop(server: BackendStandIn) {
    UserDatabase.clearUser(RuntimeEnvironment.getApplication())
    server.shutdown()
}
