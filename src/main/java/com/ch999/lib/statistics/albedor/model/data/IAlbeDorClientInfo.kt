package com.ch999.lib.statistics.albedor.model.data

/**
 * 客户端信息接口，用于定义事件上报时的基础信息。
 * 包含行为的概括性描述、事件名称以及详细的行为动作描述。
 */
interface IAlbeDorClientInfo {
    /** 行为的概括性描述 */
    val eventType: String

    /** 事件名称 */
    val eventName: String

    /** 具体的行为动作描述 */
    val action: String
}
