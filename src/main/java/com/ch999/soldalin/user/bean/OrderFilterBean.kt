/*
 * Order-list query filter for one user: type, status, page, size, time range and in-progress flag.
 */
package com.ch999.soldalin.user.bean

data class OrderFilterBean(
    var userId:String?
) {

    /**
     * 订单分类
     */
    var orderType = -1

    /**
     * 当前页码
     */
    var current = 1

    /**
     * 当前显示条数
     */
    var size = 10

    /**
     * 开始时间
     */
    var fromTime: String = ""

    /**
     * 结束时间
     */
    var toTime: String = ""

    /**
     * 进行中订单
     */
    var inProgress = false

    /**
     * 订单状态
     */
    var status:Int = -1

    /**
     * Copies every field by hand, because data-class copy() would carry over only userId, the sole
     * constructor property.
     */
    fun getBean():OrderFilterBean{
        val newBean = OrderFilterBean(userId)
        newBean.orderType = orderType
        newBean.current = current
        newBean.size = size
        newBean.fromTime = fromTime
        newBean.toTime = toTime
        newBean.inProgress = inProgress
        newBean.status = status
        return newBean
    }

    /**
     * Filters for the same userId are equal even if their page, status or times differ.
     */
    override fun equals(other: Any?): Boolean {
        if(this === other){
            return true
        }
        if(other !is OrderFilterBean){
            return false
        }
        if(userId != other.userId){
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // A null userId hashes to 0, matching equals, which treats two null ids as equal.
        return userId?.hashCode() ?: 0
    }
}
