/*
 * Payload for committing a quick transfer: title, source and target areas, products, and optional
 * printing, which is off and unconfigured by default.
 */
package com.soldalin.inventory.bean

data class CommitQuickTransferBean(
  var title:String,           //调拨任务名称
  var fromAreaId:String?,      //调出区域
  var toAreaId:String?,        //调入区域
  var product:MutableList<QuickTransferProBean>,      //产品信息
  var isPrint:Boolean? = false,     //是否打印
  var printConfig:CommitQuickTransferPrintBean? = null     //打印参数
)
