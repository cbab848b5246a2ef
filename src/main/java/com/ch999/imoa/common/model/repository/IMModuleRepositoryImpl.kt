/*
 * Builds every repository eagerly when this object is constructed, one instance per property. Each
 * property is a val, so repeated reads return the same instance for as long as this object lives.
 * A second IMModuleRepositoryImpl would create its own separate set.
 */
package com.ch999.imoa.common.model.repository

import com.ch999.imoa.chat.common.model.repository.IMChatRepository
import com.ch999.imoa.chat.common.model.repository.IMChatRepositoryImpl
import com.ch999.imoa.chat.common.model.repository.IMConversationRepository
import com.ch999.imoa.chat.common.model.repository.IMConversationRepositoryImpl
import com.ch999.imoa.chat.common.model.repository.IMGroupRepository
import com.ch999.imoa.chat.common.model.repository.IMGroupRepositoryImpl
import com.ch999.imoa.chat.common.model.repository.IMMessageRepository
import com.ch999.imoa.chat.common.model.repository.IMMessageRepositoryImpl
import com.ch999.imoa.chat.common.model.repository.IMUserInfoRepository
import com.ch999.imoa.chat.common.model.repository.IMUserInfoRepositoryImpl

internal class IMModuleRepositoryImpl : IMModuleRepository {
    override val messageRepository: IMMessageRepository = IMMessageRepositoryImpl()
    override val conversationRepository: IMConversationRepository = IMConversationRepositoryImpl()
    override val chatRepository: IMChatRepository = IMChatRepositoryImpl()
    /**
     * This instance holds no dao itself. Its dao is fetched from IMModuleDatabase.instance each
     * time it is read.
     */
    override val userCacheRepository: IMUserCacheRepository = IMUserCacheRepositoryImpl()
    override val userInfoRepository: IMUserInfoRepository = IMUserInfoRepositoryImpl()
    override val groupRepository: IMGroupRepository = IMGroupRepositoryImpl()
}
