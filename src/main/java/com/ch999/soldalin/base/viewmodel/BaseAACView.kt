/*
 * Contract for a view that names which ViewModel class should be created for it.
 */
package com.ch999.soldalin.base.viewmodel

interface BaseAACView{
    //返回需要创建的ViewModel类型
    fun getViewModelClass() : Class<*>?
}
