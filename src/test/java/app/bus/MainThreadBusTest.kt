package app.bus

import android.os.Looper
import com.squareup.otto.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class MainThreadBusTest {

    class Receiver {
        val codes = mutableListOf<Int>()
        var onMain = true

        @Subscribe
        fun onMessage(message: Message2) {
            onMain = onMain && Looper.myLooper() == Looper.getMainLooper()
            codes.add(message.code)
        }
    }

    @Test
    fun messagesFromAnyThreadReachSubscribersOnTheMainThread() {
        val bus = MainThreadBus.getInstance()
        val receiver = Receiver()
        bus.register(receiver)
        try {
            bus.dispatch(Message2(1))
            val worker = Thread { bus.post(Message2(2)) }
            worker.start()
            worker.join()
            // The worker's message waits on the main looper until it runs.
            assertEquals(listOf(1), receiver.codes)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(listOf(1, 2), receiver.codes)
            assertTrue(receiver.onMain)
        } finally {
            bus.unregister(receiver)
        }
    }
}
