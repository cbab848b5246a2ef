package com.ch999.soldalin.base.bean

/**
 * 首页每次打开都需要更新的数据
 */
data class HomeNoCacheData(
    val doorProfits: DoorProfits,
    val pcLogin: PcLogin,
    val salesData: SalesData,
    val shoppersTop: ShoppersTop,
    val window: Window
)
