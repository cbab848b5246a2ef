/*
 * Pairs a mutable message text with a title, neither nullable.
 */
package com.soldalin.home.bean

data class Message (var msg:String,var title:String)
