/*
 * Declares route search per travel mode through asynchronous calculate calls plus a listener
 * setter, together with the result type. RouteResult holds a status code and mode with a mutable
 * payload and success flag.
 */
package com.ch999.lib.map.core.interfaces

interface RouteSearch {

    fun setRouteSearchListener(listener: OnRouteSearchListener)

    fun calculateDriveRouteAsyn(query: RouteQuery)

    fun calculateBusRouteAsyn(query: RouteQuery)

    fun calculateWalkRouteAsyn(query: RouteQuery)

    fun calculateRideRouteAsyn(query: RouteQuery)
    class RouteQuery

    class RouteResult(
        val code : Int,
        val type : TravelMode,
        var result : Any?,
        var isSuccess : Boolean
    ){

        /**
         * Payloads are compared with their own equals, so results match only when code, mode,
         * payload and flag all match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RouteResult) return false

            if (code != other.code) return false
            if (type != other.type) return false
            if (result != other.result) return false
            if (isSuccess != other.isSuccess) return false

            return true
        }

        /**
         * Folds the same four fields as equals with multiplier 31, so equal results hash alike; a
         * null payload contributes 0.
         */
        override fun hashCode(): Int {
            var hash = code
            hash = 31 * hash + type.hashCode()
            hash = 31 * hash + (result?.hashCode() ?: 0)
            hash = 31 * hash + (if (isSuccess) 1 else 0)
            return hash
        }

        override fun toString(): String {
            return "RouteResult(code=$code, type=$type, result=$result, isSuc=$isSuccess)"
        }
    }

    interface OnRouteSearchListener {

    }

    enum class TravelMode {
        Bus,
        Driving,
        Walk,
        Ride
    }
}
