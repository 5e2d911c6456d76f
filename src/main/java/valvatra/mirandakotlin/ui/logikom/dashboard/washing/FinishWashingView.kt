/*
 * Callbacks for a finish-washing screen: session and photo loading, photo deletion, photo load
 * failures with the failed file, finishing, closing, errors and a loading state.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.washing

import java.io.File
import valvatra.mirandakotlin.core.PhotoType
import valvatra.mirandakotlin.core.SessionImageEntity

interface FinishWashingView {
    fun onSessionLoad()
    fun onPhotoLoaded(type: PhotoType, id: String)
    fun onPhotoLoadError(file: File, type: PhotoType)
    fun onDeletePhoto(type: PhotoType)
    fun onPhotosLoad(listImage: List<SessionImageEntity>)
    fun onFinishingWashing()
    fun onCloseScreen()
    fun onError()
    fun onLoading()
}
