package app.soldefen

/**
 * Callback that receives one ExposureMapper per onSoldeFen call.
 */
interface SoldeFenListener {
    fun onSoldeFen(soldeFen: ExposureMapper)
}
