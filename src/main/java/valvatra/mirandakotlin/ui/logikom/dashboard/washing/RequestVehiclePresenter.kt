/*
 * Drives the vehicle-washing request screen. `init` registers the presenter for app events and
 * makes sure the washing flow works on a new VEHICLE_WASHING session: it deletes any existing one
 * on the server and then starts another. Photo uploads and deletions go through the interactor,
 * and on success they rewrite the cached `driverVehicleState`, so the session's image list matches
 * the server. `requestVehicleWashing` submits the request and broadcasts a message on success; on
 * failure it maps each error type to a dialog text. Every subscription is kept in `disposables`
 * until `onDestroy` clears them.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.washing

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.sentry.Sentry
import java.io.File
import java.util.concurrent.TimeoutException
import javax.inject.Inject
import valvatra.data.exeption.DriverRestValidationValidation
import valvatra.data.exeption.FinishShiftDriverRequestExists
import valvatra.data.exeption.FinishShiftValidation
import valvatra.data.exeption.OdometerValidation
import valvatra.data.exeption.SessionAlreadyExists
import valvatra.data.exeption.StartWashingTimeException
import valvatra.data.exeption.UnknownExeption
import valvatra.data.exeption.WashingTimeException
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.PhotoType
import valvatra.mirandakotlin.core.SessionImageEntity
import valvatra.mirandakotlin.core.SessionTypeEntity
import valvatra.mirandakotlin.core.StartSessionRequest
import valvatra.mirandakotlin.core.getways.repositories.LocalStorage
import valvatra.mirandakotlin.core.interactors.SocketInteractor
import valvatra.mirandakotlin.services.logikom.MessageInfo
import valvatra.mirandakotlin.services.logikom.MessageType
import valvatra.mirandakotlin.services.logikom.TopicType
import valvatra.mirandakotlin.ui.AppEvents
import valvatra.mirandakotlin.ui.bases.BasePresenter
import valvatra.mirandakotlin.ui.logikom.Screens

class RequestVehiclePresenter @Inject constructor(
  val view: WashingView,
  val interactor: SocketInteractor,
  val localStorage: LocalStorage,
  val appEvents: AppEvents
) : BasePresenter(), AppEvents.Listener {

  /**
   * Only a close of the REQUEST_WASHING screen closes this view; close events for any other screen
   * are ignored.
   */
  override fun onScreenClose(screen: Screens) {
    super.onScreenClose(screen)
    when (screen) {
      Screens.REQUEST_WASHING -> {
        view.onCloseScreen()
      }
      else -> {
      }
    }
  }

  /**
   * The disposable returned by `addListener` goes into the same container as the request
   * subscriptions, so `onDestroy` releases it with them.
   */
  fun init() {
    val disposable = appEvents.addListener(this)

    disposables.addAll(disposable)

    checkAlreadySession()
  }

  /**
   * With no cached driver state, nothing runs and no session is started. An existing washing
   * session is removed before a new one starts, so stale photos from an earlier session are not
   * reused.
   */
  private fun checkAlreadySession() {
    localStorage.driverVehicleState?.let {
      interactor.getSession(SessionTypeEntity.VEHICLE_WASHING)?.let { it1 ->
        removeStartSession(it1.id)
      } ?: run {
        startSession()
      }
    }
  }

  private fun removeStartSession(id: String) {
    // The new session starts only after the server confirms the removal. If the removal fails, no
    // session is started and the view only gets `onError`.
    val disposable = interactor.removeSession(id).execute {
      onSuccess {
        startSession()
      }
      onError {
        view.onError()
      }
    }

    disposables.add(disposable)
  }

  private fun startSession() {
    val disposable = (
      interactor.startRefreshSession(
        StartSessionRequest(
          SessionTypeEntity.VEHICLE_WASHING
        )
      )
    ).execute {
      onSuccess {
        view.onSessionLoad()
      }
      onError {
        view.onError()
      }
    }
    disposables.add(disposable)
  }

  /**
   * Takes the last VEHICLE_WASHING entry from the cached active sessions. With no cached state the
   * call does nothing. With no such session the view gets `onPhotoLoadError`. The upload runs on
   * the IO scheduler and its result is handled on the main thread.
   */
  fun loadPhoto(type: PhotoType, file: File) {

    val sate = localStorage.driverVehicleState

    if (sate != null) {

      val session = sate.activeSessions.lastOrNull {
        it.type == SessionTypeEntity.VEHICLE_WASHING
      }

      if (session != null) {
        val disposable = interactor.loadPhoto(session.id, type.type, file)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe({
            view.onPhotoLoaded(it.id, type)

            //update session
            val sessionImage = SessionImageEntity(it.id, type.type)
            // Example: the session holds images [A] and B is uploaded, so the list becomes [A, B].
            // The session is then swapped by id and moved to the end of `activeSessions`.
            val listImage = session.listImage + sessionImage
            val activeSession = session.copy(listImage = listImage)
            val sessions = sate.activeSessions.filter { it.id != session.id } + (activeSession)

            val entity = sate.copy(
              activeSessions = sessions
            )

            localStorage.driverVehicleState = entity

          }, {
            view.onPhotoLoadError(file, type)
          })

        disposables.add(disposable)

      } else {
        view.onPhotoLoadError(file, type)
      }
    }
  }

  fun removePhoto(type: PhotoType) {

    val sate = localStorage.driverVehicleState

    if (sate != null) {

      // The session comes from the interactor, not from the cached list. Missing state, a missing
      // session or no image of this type ends the call silently. A failed delete is ignored.
      val session = interactor.getSession(SessionTypeEntity.VEHICLE_WASHING)

      if (session != null) {
        val image = session.listImage.lastOrNull {
          it.type == type.type
        }

        if (image != null) {
          val disposable = interactor.removePhoto(image.id).execute {
            onSuccess {

              view.onDeletePhoto(type)

              //update session
              val listImage = session.listImage.filter { it.type != type.type }
              val activeSession = session.copy(listImage = listImage)
              // All VEHICLE_WASHING sessions are replaced by the single updated one, matched by
              // type rather than by id.
              val sessions =
                sate.activeSessions.filter { it.type != SessionTypeEntity.VEHICLE_WASHING } + (activeSession)

              val entity = sate.copy(
                activeSessions = sessions
              )

              localStorage.driverVehicleState = entity

            }

            onError {
            }
          }

          disposables.add(disposable)

        }
      }
    }
  }

  /**
   * Needs both cached driver state and an existing washing session; without either, nothing is
   * sent and no loading state is shown.
   */
  fun requestVehicleWashing(
    addressName: String,
    isApplyNow: Boolean,
    timeStamp: Long
  ) {
    localStorage.driverVehicleState?.let {
      interactor.getSession(SessionTypeEntity.VEHICLE_WASHING)?.let { session ->

        val disposable = (
          interactor.requestVehicleWashing(
            session.id,
            addressName,
            isApplyNow,
            timeStamp
          )
        ).execute {

          onStart {
            view.onLoading()
          }

          onSuccess {
            appEvents.notifyListeners {
              onMessageLogikom(
                MessageInfo(
                  TopicType.WASHING,
                  MessageType.REQUEST,
                  R.string.message_request_for_washing
                )
              )

              // The close call sits inside the block handed to `notifyListeners`, so it runs as
              // part of that block.
              view.onCloseScreen()
            }
          }

          onError {
            // `onError` runs for every failure before the type-specific dialog. An error type not
            // listed below gets no dialog at all.
            view.onError()

            when (it) {
              is TimeoutException -> {
                view.showDialogMessage(R.string.internet_error)
              }

              is FinishShiftDriverRequestExists -> {
                view.showDialogMessage(R.string.driver_requests_exist)
              }

              is FinishShiftValidation -> {
                view.showDialogMessage(R.string.odometer_error)
              }

              is DriverRestValidationValidation -> {
                view.showDialogMessage(R.string.rest_limit)
              }

              is StartWashingTimeException -> {
                view.showDialogMessage(R.string.washing_time)
              }

              is OdometerValidation -> {
                view.showDialogMessage(R.string.start_odometer_error)
              }

              is WashingTimeException -> {
                view.showDialogMessage(R.string.start_wahing_time)
              }

              is SessionAlreadyExists -> {
                // For this case and for `UnknownExeption`, the cached state is sent to Sentry as a
                // string, and the driver state is fetched again.
                view.showDialogMessage(R.string.error_session_exists)
                localStorage.driverVehicleState?.let {
                  Sentry.captureMessage("$it")
                }
                interactor.getDriverState()
              }

              is UnknownExeption -> {
                view.showDialogMessage(R.string.unknown_error)
                localStorage.driverVehicleState?.let {
                  Sentry.captureMessage("$it")
                }

                interactor.getDriverState()
              }
            }


          }
        }

        disposables.add(disposable)
      }
    }
  }

  /**
   * Clearing the container disposes the pending requests and the app-events listener registration
   * together.
   */
  fun onDestroy() {
    disposables.clear()
  }

}
