/*
 * Holds the chat module's shared objects in one process-wide singleton: fixed bridge objects, a
 * navigator instance, the host-supplied dependency and the repository accessors. All repositories
 * come from a single IMModuleRepositoryImpl created when this object is first used. The host must
 * set the dependency before any code reads it. The two loading helpers toggle a Lottie overlay and
 * do nothing for a null binding.
 */
package app.chat.di

import android.view.View
import app.chat.ChatNavigator
import app.chat.ChatNavigatorImpl
import app.chat.IMDataConverter
import app.chat.IMDataConverterImpl
import app.chat.common.TargetNamePrefixer
import app.chat.common.TargetNameResolver
import app.host.IMHostConfig
import app.ui.binding3.LottieOnlyBinding
import com.ch999.imoa.chat.common.model.repository.IMChatRepository
import com.ch999.imoa.chat.common.model.repository.IMConversationRepository
import com.ch999.imoa.chat.common.model.repository.IMGroupRepository
import com.ch999.imoa.chat.common.model.repository.IMMessageRepository
import com.ch999.imoa.chat.common.model.repository.IMUserInfoRepository
import com.ch999.imoa.common.model.repository.IMModuleRepository
import com.ch999.imoa.common.model.repository.IMModuleRepositoryImpl
import com.ch999.imoa.common.model.repository.IMUserCacheRepository
import im.chat.bind.ChatMessageBinder
import im.chat.bind.GroupMemberViewBinder
import im.chat.bind.MemberViewBinder
import im.chat.bind.MessageBinder

object ChatServiceLocator {

    private val moduleRepository: IMModuleRepository = IMModuleRepositoryImpl()

    /**
     * Assigned from outside; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dependency: ChatDependency

    // -- Configuration & Bridges --
    val hostConfig: IMHostConfig = IMHostConfig
    val navigator: IMDataConverter = IMDataConverterImpl
    val imageLoader: TargetNamePrefixer = TargetNameResolver
    val searchRepository: MemberViewBinder = GroupMemberViewBinder
    val messageRenderer: MessageBinder = ChatMessageBinder

    // -- Navigation --
    val viewModelFactory: ChatNavigator = ChatNavigatorImpl()

    // -- Repos & Clients --
    val chatRepository: IMChatRepository get() = moduleRepository.chatRepository
    val conversationRepository: IMConversationRepository get() = moduleRepository.conversationRepository
    val groupRepository: IMGroupRepository get() = moduleRepository.groupRepository
    val messageRepository: IMMessageRepository get() = moduleRepository.messageRepository
    val userCacheRepository: IMUserCacheRepository get() = moduleRepository.userCacheRepository
    val userInfoRepository: IMUserInfoRepository get() = moduleRepository.userInfoRepository

    /**
     * Hides the overlay and cancels the animation only when it is running, so repeated calls
     * change nothing further.
     */
    fun hideLoading(binding: LottieOnlyBinding?) {
        binding?.let {
            it.root.visibility = View.GONE
            if (it.lottieView.isAnimating) {
                it.lottieView.cancelAnimation()
            }
        }
    }

    /**
     * Mirrors hideLoading: shows the overlay and starts the animation only when it is not already
     * playing, so an animation in progress is not restarted.
     */
    fun showLoading(binding: LottieOnlyBinding?) {
        binding?.let {
            it.root.visibility = View.VISIBLE
            if (!it.lottieView.isAnimating) {
                it.lottieView.playAnimation()
            }
        }
    }
}
