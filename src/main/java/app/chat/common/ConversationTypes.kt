/*
 * Classifies conversation type codes and target-type strings, and converts type codes between
 * local and server numbering through typeCodeMap; an unknown code is passed to ErrorReporter and
 * returned unchanged rather than failing.
 */
package app.chat.common

object ConversationTypes {

    fun isAnyGroup(type: Int?): Boolean = isGroup(type) || isMultiGroup(type)

    fun isAnySingle(type: Int?): Boolean = isSingle(type) || isPrivate(type)

    fun isSingle(type: Int?): Boolean = type == 1

    fun isPrivate(type: Int?): Boolean = type == 2

    fun isGroup(type: Int?): Boolean = type == 3

    fun isMultiGroup(type: Int?): Boolean = type == 4

    fun isSingleTarget(targetType: String?): Boolean = targetType == "single"

    fun isGroupTarget(targetType: String?): Boolean = targetType == "i_group"

    fun isMultiGroupTarget(targetType: String?): Boolean = targetType == "i_multi_group"

    /**
     * Codes 1, 2 and any other unlisted value become "single"; 0 gives "group", a string none of
     * the target checks here match.
     */
    fun toTargetType(type: Int): String = when (type) {
        0 -> "group"
        3 -> "i_group"
        4 -> "i_multi_group"
        else -> "single"
    }

    /**
     * 服务端定义的类型，转换为本地定义的类型
     */
    fun toLocalType(serverType: Int): Int {
        // The reverse lookup scans the values, e.g. server 5 gives local 2, while an unmapped code
        // such as 7 is reported and returned as 7.
        val localType = typeCodeMap.entries.firstOrNull { it.value == serverType }?.key
        if (localType != null) {
            return localType
        }
        ErrorReporter.report(RuntimeException("未识别的本地会话类型 $serverType"))
        return serverType
    }

    /**
     * 本地定义的类型，转换为服务端定义的类型
     */
    fun toServerType(localType: Int): Int {
        val serverType = typeCodeMap[localType]
        if (serverType != null) {
            return serverType
        }
        ErrorReporter.report(RuntimeException("未识别的服务端会话类型 $localType"))
        return localType
    }

    /**
     * Keys are local codes and values are server codes; the values must stay distinct for the
     * reverse lookup in toLocalType to give one answer.
     */
    @JvmField
    val typeCodeMap: Map<Int, Int> = mapOf(
        0 to 3,
        1 to 1,
        2 to 5,
        3 to 2,
        4 to 99
    )

}
