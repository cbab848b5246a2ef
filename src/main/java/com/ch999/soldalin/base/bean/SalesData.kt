/*
 * Nested data classes describe one sales entry: the top-level text, image, link and labels, then
 * custom data holding totals and a trend made of named series of Line entries. Most fields are
 * read-only and non-null. The exceptions are CustomXX.trend, each Total's trend string, a series'
 * isSelected flag and each Line's index, which are var and can change after construction without
 * building a copy.
 */
package com.ch999.soldalin.base.bean

data class SalesData(
    val content: String,
    val contentLabel: List<HomeFloorBean.Floor.ContentLabelBean?>,
    val custom: CustomXX,
    val flag: String,
    val image: String,
    val link: String,
    val title: String
) {
    data class CustomXX(
        val total: List<Total>,
        var trend:Trend,
        val tipDsc: String,
        val chartsTitle: String
    ) {
        data class Total(
            val number: Number,
            val title: Title,
            var trend: String,
            val image: String
        ) {
            data class Number(
                val text: String,
                val color: String
            )

            data class Title(
                val text: String,
                val color: String
            )
        }

        /**
         * yAxisMaximum and yAxisMinimum are Long, so the axis bounds hold whole numbers only.
         */
        data class Trend(
            val yAxisMaximum: Long,
            val yAxisMinimum: Long,
            val transverse: List<Transverse>
        ) {
            /**
             * isSelected defaults to true, so a series built without it starts selected.
             */
            data class Transverse(
                val name: String,
                val color: String,
                val maskTitle: String,
                val line: List<Line>,
                var isSelected:Boolean = true
            ){
                /**
                 * value is a String, so callers must parse it before treating it as a number.
                 */
                data class Line(
                    val name: String,
                    val value: String,
                    val isCurrent: Boolean,
                    var index:Int
                )
            }
        }
    }
}
