/*
 * Groups the user, service, mall and menu sections of the page; each may be null.
 */
package com.ch999.soldalin.user.bean

data class MineData(
    val user: MineUserBean? = null,
    val serviceInfo: MineServiceBean? = null,
    val mallInfo: MineMallBean? = null,
    val list: List<MineMenuBean>? = null
)
