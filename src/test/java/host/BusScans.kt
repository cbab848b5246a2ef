package host

import android.os.Looper
import app.bus.Message2
import app.bus.MainThreadBus
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper until [what] gives a value (10 s at most) and returns it. */
fun <T> waitFor(what: () -> T?): T {
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        what()?.let { return it }
        Thread.sleep(20)
    }
    error("timed out")
}

/** A code read by the scan page, posted on the bus as that page does. */
fun scanned(code: String) = MainThreadBus.getInstance().post(Message2().apply { setContent(code); setCode(10001) })
