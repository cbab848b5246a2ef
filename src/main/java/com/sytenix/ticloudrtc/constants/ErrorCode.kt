/*
 * Maps the SDK's numeric error codes to readable descriptions. The codes are integer constants
 * grouped into ranges by their leading digits, and one read-only map pairs each constant with its
 * description text. The errDsc extension looks a code up in that map and falls back to a generated
 * message, and getErrDsc exposes the same lookup as a plain function. Nothing here changes after
 * the object is built, so lookups need no ordering or locking.
 */
package com.sytenix.ticloudrtc.constants

/**
 * Singleton that is visible only inside this module; its const values are inlined where they are
 * used, so reading a code does not build the description map.
 */
internal object ErrorCode {
    /**
     * The 10000 range covers SDK setup and argument format problems found before any request is
     * made.
     */
    const val SDK_NOT_INIT = 10000

    const val NET_ERROR = 10001

    const val PARSE_HTTP_RESPONSE_FAILED = 10002

    const val SDK_ON_INITIALIZING_OR_DESTROYING = 10003

    /**
     * The descriptions for 10004 to 10007 carry the expected patterns, so a caller who gets one of
     * these codes sees the rule its input broke.
     */
    const val RTC_ENDPOINT_FORMAT_INCORRECT = 10004

    const val ENTERPRISE_ID_FORMAT_INCORRECT = 10005

    const val USER_ID_FORMAT_INCORRECT = 10006

    const val ACCESS_TOKEN_FORMAT_INCORRECT = 10007

    const val RTM_INIT_FAILED = 10008
    const val RTM_NOT_INIT = 10009

    /**
     * The 11000 range covers HTTP authentication and token problems; the text for 11002 sets a
     * ten-minute minimum token lifetime.
     */
    const val HTTP_AUTH_FAILED = 11000

    const val ACCESS_TOKEN_EXPIRED = 11001

    const val ACCESS_TOKEN_PERIOD_TOO_SHORT = 11002

    const val ACCESS_TOKEN_VERSION_INCORRECT = 11003

    const val HTTP_REQUEST_UNAUTHORIZED = 11004

    const val HTTP_REQUEST_404 = 11005

    const val HTTP_METHOD_NOT_ALLOWED = 11006

    const val ACCESS_TOKEN_AND_USER_ID_MISMATCH = 11007

    /**
     * The 12000 range covers placing a call. No code 12003 is defined, so a lookup of 12003
     * returns the fallback text.
     */
    const val NOT_SUPPORT_CALL_TYPE = 12000

    const val CALL_PARAM_INCORRECT = 12001

    const val CALL_REPEAT = 12002

    const val LOCAL_INVITATION_SEND_FAILED = 12004

    const val NOT_SUPPORT_DTMF = 12005

    const val DTMF_PARAM_INCORRECT = 12006

    const val AUDIO_CAPTURE_PERMISSION_DENIED = 12007

    /**
     * The 13000 range covers failures while accepting a remote invitation.
     */
    const val UNKNOWN_ERROR_WHEN_ACCEPT_REMOTE_INVITATION = 13000

    const val PARSE_REMOTE_INVITATION_CONTENT_FAILED = 13001

    const val ACCEPT_REMOTE_INVITATION_FAILED = 13002

    /**
     * The 14000 range gives why a call in progress ended, from a local hangup through destruction
     * of the client. No 14000 code exists.
     */
    const val SELF_HANGUP = 14001

    const val REMOTE_HANGUP = 14002

    const val REMOTE_MISSED_CALL = 14003

    const val SDK_OFFLINE = 14004

    const val SAME_USER_ID_LOGIN_ON_OTHER_DEVICE = 14005

    const val HANGUP_DUE_DESTROY_CLIENT = 14006

    /**
     * Catch-all SDK code, placed at the top of the 1xxxx block so it cannot collide with the
     * specific codes below it.
     */
    const val UNKNOWN_SDK_ERROR = 19999

    /**
     * The 20000 range covers invitation, gateway and RTP timeouts during call setup and media
     * flow.
     */
    const val LOCAL_INVITATION_PARAM_ERROR = 20001

    const val IB_OB_ERROR = 20002

    const val GATEWAY_INNER_ERROR = 20003

    const val SDK_SIDE_RTP_TIMEOUT = 20004

    const val SIP_SIDE_RTP_TIMEOUT = 20005

    const val CALL_MEDIA_SERVER_TIMEOUT = 20006

    /**
     * The 21000 range covers the gateway being offline or not answering in time.
     */
    const val GATEWAY_OFFLINE = 21000

    /**
     * 网关不在线
     */
    const val GATEWAY_NOT_ACCEPT_INVITATION_BECAUSE_OF_OFFLINE = 21001

    /**
     * 网关未在规定时间内回复 sdk 发起的呼叫请求
     */
    const val GATEWAY_NO_RESPONSE_INVITATION = 21002

    /**
     * 网关未在规定时间内回复 sdk 接听本地发起的呼叫请求
     */
    const val GATEWAY_ACCEPT_INVITATION_TIMEOUT = 21003

    /**
     * The 30000 range covers outbound call rejections such as permission, concurrency and
     * risk-control blocks, with 39999 as its catch-all.
     */
    const val ABNORMAL_ENTERPRISE_STATUS = 30001

    const val NO_PERMISSION_TO_MAKE_OUTBOUND_CALL = 30002

    const val CONCURRENCY_LIMIT_EXCEEDED = 30003

    const val INVALID_OUTBOUND_NUMBER_FORMAT = 30004

    const val CAN_NOT_OBTAIN_CLID_NUMBER = 30005

    const val BLACKLIST_BLOCKED = 30006

    const val FREQUENCY_LIMIT_EXCEEDED = 30007

    const val TIME_LIMIT_EXCEEDED = 30008

    const val MEDIA_SERVER_OTHER_ERROR = 39999

    /**
     * The 40000 range covers RTC HTTP API failures, with 49999 as its catch-all.
     */
    const val HTTP_REQUEST_500 = 40000

    const val HOTLINE_NOT_CONFIG = 40001

    const val RTC_HTTP_API_FREQUENCY_LIMIT_EXCEEDED = 40002

    const val RTC_REGISTER_CONCURRENCY_LIMIT_EXCEEDED = 40003

    const val RTC_CALL_CONCURRENCY_LIMIT_EXCEEDED = 40004

    const val ACCOUNT_DEACTIVATED = 40005

    const val ACCOUNT_CANCELED = 40006

    const val ENTERPRISE_NOT_EXIST = 40007

    const val NO_AVAILABLE_GATEWAY = 40008

    const val UNKNOWN_RTC_HTTP_API_ERROR = 49999

    /**
     * Every constant above has exactly one entry. A new code must be added here as well, or it
     * shows the fallback text. mapOf keeps only the last value for a repeated key, so a duplicated
     * constant would silently replace the earlier description.
     */
    private val errorDscList = mapOf(
            SDK_NOT_INIT to "SDK 未初始化",
            NET_ERROR to "网络异常",
            PARSE_HTTP_RESPONSE_FAILED to "解析 HTTP 响应失败",
            SDK_ON_INITIALIZING_OR_DESTROYING to "SDK 正在初始化或SDK 正在销毁",

            RTC_ENDPOINT_FORMAT_INCORRECT to "RTC 平台地址格式不正确. 正确格式:  ^https://[a-zA-Z0-9\\.\\-_]+\$ ",
            ENTERPRISE_ID_FORMAT_INCORRECT to "企业 ID 格式不正确. 正确格式:   ^\\d{7}\$ ",
            USER_ID_FORMAT_INCORRECT to "用户 ID 格式不正确. 正确格式:   ^[a-zA-Z0-9@\\-\\.:]{1,512}\$ ",
            ACCESS_TOKEN_FORMAT_INCORRECT to "accessToken 格式不正确. 正确格式:   ^[a-zA-Z0-9%/=+]+\$ ",
            RTM_INIT_FAILED to "RTM 初始化失败",
            RTM_NOT_INIT to "RTM 未初始化",

            ///http 请求错误
            HTTP_AUTH_FAILED to "HTTP 鉴权失败",
            ACCESS_TOKEN_EXPIRED to "AccessToken 已过期",
            ACCESS_TOKEN_PERIOD_TOO_SHORT to "AccessToken 有效期短于 10 分钟",
            ACCESS_TOKEN_VERSION_INCORRECT to "AccessToken 版本错误",
            HTTP_REQUEST_UNAUTHORIZED to "HTTP 未授权",
            HTTP_REQUEST_404 to "资源未定义(404异常)",
            HTTP_METHOD_NOT_ALLOWED to "请求方式错误",
            ACCESS_TOKEN_AND_USER_ID_MISMATCH to "AccessToken 与 userId 不匹配",

            //呼叫错误
            NOT_SUPPORT_CALL_TYPE to "不支持的呼叫场景",
            CALL_PARAM_INCORRECT to "呼叫参数错误",
            CALL_REPEAT to "呼叫重复",
            LOCAL_INVITATION_SEND_FAILED to "发送本地会话邀请失败",

            NOT_SUPPORT_DTMF to "外呼场景不支持 DTMF",
            DTMF_PARAM_INCORRECT to "请输入正确的 DTMF 字符",

            AUDIO_CAPTURE_PERMISSION_DENIED to "无音频采集权限",

            //接听错误
            UNKNOWN_ERROR_WHEN_ACCEPT_REMOTE_INVITATION to "因意外情况无法接受网关的远端会话邀请",
            PARSE_REMOTE_INVITATION_CONTENT_FAILED to "解析网关远端会话邀请内容失败",
            ACCEPT_REMOTE_INVITATION_FAILED to "接受网关远端会话邀请失败",

            ///通话过程中产生的错误
            SELF_HANGUP to "调用 SDK hangup 接口引发挂断",
            REMOTE_HANGUP to "对方接起后挂断",

            REMOTE_MISSED_CALL to "对方未接起挂断,请检查 sipCode",
            SDK_OFFLINE to "通话过程中 SDK 因网络问题断线",

            SAME_USER_ID_LOGIN_ON_OTHER_DEVICE to "通话过程中同一 userId 在其他端登录导致断线",

            HANGUP_DUE_DESTROY_CLIENT to "通话过程中调用销毁 SDK 导致断线",

            UNKNOWN_SDK_ERROR to "未知 SDK 内部错误",

            LOCAL_INVITATION_PARAM_ERROR to "本地会话邀请参数错误",

            IB_OB_ERROR to "主被叫错误",

            GATEWAY_INNER_ERROR to "网关内部错误",

            SDK_SIDE_RTP_TIMEOUT to "SDK 侧 RTP 超时",
            SIP_SIDE_RTP_TIMEOUT to "SIP 侧 RTP 超时",
            CALL_MEDIA_SERVER_TIMEOUT to "呼叫 Media-Server 超时",

            GATEWAY_OFFLINE to "通话过程中网关掉线",
            GATEWAY_NOT_ACCEPT_INVITATION_BECAUSE_OF_OFFLINE to "网关离线无法接受本地会话邀请",
            GATEWAY_NO_RESPONSE_INVITATION to "网关对本地会话邀请无响应",
            GATEWAY_ACCEPT_INVITATION_TIMEOUT to "网关接受邀请超时",

            ABNORMAL_ENTERPRISE_STATUS to "企业状态异常",

            NO_PERMISSION_TO_MAKE_OUTBOUND_CALL to "没有外呼权限",

            CONCURRENCY_LIMIT_EXCEEDED to "并发超限",

            INVALID_OUTBOUND_NUMBER_FORMAT to "外呼号码格式错误",

            CAN_NOT_OBTAIN_CLID_NUMBER to "未获取到外显号码",
            BLACKLIST_BLOCKED to "风控黑名单拦截",
            FREQUENCY_LIMIT_EXCEEDED to "风控频次拦截",
            TIME_LIMIT_EXCEEDED to "风控时间限制拦截",

            MEDIA_SERVER_OTHER_ERROR to "其他异常",


            HTTP_REQUEST_500 to "系统异常(500异常)",
            HOTLINE_NOT_CONFIG to "热线号码未配置",
            RTC_HTTP_API_FREQUENCY_LIMIT_EXCEEDED to "接口频次超限",
            RTC_REGISTER_CONCURRENCY_LIMIT_EXCEEDED to "注册并发超限",
            RTC_CALL_CONCURRENCY_LIMIT_EXCEEDED to "呼叫并发超限",
            ACCOUNT_DEACTIVATED to "账户状态异常:停机",
            ACCOUNT_CANCELED to "账户状态异常:销户",
            ENTERPRISE_NOT_EXIST to "企业不存在",
            NO_AVAILABLE_GATEWAY to "无可用Gateway",
            UNKNOWN_RTC_HTTP_API_ERROR to "未知 RTC HTTP API 错误"
    )

    /**
     * Member extension, so it can only be called where ErrorCode is the receiver, for example
     * inside this object or through getErrDsc.
     */
    internal val Int.errDsc: String
        get() {
            // The lookup never throws and never returns null. An unknown code such as 12003 yields
            // "can't find error description for code 12003".
            return errorDscList[this]
                    ?: "can't find error description for code $this"
        }

    /** Description of an error code, as errDsc gives it; the form the SDK's callers use. */
    fun getErrDsc(code: Int): String = code.errDsc
}
