/*
 * Wraps a single offer string in one mutable field.
 */
package com.ch999.soldalin.base.bean

data class Offer(var offer: String)
