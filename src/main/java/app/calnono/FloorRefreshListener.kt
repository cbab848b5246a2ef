/*
 * Single-method callback that an implementer uses to react when floors need refreshing.
 */
package app.calnono

interface FloorRefreshListener {
    fun onFloorRefresh()
}
