/*
 * Collects circle drawing settings in mutable fields, where each setter assigns one field and
 * returns the same instance so calls can be chained.
 */
package com.ch999.lib.map.core.data

class CircleOptions{
    var center:LatLng?=null
    var clickable:Boolean = false
    /**
     * Fill color, radius and stroke color stay null until set, while the other fields start with
     * defaults.
     */
    var fillColor:Int?=null
    var radius:Double?=null
    var strokeColor:Int?=null
    var zIndex=0
    var strokeWidth:Float=1f
    var visible:Boolean=true

    /**
     * Returns this instance rather than a copy, so chained calls all change one object.
     */
    fun center(param:LatLng):CircleOptions{
        center = param
        return this
    }

    fun clickable(param:Boolean):CircleOptions{
        clickable = param
        return this
    }

    fun fillColor(param:Int):CircleOptions{
        fillColor = param
        return this
    }

    fun radius(param:Double):CircleOptions{
        radius = param
        return this
    }

    fun strokeColor(param:Int):CircleOptions{
        strokeColor = param
        return this
    }

    fun strokeWidth(param:Float):CircleOptions{
        strokeWidth = param
        return this
    }

    fun visible(param:Boolean):CircleOptions{
        visible = param
        return this
    }

    fun zIndex(param:Int):CircleOptions{
        zIndex = param
        return this
    }
}
