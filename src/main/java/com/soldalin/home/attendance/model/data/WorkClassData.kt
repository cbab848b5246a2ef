/*
 * Holds a nullable id and name, both reassignable after construction.
 */
package com.soldalin.home.attendance.model.data

data class WorkClassData(

    var id:String?,//设置时的id
    var name:String?//	名称

    )
