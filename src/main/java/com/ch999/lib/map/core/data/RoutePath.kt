package com.ch999.lib.map.core.data

// 路线规划路径
data class RoutePath(
  val steps: List<RouteStep> // 路线步骤列表
)
