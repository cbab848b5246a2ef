/*
 * A list item of type TYPE_GROUP that exposes its TypeMessage directly through the overridden data
 * property.
 */
package com.ch999.soldalin.message.list.model.data

import listitem.BaseItemData
import com.ch999.soldalin.message.bean.TypeMessage

class MessageGroupItemData(override val data: TypeMessage) :
    BaseItemData<TypeMessage>(data, MessageItemTypes.TYPE_GROUP)
