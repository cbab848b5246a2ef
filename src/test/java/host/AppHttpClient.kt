package host

import app.util4.AppInitializer
import org.robolectric.RuntimeEnvironment

/** The HTTP client as the app sets it up (app.util4.AppInitializer), for tests that don't go through the agreement. */
fun initAppHttpClient() {
    AppInitializer(RuntimeEnvironment.getApplication()).setupHttpClient()
}
