/*
 * Wraps one mutable, nullable order ID in a data class.
 */
package com.ch999.soldalin.user.bean

data class FilmCheckData(var orderId: String?)
