/*
 * Registration form state; the man and woman setters also overwrite userSex.
 */
package com.soldalin.home.bean

class RegisterInfoBean {
    var userName: String = ""
    var userMobile: String = ""
    var realName: String = ""
    var chooseUserSex: Boolean = false
    var userSex = true
    var man = true
        set(man) {
            field = man
            // Assigning man any value, even false, sets userSex to true.
            userSex = true
        }
    var woman = false
        set(woman) {
            field = woman
            userSex = false
        }
}
