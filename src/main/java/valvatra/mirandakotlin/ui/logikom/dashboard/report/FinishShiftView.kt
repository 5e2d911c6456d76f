/*
 * Callbacks the finish-shift presenter uses to drive the screen: upload results, stored session
 * photos, deletion, progress and error states, messages, and closing.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.report

import java.io.File

import valvatra.mirandakotlin.core.PhotoType
import valvatra.mirandakotlin.core.SessionImageEntity

interface FinishShiftView {
    fun onPhotoLoaded(id: String, requestId: PhotoType)
    fun onPhotoLoadError(file: File, requestId: PhotoType)
    fun onDeletePhoto(type: PhotoType)
    fun onCloseScreen()
    fun onSessionLoad()
    fun onPhotoLoad(listImage: List<SessionImageEntity>)
    fun onLoading()
    fun onError()
    fun onWarning(res: Int)
    fun showToastMessage(internetError: Int)
    fun showDialogMessage(res: Int)
}
