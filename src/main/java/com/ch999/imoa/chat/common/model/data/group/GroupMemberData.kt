/*
 * Group member model whose id and name are derived on read from username and nickname, with
 * setters that drop writes; role flags map to display labels.
 */
package com.ch999.imoa.chat.common.model.data.group

import com.ch999.im.realm.`object`.IMUserInfo
import com.ch999.imoa.chat.common.model.data.user.IMWorkerData
import com.ch999.imoa.chat.common.model.data.user.SimpleIMUserData
import im.bridge.ImFacade

class GroupMemberData(
    val uid: String?,
    private val username: String?,
    val nickname: String? = null,
    val isMaster: Boolean = false,
    val isAdmin: Boolean = false,
    private val area: String? = null,
    private val position: String? = null,
    private val duty: String? = null,
) : SimpleIMUserData(null, null), IMWorkerData {
    companion object {
        const val ROLE_MASTER = "群主"
        const val ROLE_ADMIN = "管理员"

        /**
         * The prefixed staff id becomes username, so id later strips that prefix; no role flags
         * are set.
         */
        fun fromUserInfo(src: IMUserInfo): GroupMemberData {
            return GroupMemberData("${src.uid}", src.userStaffIdWithPrefix, src.nickName)
        }

        fun newMentionAllItem(): GroupMemberData {
            return GroupMemberData(null, "所有人").also {
                // Built with a null uid; isAll sets the all flag for this entry.
                it.isAll = true
            }
        }
    }

    /**
     * Transient, so a serialized copy omits it and the id getter recomputes it on first read.
     */
    @Transient
    private var cachedId: String? = null

    // id 由 username 计算后缓存，外部不可修改
    override var id: String?
        get() = cachedId ?: ImFacade.stripTargetNamePrefix(username).also { cachedId = it }
        set(value) {}

    /**
     * A null or empty nickname falls back to username, then to an empty string.
     */
    override var name: String?
        get() = (if (nickname.isNullOrEmpty()) username else nickname) ?: ""
        set(value) {}

    /**
     * Master is checked first, so a member with both flags shows only the master label.
     */
    val roleText: CharSequence
        get() = when {
            isMaster -> ROLE_MASTER
            isAdmin -> ROLE_ADMIN
            else -> ""
        }
    val staffIdWithPrefix: String get() = username ?: ""
    val isMasterOrAdmin: Boolean get() = isMaster || isAdmin
    override val workArea: String? get() = area
    override val workLevel: String? get() = position
    override val workDuty: String? get() = duty
}
