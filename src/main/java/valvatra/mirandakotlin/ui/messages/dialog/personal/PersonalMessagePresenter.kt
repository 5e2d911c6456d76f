/*
 * Drives the personal-message dialog. It starts interval audio when constructed and pushes the
 * message text to the view. On request it sends a confirmation to MirandaApi and reports success
 * or failure back on the main thread. unbind detaches the view and stops the audio.
 */
package valvatra.mirandakotlin.ui.messages.dialog.personal

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import valvatra.mirandakotlin.MirandaApi
import valvatra.mirandakotlin.models.messages.PersonalMessage
import valvatra.mirandakotlin.ui.AudioManager

class PersonalMessagePresenter(
    private var view: PersonalMessageView?,
    private val audioManager: AudioManager,
    private val mirandaApi: MirandaApi
) {
    private var message: PersonalMessage? = null
    private val disposables = CompositeDisposable()

    init {
        audioManager.playIntervalAudio()
    }

    fun setMessage(message: PersonalMessage) {
        this.message = message
        view?.showMessage(message.message)
    }

    /**
     * Does nothing until setMessage has run; results that arrive after unbind are dropped because
     * view is then null.
     */
    fun readMessage() {
        message?.let {
            mirandaApi.confirmMessage(it.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view?.onMessageRead()
                }, {
                    view?.showError()
                })
            disposables.clear()
        }
    }

    fun unbind() {
        view = null
        disposables.clear()
        audioManager.stopAudio()
    }
}
