/*
 * Callbacks a refuelling screen implements so the code driving it can report session and photo
 * loading, photo errors and deletions, dialog messages, send failures and closing.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.refueling

import java.io.File

import valvatra.mirandakotlin.core.PhotoType
import valvatra.mirandakotlin.core.SessionImageEntity

interface RefuelView {
    fun onSessionLoad()
    fun onRefuelPhotosLoad(listImage: List<SessionImageEntity>)
    fun onLoading()
    fun onPhotoLoaded(id: String, requestId: PhotoType)
    fun showDialogMessage(res: Int)
    fun onPhotoLoadError(file: File, type: PhotoType)
    fun onDeletePhoto(type: PhotoType)
    fun onErrorSending()
    fun onCloseScreen()
}
