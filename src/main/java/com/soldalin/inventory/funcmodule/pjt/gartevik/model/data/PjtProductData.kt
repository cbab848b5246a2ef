/*
 * Holds one product record and builds display text from its private fields; scannedBarCode sits
 * outside the constructor, so equals, hashCode and copy ignore it.
 */
package com.soldalin.inventory.funcmodule.pjt.gartevik.model.data

data class PjtProductData(
    //机型
    val productName:String?,
    //颜色
    private val productColor:String?,
    //库存id
    val stockId:String?,
    //手机串号
    val imei:String?,
    //回收地
    private val recycleAreaName:String?,
    //回收地编码
    private val recycleAreaCode:String?
) {

    //扫码获取的参数
    var scannedBarCode:String? = null

    /**
     * 获取名称文本
     */
    fun getNameText():CharSequence{
        val ps = StringBuilder()
        if(productName != null && productName.length > 0){
            ps.append(productName)
        }
        if(productColor != null && productColor.length > 0){
            // The space goes in only between two non-empty parts: name "X1" and color "Red" give
            // "X1 Red", and color alone gives "Red".
            if(ps.isNotEmpty()){
                ps.append(' ')
            }
            ps.append(productColor)
        }
        return ps
    }

    /**
     * 获取回收地字符串
     */
    fun getAreaString():String{
        // A null or empty code yields the bare name; otherwise name "East" with code "07" gives
        // "East(07)", and a null name gives "(07)".
        return if(recycleAreaCode.isNullOrEmpty()){
            recycleAreaName ?:""
        }else{
            "${recycleAreaName ?: ""}(${recycleAreaCode})"
        }
    }

}
