package mapapi

import com.ch999.lib.map.core.data.CameraPosition

interface OnCameraChangeListener {
    fun onCameraChange(cameraPosition: CameraPosition?)

    fun onCameraChangeFinished(cameraPosition: CameraPosition?)
}
