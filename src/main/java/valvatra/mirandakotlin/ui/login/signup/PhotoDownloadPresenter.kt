/*
 * Uploads a sign-up photo in two chained requests and reports progress to PhotoDownloadView.
 * loadPhoto first asks the interactor for an upload token tied to the stored user's requestId and
 * the photo type. It then uploads the file with that token. When the upload completes, it replaces
 * the photo of that type in localStorage.signUpUser and passes the stored id to the view. Both
 * methods need localStorage.signUpUser to be non-null.
 */
package valvatra.mirandakotlin.ui.login.signup

import android.content.SharedPreferences
import java.io.File
import javax.inject.Inject
import valvatra.mirandakotlin.core.SignUpPhotoStatus
import valvatra.mirandakotlin.core.SignUpPhotoType
import valvatra.mirandakotlin.core.getways.progress.CountingRequestResult
import valvatra.mirandakotlin.core.getways.repositories.LocalStorage
import valvatra.mirandakotlin.core.interactors.utax.SignUpInteractor
import valvatra.mirandakotlin.ui.bases.BasePresenter

class PhotoDownloadPresenter @Inject constructor(val view: PhotoDownloadView,
                                                 val interactor: SignUpInteractor,
                                                 val sharedPreferences: SharedPreferences,
                                                 val localStorage: LocalStorage) : BasePresenter() {

    fun loadPhoto(type: SignUpPhotoType, file: File) {
        // The token request runs first because the upload needs its tokenId. The inner upload
        // subscription is also added to disposables, so both subscriptions are disposed together.
        disposables.add(interactor.getUploadToken(localStorage.signUpUser!!.requestId, type)
                .execute { onSuccess { signInPhoto ->
                    disposables.add(interactor.loadPhoto(file, signInPhoto.tokenId)
                            .execute { onNext {
                                // Only Completed and Progress results reach the view; any other
                                // result type is ignored.
                                if (it is CountingRequestResult.Completed) {
                                    // Marks the token photo UPLOADED and records the id returned
                                    // by the completed upload.
                                    val tokenPhoto = signInPhoto.copy(status = SignUpPhotoStatus.UPLOADED, storedId = it.result.id)
                                    // replace the stored photo of the same type with the uploaded one
                                    val result = localStorage.signUpUser!!.images.filter { photo -> photo.type != type } + tokenPhoto
                                    // Writes a new copy of the user back so that localStorage
                                    // holds the updated image list.
                                    localStorage.signUpUser = localStorage.signUpUser!!.copy(images = result)
                                    view.onLoaded(tokenPhoto.storedId)
                                } else if (it is CountingRequestResult.Progress) {
                                    // Scales the fraction to a whole percent string; toInt
                                    // truncates, so 0.427 becomes "42".
                                    view.onLoading(((it.progressFraction * 100).toInt()).toString())
                                }
                            }
                                onStart {
                                    view.onStartLoading()
                                }
                                onError {
                                    view.onErrorLoadPhoto()
                                }
                            })
                }
                    // A failed token request and a failed upload both reach the view as the same
                    // onErrorLoadPhoto call.
                    onError {
                        view.onErrorLoadPhoto()
                    }
                })
    }

    /**
     * Requires localStorage.signUpUser to be set; a null user throws at the !!.
     */
    fun checkNewPhoto(type: SignUpPhotoType) {
        localStorage.signUpUser!!.images.find { it.type == type }?.let {
            view.onNewPhotoUpdate()
        } ?: run {
            view.onNewPhotoUpdate()
        }
    }

}
