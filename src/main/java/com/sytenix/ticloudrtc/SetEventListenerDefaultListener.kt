/*
 * Internal TiCloudRTCEventListener subclass with an empty body, adding nothing to its parent.
 */
package com.sytenix.ticloudrtc

internal class SetEventListenerDefaultListener : TiCloudRTCEventListener()
