/*
 * Callbacks the expense presenter uses to report session start, photo upload and removal results,
 * errors as string resources, and closing.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.expense

import java.io.File
import valvatra.mirandakotlin.core.PhotoType
import valvatra.mirandakotlin.core.SessionImageEntity

interface ExpenseView {
    fun onPhotoLoad(list: List<SessionImageEntity>): Unit?
    fun onSessionLoad()
    fun onPhotoLoaded(photoId: String, type: PhotoType)
    fun onPhotoLoadError(file: File, type: PhotoType)
    fun onDeletePhoto(type: PhotoType)
    fun onCloseScreen()
    fun showDialogMessage(res: Int)
}
