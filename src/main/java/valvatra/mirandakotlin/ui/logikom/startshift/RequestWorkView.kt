/*
 * Callbacks a shift-start request screen implements to hear about session, loading and error
 * states, photo load, upload and delete results keyed by PhotoType or PhotoResponse, images
 * already held for the session, incoming MessageInfo, and dialogs by resource id.
 */
package valvatra.mirandakotlin.ui.logikom.startshift

import java.io.File
import valvatra.mirandakotlin.core.PhotoResponse
import valvatra.mirandakotlin.core.PhotoType
import valvatra.mirandakotlin.core.SessionImageEntity
import valvatra.mirandakotlin.services.logikom.MessageInfo

interface RequestWorkView {

    fun onSessionLoad()

    fun onError()

    fun onLoading()

    fun onPhotoLoadError(file: File, photoType: PhotoType)

    fun onPhotoUploadError(photo: PhotoResponse)

    fun onPhotoUpload(photo: PhotoResponse)

    fun onImagesAlready(listImage: MutableList<SessionImageEntity>)

    fun onDeletePhoto(photoType: PhotoType)

    fun onPhotoLoaded(id: String, photoType: PhotoType)

    fun onMessage(messageInfo: MessageInfo)

    fun showDialogMessage(res: Int)
}
