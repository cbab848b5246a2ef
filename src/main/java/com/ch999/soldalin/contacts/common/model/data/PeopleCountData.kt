/*
 * Pairs two optional counts, one for work and one for schedule.
 */
package com.ch999.soldalin.contacts.common.model.data

data class PeopleCountData(
    val work: PeopleCountBean? = null,
    val schedule: PeopleCountBean? = null
)
