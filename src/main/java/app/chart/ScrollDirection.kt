/*
 * Lists the three scroll directions: vertical, horizontal, and vertical random.
 */
package app.chart

/**
 * 滚动方向
 */
enum class ScrollDirection {
    UP_DOWN,
    LEFT_RIGHT,
    UP_DOWN_RANDOM
}
