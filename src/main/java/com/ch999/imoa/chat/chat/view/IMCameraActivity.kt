package com.ch999.imoa.chat.chat.view

import camera.CameraActivity

/** The chat's short-video camera: the "短视频" entry of the more panel opens it for a result. */
class IMCameraActivity : CameraActivity() {
    override fun getButtonStyle(): Int = defaultMode
}
