package imkit

import com.torvinor.bauhinia.db.IMessage

/** A message the current user deleted: msgStats 1 (2 is recalled), as the message store writes it. */
val IMessage.isDeleted: Boolean get() = msgStats == 1
