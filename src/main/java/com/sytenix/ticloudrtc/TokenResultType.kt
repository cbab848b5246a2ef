package com.sytenix.ticloudrtc

import com.sytenix.ticloudrtc.bean.HttpBaseResultBean
import com.sytenix.ticloudrtc.bean.HttpGetTokenResult

import nv.a_2

//http 结果 BaseResult 解析类型
internal class TokenResultType : a_2<HttpBaseResultBean<HttpGetTokenResult>>()
