/*
 * Mutable polyline settings where color and width return this for chaining, and add or addAll
 * append points in order.
 */
package com.ch999.lib.map.core.data

class PolylineOptions {
  var color: Int = 0
  var width: Float = 0f
  var points: MutableList<LatLng> = mutableListOf()
  
  fun add(point: LatLng) { points.add(point) }

  fun addAll(list: List<LatLng>) { points.addAll(list) }

  fun color(color: Int): PolylineOptions { this.color = color; return this }

  fun width(width: Float): PolylineOptions { this.width = width; return this }
}
