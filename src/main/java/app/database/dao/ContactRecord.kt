/*
 * Holds one cached contact row. fill copies a contact's fields onto the record, stamps the current
 * time and the configured tenant id, and returns the same instance so calls can be chained.
 */
package app.database.dao

import com.ch999.soldalin.base.bean.ContactDataBean
import app.common.AppConfig

/**
 *  通讯录记录缓存
 */
class ContactRecord {
    var userId: String = ""
    var sex: Boolean? = null
    var departCode: String? = null
    var department: String? = null // 部门
    var membersId: String = ""
    var mobile: String? = null
    var name: String? = null
    var headImg: String? = null
    var extra: String? = null
    var timestamp: Long? = null
    var token: String? = ""

    fun fill(userId: String, contact: ContactDataBean.UserInfo): ContactRecord {
        this.userId = userId
        this.sex = contact.sex
        this.departCode = contact.departCode
        this.department = contact.department
        // A missing members id becomes an empty string, so membersId is never null.
        this.membersId = contact.membersID ?: ""
        this.mobile = contact.mobile
        this.name = contact.name
        this.headImg = contact.headImg
        this.timestamp = System.currentTimeMillis()
        // The token field is given the tenant id, not a login token.
        this.token = AppConfig.tenantId
        return this
    }

}
