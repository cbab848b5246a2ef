package com.torvinor.im;

import java.util.List;

/** Told of group messages received, acknowledged or failed, and of group notifications. */
public interface GroupMessageObserver {
    void onGroupMessages(List<IMMessage> msgs, boolean isSyncing);

    void onGroupMessageACK(IMMessage msg);

    void onGroupMessageFailure(IMMessage msg);

    void onGroupNotification(String notification);
}
