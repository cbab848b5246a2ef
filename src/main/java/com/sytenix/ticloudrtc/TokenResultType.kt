package com.sytenix.ticloudrtc

import com.sytenix.ticloudrtc.bean.HttpBaseResultBean
import com.sytenix.ticloudrtc.bean.HttpGetTokenResult

import com.google.gson.reflect.TypeToken

//http 结果 BaseResult 解析类型
internal class TokenResultType : TypeToken<HttpBaseResultBean<HttpGetTokenResult>>()
