/*
 * Exposes the coroutine suspended marker through a static getter that Java callers can use.
 */
package coroutines

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

open class Coroutines : SearchRows() {
  companion object {
    @JvmStatic
    fun getCOROUTINE_SUSPENDED(): Any {
      return COROUTINE_SUSPENDED
    }
  }
}
