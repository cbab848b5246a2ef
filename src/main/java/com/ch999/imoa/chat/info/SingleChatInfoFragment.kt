/*
 * Fragment that hosts the chat info list built by SingleChatInfoHelper.
 */
package com.ch999.imoa.chat.info

import com.ch999.imoa.chat.common.view.ChatBaseListFragment

class SingleChatInfoFragment : ChatBaseListFragment({ SingleChatInfoHelper(it) })
