package config

import java.util.concurrent.atomic.AtomicInteger

/** Ids of notifications made at run time; each call gives one no other notification has. */
object NotificationIds {
    private val next = AtomicInteger(0x7000)

    fun newId(): Int = next.incrementAndGet()
}
