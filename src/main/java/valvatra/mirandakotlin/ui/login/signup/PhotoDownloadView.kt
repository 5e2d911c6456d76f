/*
 * Callbacks through which PhotoDownloadPresenter reports upload start, percentage progress, result
 * and errors.
 */
package valvatra.mirandakotlin.ui.login.signup

interface PhotoDownloadView {
    fun onLoading(percent: String)
    fun onStartLoading()
    fun onLoaded(imageId: String)
    fun onErrorLoadPhoto()
    fun onTokenLoaded()
    fun onNewPhotoUpdate()
}
