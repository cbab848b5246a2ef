/*
 * A plain value form of WatermarkConfig. from snapshots remark and size out of any config, and
 * copyTo writes that snapshot back into another config.
 */
package resources.pairs

data class WatermarkStaticConfig(
    override var remark: String?,
    override var size: Float
) : WatermarkConfig {
    fun copyTo(target: WatermarkConfig) {
        target.remark = remark
        target.size = size
    }

    companion object ConfigFactory {
        fun from(source: WatermarkConfig): WatermarkStaticConfig {
            return WatermarkStaticConfig(
                remark = source.remark,
                size = source.size
            )
        }

    }
}
