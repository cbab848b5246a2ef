/*
 * Mutable watermark settings: an optional remark and a size.
 */
package resources.pairs

interface WatermarkConfig {
    var remark: String?

    var size: Float
}
