package app.chart

/**
 * 图形类型
 */
enum class ChartType {
    /**
     * Enum ordinals follow declaration order, so reordering these changes them.
     */
    LINE_GRAPH,// 折线图
    BAR_CHART// 柱状图
}
