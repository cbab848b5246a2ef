/*
 * Gives a reusable Gson type token for the generic renew-access-token reply bean.
 */
package com.sytenix.ticloudrtc

import com.sytenix.ticloudrtc.bean.HttpBaseResultBean
import com.sytenix.ticloudrtc.bean.HttpRenewAccessTokenResult
import com.google.gson.reflect.TypeToken

private class RenewAccessTokenTypeToken : TypeToken<HttpBaseResultBean<HttpRenewAccessTokenResult>>()
