package com.sytenix.ticloudrtc

import com.sytenix.ticloudrtc.bean.HttpBaseResultBean
import com.sytenix.ticloudrtc.bean.HttpGetInfoResult

import com.google.gson.reflect.TypeToken

//http 结果 BaseResult 解析类型
internal class CallResultType : TypeToken<HttpBaseResultBean<HttpGetInfoResult>>()
