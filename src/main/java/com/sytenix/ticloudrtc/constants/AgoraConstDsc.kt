/*
 * Read-only tables that map integer status, error and reason codes from the rtm messaging and rtc
 * channel layers to constant names. Each is a plain Map<Int, String>, so get or [] on a code
 * missing from it returns null instead of throwing, and callers need their own fallback. Several
 * key sets have gaps, and some names recur across tables under different codes, so use the table
 * that matches the source of the value.
 */
package com.sytenix.ticloudrtc.constants

/**
 * Codes run 0 to 10 and then jump to 101; e.g. [101] gives LOGIN_ERR_NOT_INITIALIZED while [11]
 * gives null.
 */
internal val rtmLoginErrorCodeToString = mapOf(
    0 to "LOGIN_ERR_OK",
    1 to "LOGIN_ERR_UNKNOWN",
    2 to "LOGIN_ERR_REJECTED",
    3 to "LOGIN_ERR_INVALID_ARGUMENT",
    4 to "LOGIN_ERR_INVALID_APP_ID",
    5 to "LOGIN_ERR_INVALID_TOKEN",
    6 to "LOGIN_ERR_TOKEN_EXPIRED",
    7 to "LOGIN_ERR_NOT_AUTHORIZED",
    8 to "LOGIN_ERR_ALREADY_LOGIN",
    9 to "LOGIN_ERR_TIMEOUT",
    10 to "LOGIN_ERR_TOO_OFTEN",
    101 to "LOGIN_ERR_NOT_INITIALIZED",
)

/**
 * Shares 0, 1 and 3 with the remote invitation error table, but 2 is PEER_NO_RESPONSE here versus
 * ACCEPT_FAILURE there, and 4 exists only here.
 */
internal val rtmLocalInvitationErrorCodeToString = mapOf(
    0 to "OK",
    1 to "PEER_OFFLINE",
    2 to "PEER_NO_RESPONSE",
    3 to "INVITATION_EXPIRE",
    4 to "NOT_LOGGEDIN"
)

/**
 * States 0 through 6 with no gaps; any code above 6 yields null.
 */
internal val rtmLocalInvitationStateToString = mapOf(
    0 to "LOCAL_INVITATION_STATE_IDLE",
    1 to "LOCAL_INVITATION_STATE_SENT_TO_REMOTE",
    2 to "LOCAL_INVITATION_STATE_RECEIVED_BY_REMOTE",
    3 to "LOCAL_INVITATION_STATE_ACCEPTED_BY_REMOTE",
    4 to "LOCAL_INVITATION_STATE_REFUSED_BY_REMOTE",
    5 to "LOCAL_INVITATION_STATE_CANCELED",
    6 to "LOCAL_INVITATION_STATE_FAILURE"
)

internal val rtmRemoteInvitationErrorCodeToString = mapOf(
    0 to "OK",
    1 to "PEER_OFFLINE",
    2 to "ACCEPT_FAILURE",
    3 to "INVITATION_EXPIRE"
)

/**
 * Same seven-code range as the local state table, yet meanings differ per index, e.g. 3 is REFUSED
 * here but ACCEPTED_BY_REMOTE there.
 */
internal val rtmRemoteInvitationStateToString = mapOf(
    0 to "REMOTE_INVITATION_STATE_IDLE",
    1 to "REMOTE_INVITATION_STATE_INVITATION_RECEIVED",
    2 to "REMOTE_INVITATION_STATE_ACCEPT_SENT_TO_LOCAL",
    3 to "REMOTE_INVITATION_STATE_REFUSED",
    4 to "REMOTE_INVITATION_STATE_ACCEPTED",
    5 to "REMOTE_INVITATION_STATE_CANCELED",
    6 to "REMOTE_INVITATION_STATE_FAILURE"
)

/**
 * Starts at 1, so state 0 maps to null; 5 is ABORTED here, whereas the rtc table below names 5
 * FAILED.
 */
internal val rtmConnectStateToString = mapOf(
    1 to "CONNECTION_STATE_DISCONNECTED",
    2 to "CONNECTION_STATE_CONNECTING",
    3 to "CONNECTION_STATE_CONNECTED",
    4 to "CONNECTION_STATE_RECONNECTING",
    5 to "CONNECTION_STATE_ABORTED"
)

internal val rtmConnectionChangedReasonToString = mapOf(
    1 to "CONNECTION_CHANGE_REASON_LOGIN",
    2 to "CONNECTION_CHANGE_REASON_LOGIN_SUCCESS",
    3 to "CONNECTION_CHANGE_REASON_LOGIN_FAILURE",
    4 to "CONNECTION_CHANGE_REASON_LOGIN_TIMEOUT",
    5 to "CONNECTION_CHANGE_REASON_INTERRUPTED",
    6 to "CONNECTION_CHANGE_REASON_LOGOUT",
    7 to "CONNECTION_CHANGE_REASON_BANNED_BY_SERVER",
    8 to "CONNECTION_CHANGE_REASON_REMOTE_LOGIN"
)

/**
 * Entries 0 to 5 with no gaps; anything else returns null.
 */
internal val rtmInvitationApiCallErrorToString = mapOf(
    0 to "INVITATION_API_CALL_ERR_OK",
    1 to "INVITATION_API_CALL_ERR_INVALID_ARGUMENT",
    2 to "INVITATION_API_CALL_ERR_NOT_STARTED",
    3 to "INVITATION_API_CALL_ERR_ALREADY_END",
    4 to "INVITATION_API_CALL_ERR_ALREADY_ACCEPT",
    5 to "INVITATION_API_CALL_ERR_ALREADY_SENT",
)

/**
 * Runs 0 to 7, then 101 and 102, the same jump as in the login table; e.g. [8] is null.
 */
internal val rtmPeerMessageErrorToString = mapOf(
    0 to "PEER_MESSAGE_ERR_OK",
    1 to "PEER_MESSAGE_ERR_FAILURE",
    2 to "PEER_MESSAGE_ERR_TIMEOUT",
    3 to "PEER_MESSAGE_ERR_PEER_UNREACHABLE",
    4 to "PEER_MESSAGE_ERR_CACHED_BY_SERVER",
    5 to "PEER_MESSAGE_ERR_TOO_OFTEN",
    6 to "PEER_MESSAGE_ERR_INVALID_USERID",
    7 to "PEER_MESSAGE_ERR_INVALID_MESSAGE",
    101 to "PEER_MESSAGE_ERR_NOT_INITIALIZED",
    102 to "PEER_MESSAGE_ERR_USER_NOT_LOGGED_IN",
)

/**
 * Uses the same names as the rtm connection table for 1 to 4, so looking up an rtc state in the
 * rtm table would mislabel only code 5.
 */
internal val rtcConnectStateToString = mapOf(
    1 to "CONNECTION_STATE_DISCONNECTED",
    2 to "CONNECTION_STATE_CONNECTING",
    3 to "CONNECTION_STATE_CONNECTED",
    4 to "CONNECTION_STATE_RECONNECTING",
    5 to "CONNECTION_STATE_FAILED",
)

/**
 * Keys run 0 to 14 and then skip to 19 and 20; codes 15 to 18 return null.
 */
internal val rtcConnectStateChangedReasonToString = mapOf(
    0 to "CONNECTION_CHANGED_CONNECTING",
    1 to "CONNECTION_CHANGED_JOIN_SUCCESS",
    2 to "CONNECTION_CHANGED_INTERRUPTED",
    3 to "CONNECTION_CHANGED_BANNED_BY_SERVER",
    4 to "CONNECTION_CHANGED_JOIN_FAILED",
    5 to "CONNECTION_CHANGED_LEAVE_CHANNEL",
    6 to "CONNECTION_CHANGED_INVALID_APP_ID",
    7 to "CONNECTION_CHANGED_INVALID_CHANNEL_NAME",
    8 to "CONNECTION_CHANGED_INVALID_TOKEN",
    9 to "CONNECTION_CHANGED_TOKEN_EXPIRED",
    10 to "CONNECTION_CHANGED_REJECTED_BY_SERVER",
    11 to "CONNECTION_CHANGED_SETTING_PROXY_SERVER",
    12 to "CONNECTION_CHANGED_RENEW_TOKEN",
    13 to "CONNECTION_CHANGED_CLIENT_IP_ADDRESS_CHANGED",
    14 to "CONNECTION_CHANGED_KEEP_ALIVE_TIMEOUT",
    19 to "CONNECTION_CHANGED_SAME_UID_LOGIN",
    20 to "CONNECTION_CHANGED_TOO_MANY_BROADCASTERS",
)

internal val rtcRemoteAudioStatsQualityToString = mapOf(
    0 to "QUALITY_UNKNOWN",
    1 to "QUALITY_EXCELLENT",
    2 to "QUALITY_GOOD",
    3 to "QUALITY_POOR",
    4 to "QUALITY_BAD",
    5 to "QUALITY_VBAD",
    6 to "QUALITY_DOWN",
    7 to "QUALITY_UNSUPPORTED",
    8 to "QUALITY_DETECTING"
)

internal val rtcRemoteAudioStatsQoeQualityToString = mapOf(
    0 to "EXPERIENCE_QUALITY_GOOD",
    1 to "EXPERIENCE_QUALITY_BAD"
)

/**
 * Keys are 0 and the powers of two 1, 2, 4 and 8; a combined value such as 3 = 1 + 2 is not a key
 * and returns null.
 */
internal val rtcRemoteAudioStatsQualityChangedReasonToString = mapOf(
    0 to "EXPERIENCE_REASON_NONE",
    1 to "REMOTE_NETWORK_QUALITY_POOR",
    2 to "LOCAL_NETWORK_QUALITY_POOR",
    4 to "WIRELESS_SIGNAL_POOR",
    8 to "WIFI_BLUETOOTH_COEXIST"
)

internal val rtcLocalAudioStateToString = mapOf(
    0 to "LOCAL_AUDIO_STREAM_STATE_STOPPED",
    1 to "LOCAL_AUDIO_STREAM_STATE_CAPTURING",
    2 to "LOCAL_AUDIO_STREAM_STATE_ENCODING",
    3 to "LOCAL_AUDIO_STREAM_STATE_FAILED"
)

/**
 * Skips 6 and 7: keys run 0 to 5 and then 8.
 */
internal val rtcLocalAudioStateErrorToString = mapOf(
    0 to "LOCAL_AUDIO_STREAM_ERROR_OK",
    1 to "LOCAL_AUDIO_STREAM_ERROR_FAILURE",
    2 to "LOCAL_AUDIO_STREAM_ERROR_DEVICE_NO_PERMISSION",
    3 to "LOCAL_AUDIO_STREAM_ERROR_DEVICE_BUSY",
    4 to "LOCAL_AUDIO_STREAM_ERROR_CAPTURE_FAILURE",
    5 to "LOCAL_AUDIO_STREAM_ERROR_ENCODE_FAILURE",
    8 to "LOCAL_AUDIO_STREAM_ERROR_INTERRUPTED"
)

internal val rtcRemoteAudioStateToString = mapOf(
    0 to "REMOTE_AUDIO_STATE_STOPPED",
    1 to "REMOTE_AUDIO_STATE_STARTING",
    2 to "REMOTE_AUDIO_STATE_DECODING",
    3 to "REMOTE_AUDIO_STATE_FROZEN",
    4 to "REMOTE_AUDIO_STATE_FAILED"
)

internal val rtcRemoteAudioStateReasonToString = mapOf(
    0 to "REMOTE_AUDIO_REASON_INTERNAL",
    1 to "REMOTE_AUDIO_REASON_NETWORK_CONGESTION",
    2 to "REMOTE_AUDIO_REASON_NETWORK_RECOVERY",
    3 to "REMOTE_AUDIO_REASON_LOCAL_MUTED",
    4 to "REMOTE_AUDIO_REASON_LOCAL_UNMUTED",
    5 to "REMOTE_AUDIO_REASON_REMOTE_MUTED",
    6 to "REMOTE_AUDIO_REASON_REMOTE_UNMUTED",
    7 to "REMOTE_AUDIO_REASON_REMOTE_OFFLINE"
)

/**
 * The only table with a negative key: -1 is unknown, 0 is disconnected, and mobile generations
 * follow from 3 to 6.
 */
internal val rtcNetworkTypeToString = mapOf(
    -1 to "NETWORK_TYPE_UNKNOWN",
    0 to "NETWORK_TYPE_DISCONNECTED",
    1 to "NETWORK_TYPE_LAN",
    2 to "NETWORK_TYPE_WIFI",
    3 to "NETWORK_TYPE_MOBILE_2G",
    4 to "NETWORK_TYPE_MOBILE_3G",
    5 to "NETWORK_TYPE_MOBILE_4G",
    6 to "NETWORK_TYPE_MOBILE_5G"
)
