/*
 * Connects the driver screens to the socket and network facades and keeps the driver's state in
 * LocalStorage in step with server replies and pushed socket events. Each call forwards to
 * SocketFacade or NetworkFacade and, in a map on the returned stream, writes the result into
 * storage. The stored DriverStateEventEntity is never changed in place: each update reads it,
 * builds a copy with requests or sessions appended or filtered out, and writes the copy back. A
 * request is appended with RequestState.WAITING when it is sent and dropped by type when a
 * matching event or a cancel or finish reply arrives. Updates happen only when the returned
 * Observable or Single is subscribed and emits, and every copy-based update is skipped while no
 * state is stored.
 */
package valvatra.mirandakotlin.core.interactors

import io.reactivex.Observable
import io.reactivex.Single
import java.io.File
import javax.inject.Inject
import valvatra.mirandakotlin.core.ActiveDriverPauseEntity
import valvatra.mirandakotlin.core.ActiveDriverRequestEntity
import valvatra.mirandakotlin.core.ActiveDriverRestEntity
import valvatra.mirandakotlin.core.ActiveScreenEntity
import valvatra.mirandakotlin.core.ActiveSessionEntity
import valvatra.mirandakotlin.core.ActiveVehicleWashingEntity
import valvatra.mirandakotlin.core.ConnectionState
import valvatra.mirandakotlin.core.CreateDriverRequestResponseEntity
import valvatra.mirandakotlin.core.DeleteImageRequestEntity
import valvatra.mirandakotlin.core.DeleteSessionEntity
import valvatra.mirandakotlin.core.DriverActiveWorkingShiftEntity
import valvatra.mirandakotlin.core.DriverContextEvent
import valvatra.mirandakotlin.core.DriverPauseCanceledEventEntity
import valvatra.mirandakotlin.core.DriverPauseFinishedEventEntity
import valvatra.mirandakotlin.core.DriverPauseStatusEntity
import valvatra.mirandakotlin.core.DriverRequestEventCanceled
import valvatra.mirandakotlin.core.DriverRequestEventConfirmed
import valvatra.mirandakotlin.core.DriverRestEventEntity
import valvatra.mirandakotlin.core.DriverRestTypeEntity
import valvatra.mirandakotlin.core.DriverStateEntity
import valvatra.mirandakotlin.core.DriverStateEventEntity
import valvatra.mirandakotlin.core.DriverWorkingShiftEventCanceledEntity
import valvatra.mirandakotlin.core.DriverWorkingShiftEventStartEntity
import valvatra.mirandakotlin.core.DriverWorkingShiftStatisticEntity
import valvatra.mirandakotlin.core.FinishWorkingResponse
import valvatra.mirandakotlin.core.GetDriverExpenseTypesResponseEntity
import valvatra.mirandakotlin.core.GetDriverRestTypesResponseEntity
import valvatra.mirandakotlin.core.MessageEvent
import valvatra.mirandakotlin.core.PhotoLoadingEntity
import valvatra.mirandakotlin.core.RequestIdType
import valvatra.mirandakotlin.core.RequestState
import valvatra.mirandakotlin.core.RestState
import valvatra.mirandakotlin.core.SessionTypeEntity
import valvatra.mirandakotlin.core.SetFinishingWorkingShiftResponseEntity
import valvatra.mirandakotlin.core.StartDriverRestResponseEntity
import valvatra.mirandakotlin.core.StartSessionRequest
import valvatra.mirandakotlin.core.StartSessionResponseEntity
import valvatra.mirandakotlin.core.StartVehicleWashingResponseEntity
import valvatra.mirandakotlin.core.StartWorkingResponse
import valvatra.mirandakotlin.core.StoreVehicleRefillResponseEntity
import valvatra.mirandakotlin.core.VehicleFuelTypeEntity
import valvatra.mirandakotlin.core.VehicleWashingEventCanceledEntity
import valvatra.mirandakotlin.core.VehicleWashingEventEntity
import valvatra.mirandakotlin.core.WorkingShiftTripCounterEventEntity
import valvatra.mirandakotlin.core.getways.NetworkFacade
import valvatra.mirandakotlin.core.getways.SocketFacade
import valvatra.mirandakotlin.core.getways.repositories.LocalStorage

/**
 * Keeps no fields of its own beyond the three collaborators, so every method works on whatever
 * LocalStorage holds at the moment it runs, and results from one method are seen by the others
 * only through that storage.
 */
class SocketInteractor @Inject constructor(
    private val networkFacade: NetworkFacade,
    private val facade: SocketFacade,
    private val localStorage: LocalStorage
) {

  fun getSocketState(): Observable<ConnectionState> {
    // Emits each connection state unchanged, but first records in storage whether it equals
    // CONNECT; any other value stores false. The flag changes only while something is subscribed
    // to this stream.
    return facade.getSocketState()
        .map {
          localStorage.isConnected = it == ConnectionState.CONNECT
          it
        }
  }

  fun loadPhoto(sessionId: String, type: String, photo: File): Single<PhotoLoadingEntity> {
    // Photo upload goes through NetworkFacade rather than the socket, and the returned entity is
    // not written to local state.
    return networkFacade.loadPhoto(sessionId, type, photo)
  }

  fun getError(): Observable<Throwable> {
    return facade.getError()
  }

  fun reconnect() {
    facade.reconnect()
  }

  fun getMessageEvent(): Observable<MessageEvent> {
    // Applies each pushed event to local storage as a side effect and re-emits the same event, so
    // subscribers receive it only after storage already reflects it. Event body types not listed
    // in the when pass through with no change.
    return facade.getEvent().map { event ->
      val driverVehicleState = localStorage.driverVehicleState
      when (val data = event.body) {
        // Обновить cabId
        is DriverContextEvent -> {
          localStorage.cabId = data.id
        }
        // При начале смены вебсокет возвращает сообщение о начале рабочей смены
        is DriverWorkingShiftEventStartEntity -> {
          // The shift id is stored even when no driver state exists; the rest of this branch needs
          // one.
          localStorage.shiftId = data.id
          if (driverVehicleState != null) {
            // The shift is now marked confirmed, so the pending START_WORKING_SHIFT request and
            // its session are both removed in the same copy.
            val driverActiveWorkingShiftEntity = DriverActiveWorkingShiftEntity(
                data.id, "confirmed"
            )
            val activeSessionEntities =
                getExcludeSessionsByType(SessionTypeEntity.START_WORKING_SHIFT)
            localStorage.driverVehicleState = driverVehicleState.copy(
                workingShift = driverActiveWorkingShiftEntity,
                driverRequests = getExcludeRequestsByType(SessionTypeEntity.START_WORKING_SHIFT),
                activeSessions = activeSessionEntities
            )
          }
        }
        // При закрытие рабочей смены вебсокет возвращает статистику поездки
        is DriverWorkingShiftStatisticEntity -> {
          localStorage.statistics = data
          // Replaces the whole state with an empty placeholder instead of copying, so this branch
          // works even when no state was stored; shift id and trip counter are cleared after it,
          // and the statistics stay in storage for later reading.
          localStorage.driverVehicleState = DriverStateEventEntity(
              state = DriverStateEntity(activeScreen = ActiveScreenEntity.UNKNOWN),
              workingShift = DriverActiveWorkingShiftEntity(
                  id = "",
                  status = ""
              ),
              driverRequests = emptyList(),
              activeSessions = emptyList(),
              activeVehicleWashing = ActiveVehicleWashingEntity(),
              activeDriverRest = ActiveDriverRestEntity(),
              activeDriverPause = ActiveDriverPauseEntity()
          )
          localStorage.shiftId = null
          localStorage.counterEvent = null
        }
        // Полное состояние водителя: все запросы и сессии
        is DriverStateEventEntity -> {
          // The server's full state replaces local state, dropping any locally appended requests
          // and sessions, and the shift id is then taken from it; the value is read back from
          // storage, so the id is set only if storage returns a non-null state.
          localStorage.driverVehicleState = data
          localStorage.driverVehicleState?.let { state ->
            localStorage.shiftId = state.workingShift.id
          }
        }

        // Подтверждение и отмена запроса не меняют локальное состояние
        is DriverRequestEventConfirmed -> {
        }

        is DriverRequestEventCanceled -> {
        }

        is DriverWorkingShiftEventCanceledEntity -> {
          // При отмене рабочей смены вебосект присылает эвент об отмене рабочей смены,
          // следовательно удаляем сессию рабочей смены
          if (driverVehicleState != null) {
            // Only the START_WORKING_SHIFT request and session are removed; the workingShift field
            // is left as it was.
            localStorage.driverVehicleState = driverVehicleState.copy(
                driverRequests = getExcludeRequestsByType(SessionTypeEntity.START_WORKING_SHIFT),
                activeSessions = getExcludeSessionsByType(SessionTypeEntity.START_WORKING_SHIFT)
            )
          }
        }

        is WorkingShiftTripCounterEventEntity -> {
          localStorage.counterEvent = data
        }

        is ActiveVehicleWashingEntity -> {
          if (driverVehicleState != null) {
            // Stores the washing id with the local receipt time in seconds, e.g. 1_234_567 ms
            // gives 1234, the same shape that startWashing writes.
            localStorage.driverVehicleState = driverVehicleState.copy(
                activeVehicleWashing = ActiveVehicleWashingEntity(
                    id = data.id,
                    timeStamp = (System.currentTimeMillis() / 1000)
                )
            )
          }
        }

        is VehicleWashingEventEntity -> {
          if (driverVehicleState != null) {
            // Both washing and finish-washing sessions are dropped but only VEHICLE_WASHING
            // requests, and activeVehicleWashing is reset to its default; the canceled event and
            // cancelWashing, cancelRunningWashing and finishWashing apply this same change.
            val newUnique = driverVehicleState.activeSessions
                .filter { item ->
                  item.type != SessionTypeEntity.FINISH_VEHICLE_WASHING &&
                      item.type != SessionTypeEntity.VEHICLE_WASHING
                }
            localStorage.driverVehicleState = driverVehicleState.copy(
                driverRequests = getExcludeRequestsByType(SessionTypeEntity.VEHICLE_WASHING),
                activeSessions = newUnique,
                activeVehicleWashing = ActiveVehicleWashingEntity()
            )
          }
        }

        is VehicleWashingEventCanceledEntity -> {
          if (driverVehicleState != null) {
            val newUnique = driverVehicleState.activeSessions
                .filter { item ->
                  item.type != SessionTypeEntity.FINISH_VEHICLE_WASHING &&
                      item.type != SessionTypeEntity.VEHICLE_WASHING
                }
            localStorage.driverVehicleState = driverVehicleState.copy(
                driverRequests = getExcludeRequestsByType(SessionTypeEntity.VEHICLE_WASHING),
                activeSessions = newUnique,
                activeVehicleWashing = ActiveVehicleWashingEntity()
            )
          }
        }
        is ActiveDriverRestEntity -> {
          if (driverVehicleState != null) {
            // The rest starts locally only if a rest type was chosen earlier; its duration comes
            // from that choice and its start time is the current time in seconds. With nothing
            // chosen, this event leaves state untouched.
            val restChecked = localStorage.restChecked
            if (restChecked != null) {

              localStorage.driverVehicleState = driverVehicleState.copy(
                  activeDriverRest = ActiveDriverRestEntity(
                      id = data.id,
                      duration = restChecked.duration,
                      startedAt = (System.currentTimeMillis() / 1000)
                  )
              )
            }
          }
        }
        is DriverRestEventEntity -> {
          if (driverVehicleState != null) {
            // The end of a rest clears the START_DRIVER_REST request and session and resets
            // activeDriverRest to its default.
            localStorage.driverVehicleState = driverVehicleState.copy(
                driverRequests = getExcludeRequestsByType(SessionTypeEntity.START_DRIVER_REST),
                activeSessions = getExcludeSessionsByType(SessionTypeEntity.START_DRIVER_REST),
                activeDriverRest = ActiveDriverRestEntity()
            )
          }
        }
        is ActiveDriverPauseEntity -> {
          if (driverVehicleState != null)
            // The pause object from the event is stored as it came.
            localStorage.driverVehicleState = driverVehicleState.copy(activeDriverPause = data)
        }
        is DriverPauseFinishedEventEntity -> {
          if (driverVehicleState != null) {
            // Only the pause status becomes FINISHED; id and other pause fields are kept, as in
            // the canceled branch below, which sets CANCELED.
            localStorage.driverVehicleState = driverVehicleState.copy(
                activeDriverPause = driverVehicleState.activeDriverPause.copy(
                    status = DriverPauseStatusEntity.FINISHED))
          }
        }
        is DriverPauseCanceledEventEntity -> {
          if (driverVehicleState != null) {
            localStorage.driverVehicleState = driverVehicleState.copy(
                activeDriverPause = driverVehicleState.activeDriverPause.copy(
                    status = DriverPauseStatusEntity.CANCELED))
          }
        }

      }
      // The original event is returned, not the updated state.
      return@map event
    }
  }

  fun disconnect() {
    facade.disconnect()
  }

  //Исключить ActiveSessionEntity по переданному типу
  fun getExcludeSessionsByType(type: SessionTypeEntity): List<ActiveSessionEntity> {
    // Reads the current stored state, not a snapshot, and only returns a filtered list without
    // writing it. With no stored state the !! throws NullPointerException, so every call in this
    // class sits inside a null check or run block on that state. Example: sessions
    // [VEHICLE_REFILL, STORE_DRIVER_EXPENSE] with VEHICLE_REFILL give [STORE_DRIVER_EXPENSE].
    return localStorage.driverVehicleState?.activeSessions?.filter { session ->
      session.type != type
    }!!
  }

  //Исключить ActiveDriverRequestEntity по переданному типу
  fun getExcludeRequestsByType(type: SessionTypeEntity): List<ActiveDriverRequestEntity> {
    // Same rule as the session helper above: returns the stored requests minus every one of the
    // given type, and throws when no state is stored.
    return localStorage.driverVehicleState?.driverRequests?.filter { request ->
      request.type != type
    }!!
  }

  //Исключить ActiveDriverRequestEntity по переданному id
  fun getExcludeRequestsById(id: String) {
    // Unlike the other getExclude helpers this one writes back: all requests with the id are
    // removed and the copy is stored; with no stored state nothing happens and the method returns
    // Unit.
    localStorage.driverVehicleState?.run {
      localStorage.driverVehicleState = this.copy(
          driverRequests = this.driverRequests.filter { request -> request.id != id }
      )
    }
  }

  fun getRequest(type: SessionTypeEntity): ActiveDriverRequestEntity? {
    // findLast returns the newest match because new requests are appended to the end with +; the
    // result is null when no state is stored or no request has the type.
    return localStorage.driverVehicleState?.driverRequests?.findLast { request ->
      request.type == type
    }
  }

  fun getRequestById(id: String): ActiveDriverRequestEntity? {
    // Same newest-first lookup, matched by id; null when no state or no match.
    return localStorage.driverVehicleState?.driverRequests?.findLast { request -> request.id == id }
  }

  fun getRequestByIdAndType(id: String, typeEntity: SessionTypeEntity): ActiveDriverRequestEntity? {
    // Matches id and type together, so a request with the right id but another type yields null.
    return localStorage.driverVehicleState?.driverRequests?.findLast { request ->
      request.id == id && request.type == typeEntity
    }
  }

  fun getSession(type: SessionTypeEntity): ActiveSessionEntity? {
    // Sessions are appended too, so several of one type resolve to the last one added.
    return localStorage.driverVehicleState?.activeSessions?.findLast { session ->
      session.type == type
    }
  }

  fun startRefreshSession(session: StartSessionRequest): Single<StartSessionResponseEntity> {
    // On a server reply, appends a session holding the returned id, the type from the request and
    // no fields; an existing session of the same type is kept, which getSession resolves by taking
    // the last.
    return facade.startWorkingShiftSession(session).map { data ->
      localStorage.driverVehicleState?.run {
        localStorage.driverVehicleState = this.copy(
            activeSessions = this.activeSessions +
                ActiveSessionEntity(data.id, session.sessionType, listOf())
        )
      }
      return@map data
    }
  }

  fun removeSession(id: String): Single<Any> {
    // The local session is removed only after the server replies; on error map never runs, so
    // storage still holds the session, which holds for every map update in this class.
    return facade.deleteSession(DeleteSessionEntity(id)).map { data ->
      localStorage.driverVehicleState?.run {
        localStorage.driverVehicleState = this.copy(
            activeSessions = this.activeSessions.filter { session -> session.id != id }
        )
      }
      return@map data
    }
  }

  fun removePhoto(id: String): Single<Any> {
    return facade.deletePhoto(DeleteImageRequestEntity(id))
  }

  fun startWork(sessionId: String, mileage: Long): Single<StartWorkingResponse> {
    // Both startRequestId and the new request are written only when a state exists. The request
    // carries the currently stored START_WORKING_SHIFT session as its fields, or null when there
    // is none.
    return facade.startWork(sessionId, mileage).map { data ->
      localStorage.driverVehicleState?.run {
        localStorage.startRequestId = data.id
        localStorage.driverVehicleState = this.copy(
            driverRequests = this.driverRequests +
                ActiveDriverRequestEntity(
                    id = data.id,
                    type = SessionTypeEntity.START_WORKING_SHIFT,
                    fields = getSession(SessionTypeEntity.START_WORKING_SHIFT),
                    mode = RequestState.WAITING
                )
        )
      }
      return@map data
    }
  }

  fun finishWorkShift(workingShiftId: String, sessionId: String, odometer: Long): Single<FinishWorkingResponse> {
    // Appends a waiting FINISH_WORKING_SHIFT request with no fields; the shift itself stays open
    // locally until the statistics event resets state.
    return facade.finishWorkShift(workingShiftId, sessionId, odometer).map { data ->
      localStorage.driverVehicleState?.run {
        localStorage.driverVehicleState = this.copy(
            driverRequests = this.driverRequests +
                ActiveDriverRequestEntity(
                    id = data.id,
                    type = SessionTypeEntity.FINISH_WORKING_SHIFT,
                    mode = RequestState.WAITING
                )
        )
      }
      return@map data
    }
  }

  fun cancelConfirmed(
      requestId: String,
      requestType: RequestIdType,
      sessionType: SessionTypeEntity
  ): Single<CreateDriverRequestResponseEntity> {
    // Rebuilds requests from the state before this write: drops every request of sessionType,
    // re-adds the newest one's id as WAITING_CANCEL without fields, then appends the cancel
    // request linked by parentId. getRequest still finds it because storage is replaced only after
    // copy returns. A request of sessionType must be stored, or the !! fails the Single. Example:
    // [r1 VEHICLE_REFILL WAITING] with reply c9 gives [r1 WAITING_CANCEL, c9 CANCEL_DRIVER_REQUEST
    // WAITING parent r1].
    return facade.cancelConfirmedRequest(requestId, requestType).map { data ->
      localStorage.driverVehicleState?.run {
        localStorage.driverVehicleState = this.copy(
            driverRequests = getExcludeRequestsByType(sessionType) +
                ActiveDriverRequestEntity(
                    id = getRequest(sessionType)!!.id,
                    type = sessionType,
                    mode = RequestState.WAITING_CANCEL
                ) +
                ActiveDriverRequestEntity(
                    id = data.id,
                    type = SessionTypeEntity.CANCEL_DRIVER_REQUEST,
                    mode = RequestState.WAITING,
                    parentId = getRequest(sessionType)!!.id
                )

        )
      }
      return@map data
    }
  }

  fun startRest(id: String): Single<StartDriverRestResponseEntity> {
    // Mirrors the socket rest handler: the active rest is recorded only if a rest type was chosen,
    // and the START_DRIVER_REST request is left in place.
    return facade.startRest(id).map { data ->
      localStorage.driverVehicleState?.run {
        val restChecked = localStorage.restChecked
        if (restChecked != null) {
          localStorage.driverVehicleState = this.copy(
              activeDriverRest = ActiveDriverRestEntity(
                  id = data.id,
                  duration = restChecked.duration,
                  startedAt = (System.currentTimeMillis() / 1000)
              )

          )
        }
      }
      return@map data
    }
  }

  fun startWashing(id: String): Single<StartVehicleWashingResponseEntity> {
    // Records the running washing with the reply id and a start time in seconds; requests and
    // sessions are not touched.
    return facade.startWashing(id).map { data ->
      localStorage.driverVehicleState?.run {
        localStorage.driverVehicleState = this.copy(
            activeVehicleWashing = ActiveVehicleWashingEntity(
                id = data.id,
                timeStamp = (System.currentTimeMillis() / 1000)
            )

        )
      }
      return@map data
    }
  }

  fun requestToRefueling(): Single<CreateDriverRequestResponseEntity> {
    // Appends a waiting VEHICLE_REFILL request holding the server id and no fields.
    return facade.requestToRefueling().map { data ->
      localStorage.driverVehicleState?.run {
        localStorage.driverVehicleState = this.copy(
            driverRequests = this.driverRequests +
                ActiveDriverRequestEntity(
                    id = data.id,
                    type = SessionTypeEntity.VEHICLE_REFILL,
                    mode = RequestState.WAITING
                )
        )
      }
      return@map data
    }
  }

  fun cancelRefueling(id: String): Single<Any> {
    // The id goes only to the server; locally every VEHICLE_REFILL request and session is dropped.
    return facade.cancelRefuelingRequest(id).map { data ->
      localStorage.driverVehicleState?.run {
        localStorage.driverVehicleState = this.copy(
            driverRequests = getExcludeRequestsByType(SessionTypeEntity.VEHICLE_REFILL),
            activeSessions = getExcludeSessionsByType(SessionTypeEntity.VEHICLE_REFILL)
        )
      }
      return@map data
    }
  }

  fun cancelRestRequest(id: String): Single<Any> {
    // As with refueling, the id is sent only to the server and all START_DRIVER_REST requests and
    // sessions are removed locally.
    return facade.cancelRest(id).map { data ->
      localStorage.driverVehicleState?.run {
        localStorage.driverVehicleState = this.copy(
            driverRequests = getExcludeRequestsByType(SessionTypeEntity.START_DRIVER_REST),
            activeSessions = getExcludeSessionsByType(SessionTypeEntity.START_DRIVER_REST)
        )
      }
      return@map data
    }
  }

  fun cancelWashing(id: String): Single<Any> {
    // Clears washing the same way as the washing events in getMessageEvent.
    return facade.cancelRequestWashing(id).map { data ->
      localStorage.driverVehicleState?.run {
        val newUnique = this.activeSessions
            .filter { item ->
              item.type != SessionTypeEntity.FINISH_VEHICLE_WASHING &&
                  item.type != SessionTypeEntity.VEHICLE_WASHING
            }
        localStorage.driverVehicleState = this.copy(
            driverRequests = getExcludeRequestsByType(SessionTypeEntity.VEHICLE_WASHING),
            activeSessions = newUnique,
            activeVehicleWashing = ActiveVehicleWashingEntity()
        )
      }
      return@map data
    }
  }

  fun requestVehicleWashing(
    sessionId: String,
    addressName: String,
    applyNow: Boolean,
    timeStamp: Long
  ): Single<CreateDriverRequestResponseEntity> {
    // Appends a waiting VEHICLE_WASHING request; the address, time and session id are sent but not
    // kept locally.
    return facade.requestToWashing(sessionId, addressName, applyNow, timeStamp).map { data ->
      localStorage.driverVehicleState?.run {
        localStorage.driverVehicleState = this.copy(
            driverRequests = this.driverRequests +
                ActiveDriverRequestEntity(
                    id = data.id,
                    type = SessionTypeEntity.VEHICLE_WASHING,
                    mode = RequestState.WAITING
                )
        )
      }
      return@map data
    }
  }

  fun cancelRunningWashing(): Single<Any> {
    // The active washing id is read with !! when this method is called, before any subscription,
    // so a stored state is needed at call time; after the reply washing is cleared as in
    // cancelWashing.
    return facade.cancelRunningWashing(localStorage.driverVehicleState!!.activeVehicleWashing.id)
        .map { data ->
          localStorage.driverVehicleState?.run {
            val newUnique = this.activeSessions
                .filter { item ->
                  item.type != SessionTypeEntity.FINISH_VEHICLE_WASHING &&
                      item.type != SessionTypeEntity.VEHICLE_WASHING
                }
            localStorage.driverVehicleState = this.copy(
                driverRequests = getExcludeRequestsByType(SessionTypeEntity.VEHICLE_WASHING),
                activeSessions = newUnique,
                activeVehicleWashing = ActiveVehicleWashingEntity()
            )
          }
          return@map data
        }

  }

  fun finishWashing(sessionId: String, amount: Double): Single<Any> {
    // Same call-time read of the active washing id as cancelRunningWashing; the amount goes to the
    // server only, and the reply clears all washing state locally.
    return facade.finishVehicleWashing(
        localStorage.driverVehicleState!!.activeVehicleWashing.id,
        sessionId,
        amount
    ).map { data ->
      localStorage.driverVehicleState?.run {
        val newUnique = this.activeSessions
            .filter { item ->
              item.type != SessionTypeEntity.FINISH_VEHICLE_WASHING &&
                  item.type != SessionTypeEntity.VEHICLE_WASHING
            }
        localStorage.driverVehicleState = this.copy(
            driverRequests = getExcludeRequestsByType(SessionTypeEntity.VEHICLE_WASHING),
            activeSessions = newUnique,
            activeVehicleWashing = ActiveVehicleWashingEntity()
        )
      }
      return@map data
    }
  }

  fun requestForRest(driverRestEntity: DriverRestTypeEntity): Single<CreateDriverRequestResponseEntity> {
    // Appends a waiting START_DRIVER_REST request; the chosen rest type is sent but not stored
    // here.
    return facade.requestForRest(driverRestEntity).map { data ->
      localStorage.driverVehicleState?.run {
        localStorage.driverVehicleState = this.copy(
            driverRequests = this.driverRequests +
                ActiveDriverRequestEntity(
                    id = data.id,
                    type = SessionTypeEntity.START_DRIVER_REST,
                    mode = RequestState.WAITING
                )
        )
      }
      return@map data
    }
  }


  fun finishRest(): Single<Any> {
    // The active rest id is read when this method is called, so a stored state is required; the
    // reply clears the rest request, session and active rest as the rest-end event does.
    return facade.finishRest(localStorage.driverVehicleState!!.activeDriverRest.id).map { data ->
      localStorage.driverVehicleState?.run {
        localStorage.driverVehicleState = this.copy(
            driverRequests = getExcludeRequestsByType(SessionTypeEntity.START_DRIVER_REST),
            activeSessions = getExcludeSessionsByType(SessionTypeEntity.START_DRIVER_REST),
            activeDriverRest = ActiveDriverRestEntity()
        )
      }
      return@map data
    }
  }

  fun sendInfoVehicle(
    currentRequestId: String,
    currentSessionId: String,
    odometer: String,
    checkText: String,
    checkLiters: String,
    vehicleFuelTypeEntity: VehicleFuelTypeEntity
  ): Single<StoreVehicleRefillResponseEntity> {
    // All values are passed to the server as given; on success every VEHICLE_REFILL request and
    // session is removed locally.
    return facade.sendInfoVehicleRefill(
        currentRequestId,
        currentSessionId,
        odometer,
        checkText,
        checkLiters,
        vehicleFuelTypeEntity
    ).map { data ->
      localStorage.driverVehicleState?.run {
        localStorage.driverVehicleState = this.copy(
            driverRequests = getExcludeRequestsByType(SessionTypeEntity.VEHICLE_REFILL),
            activeSessions = getExcludeSessionsByType(SessionTypeEntity.VEHICLE_REFILL)
        )
      }
      data
    }
  }

  fun sendExpense(typeId: String, id: String, amount: String, comment: String): Single<Any> {
    // Only STORE_DRIVER_EXPENSE sessions are removed on success; requests are not touched.
    return facade.sendExpense(typeId, id, amount, comment).map { data ->
      localStorage.driverVehicleState?.run {
        localStorage.driverVehicleState = this.copy(
            activeSessions = getExcludeSessionsByType(SessionTypeEntity.STORE_DRIVER_EXPENSE)
        )
      }
      data
    }
  }

  fun getExpenseList(): Single<GetDriverExpenseTypesResponseEntity> {
    return facade.getDriverExpense().map {
      // Caches the expense types so later reads can use storage without another request.
      localStorage.expenseList = it.list
      return@map it
    }
  }

  fun getRestList(): Single<GetDriverRestTypesResponseEntity> {
    // Merges the server's rest types with the stored CHECKED marks. Example: server returns A and
    // B, storage has A as CHECKED, so storage becomes [A CHECKED, B]; a stored type absent from
    // the server list is dropped.
    return facade.getRestList().map {
      val newList = mutableListOf<DriverRestTypeEntity>()
      it.list.forEach { rest ->
        val item = localStorage.restList?.findLast { driverRest ->
          driverRest.id == rest.id && driverRest.mode == RestState.CHECKED
        }
        if (item != null) {
          // The server's copy is kept, with only the CHECKED mode carried over from storage.
          newList.add(rest.copy(mode = item.mode))
        } else {
          newList.add(rest)
        }
      }
      // Storage gets the merged list, while the caller receives the server response unchanged,
      // without the carried-over marks.
      localStorage.restList = newList
      return@map it
    }
  }

  fun getDriverState(): Single<DriverStateEventEntity> {
    // Handled the same way as a pushed DriverStateEventEntity: the full state is replaced and the
    // shift id is taken from it.
    return facade.getDriverState().map {
      localStorage.driverVehicleState = it
      localStorage.driverVehicleState?.let { state ->
        localStorage.shiftId = state.workingShift.id
      }
      return@map it
    }
  }

  fun pauseWork(): Single<SetFinishingWorkingShiftResponseEntity> {
    // Without a stored state the call fails at once with Single.error and nothing reaches the
    // facade; on success no local state is changed.
    val driverVehicleState = localStorage.driverVehicleState ?: return Single.error(IllegalStateException("driverVehicleState was null"))
    return facade.pauseWork(driverVehicleState.workingShift.id)
  }
}
