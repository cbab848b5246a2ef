package mapapi

interface OnMarkerClickListener {
    fun onMarkerClick(marker: Marker): Boolean
}
