package mapapi

/**
 * A circle placed on a MapView2.
 */
interface Circle
