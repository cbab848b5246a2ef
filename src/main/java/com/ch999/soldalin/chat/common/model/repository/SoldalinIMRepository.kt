package com.ch999.soldalin.chat.common.model.repository

/**
 * 数据仓库集合
 */
internal object SoldalinIMRepository : IMConversationRepository by IMConversationRepositoryImpl(),
    IMUserRepository by IMUserRepositoryImpl() {

    // 使用接口默认的 im 接口地址
    override fun getImApi() = super<IMUserRepository>.getImApi()
}
