/*
 * Callbacks a washing screen implements so the code driving it can report session, loading and
 * error states, per-type photo load results and deletions, and request closing or a dialog by
 * resource id.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.washing

import java.io.File
import valvatra.mirandakotlin.core.PhotoType
import valvatra.mirandakotlin.core.SessionImageEntity

interface WashingView {

    fun onSessionLoad()

    fun onError()

    fun onLoading()

    fun onCloseScreen()

    fun showDialogMessage(res: Int)

    fun onPhotoLoaded(id: String, type: PhotoType)

    fun onPhotoLoadError(file: File, type: PhotoType)

    fun onWashingPhotosLoad(listImage: List<SessionImageEntity>)

    fun onDeletePhoto(type: PhotoType)
}
