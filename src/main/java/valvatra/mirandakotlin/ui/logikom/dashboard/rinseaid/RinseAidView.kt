/*
 * Callbacks the presenter uses to report session readiness, photo upload and removal results,
 * screen closing, and error dialogs.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.rinseaid

import java.io.File
import valvatra.mirandakotlin.core.PhotoType

interface RinseAidView {
    fun onSessionLoad()
    fun onPhotoLoaded(uri: String, photoType: PhotoType)
    fun onPhotoLoadError(photo: File, photoType: PhotoType)
    fun onCloseScreen()
    fun onDeletePhoto(photoType: PhotoType)
    fun showDialogMessage(res: Int)
}
