package com.ch999.lib.map.core.data

// 路线步骤
data class RouteStep(
  val polyline: List<LatLng>, // 步骤轨迹点列表
  val distance: Float,        // 步骤距离
  val duration: Float = 0f    // 步骤时间
)
