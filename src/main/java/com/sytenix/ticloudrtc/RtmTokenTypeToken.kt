/*
 * Named Gson TypeToken that keeps the full generic type of the RTM token result bean for parsing.
 */
package com.sytenix.ticloudrtc

import com.sytenix.ticloudrtc.bean.HttpBaseResultBean
import com.sytenix.ticloudrtc.bean.HttpGetTokenResult
import com.google.gson.reflect.TypeToken

class RtmTokenTypeToken : TypeToken<HttpBaseResultBean<HttpGetTokenResult>>()
