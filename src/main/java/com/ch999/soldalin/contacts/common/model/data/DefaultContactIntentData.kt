/*
 * Simple ContactIntentData implementation; ContactIntentData.from builds it from launch extras.
 */
package com.ch999.soldalin.contacts.common.model.data

data class DefaultContactIntentData(
    override val isSelectMultiCompany: Boolean
) : ContactIntentData
