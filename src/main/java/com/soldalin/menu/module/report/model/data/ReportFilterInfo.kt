/*
 * Realm-persisted record that stores a filter string under a report type and name, all nullable.
 */
package com.soldalin.menu.module.report.model.data

import io.realm.RealmObject

open class ReportFilterInfo : RealmObject() {

    var reportType: String? = null
    var reportName: String?=null
    var filterInfo: String? = null
}
