/*
 * Extension properties that read queue and service status from an IMWelcomeInfoBean, plus their
 * union.
 */
package com.ch999.im.imui.model

val IMWelcomeInfoBean.isInQueue: Boolean
    get() = isWaitKefu

val IMWelcomeInfoBean.isInService: Boolean
    get() = isJoinedKefu

val IMWelcomeInfoBean.isInServiceOrInQueue: Boolean
    get() = isInService || isInQueue
