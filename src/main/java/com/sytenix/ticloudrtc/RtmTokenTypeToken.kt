package com.sytenix.ticloudrtc

import com.sytenix.ticloudrtc.bean.HttpBaseResultBean
import com.sytenix.ticloudrtc.bean.HttpGetTokenResult
import nv.a_2

/**
 * Captures HttpBaseResultBean<HttpGetTokenResult> as a type, read through .type in
 * RtmTokenCallback.
 */
class RtmTokenTypeToken : a_2<HttpBaseResultBean<HttpGetTokenResult>>()
