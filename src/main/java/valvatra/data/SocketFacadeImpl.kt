/*
 * Bridges the app's socket gateway interface to a binary WebSocket connection and turns
 * fire-and-forget frames into request/response calls. Each request method creates a UUID, stores a
 * pending SingleSubject under it in the shared map, and sends the encoded request. The provider's
 * receive callback then finds the matching entry and completes it. The returned Single maps the
 * reply into a typed entity or a specific exception. Connection state, errors and server-pushed
 * events go out on separate Rx subjects, and closing the socket fails every request still waiting.
 * Callbacks are wired in init before the provider starts, so the provider can call back into this
 * object as soon as it connects.
 */
package valvatra.data

import com.google.protobuf.ByteString
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import io.reactivex.subjects.SingleSubject
import java.io.IOException
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import valvatra.data.exeption.DriverRestNotAllowedValidation
import valvatra.data.exeption.DriverRestValidationValidation
import valvatra.data.exeption.FinishShiftDriverRequestExists
import valvatra.data.exeption.FinishShiftValidation
import valvatra.data.exeption.OdometerValidation
import valvatra.data.exeption.PauseWorkException
import valvatra.data.exeption.StartWashingTimeException
import valvatra.data.exeption.TinValidation
import valvatra.data.exeption.UnknownMessageResponseException
import valvatra.data.exeption.WashingTimeException
import valvatra.data.exeption.WithdrawalValidation
import valvatra.data.internal.WebSocketProvider
import valvatra.data.models.IdentificatorType
import valvatra.data.models.ResponseEntity
import valvatra.data.models.cancelConfirmedDriverRequest
import valvatra.data.models.cancelVehicleWashingRequest
import valvatra.data.models.createDriverRefuelRequest
import valvatra.data.models.createDriverRequestResponse
import valvatra.data.models.createRestRequest
import valvatra.data.models.createWashingRequest
import valvatra.data.models.deletePhotoRequest
import valvatra.data.models.deleteSessionRequest
import valvatra.data.models.driverStateEventEntity
import valvatra.data.models.eventMessage
import valvatra.data.models.finishDriverRestRequest
import valvatra.data.models.finishVehicleWashingRequest
import valvatra.data.models.finishWorkingShiftRequest
import valvatra.data.models.finishWorkingShiftResponse
import valvatra.data.models.getDriverExpenseTypesResponse
import valvatra.data.models.getDriverRestTypesResponse
import valvatra.data.models.messageEvent as messageEventMapper
import valvatra.data.models.messageRefreshResponse
import valvatra.data.models.pauseWorkDriverResponse
import valvatra.data.models.requestExpenseList
import valvatra.data.models.responseMessage
import valvatra.data.models.startDriverRestResponse
import valvatra.data.models.startDrtiverRestRequest
import valvatra.data.models.startRefreshSessionsRequest
import valvatra.data.models.startSessionResponse
import valvatra.data.models.startSessionsRequest
import valvatra.data.models.startVehicleWashingRequest
import valvatra.data.models.startVehicleWashingResponse
import valvatra.data.models.startWorkingShiftRequest
import valvatra.data.models.startWorkingShiftResponse
import valvatra.data.models.storeVehicleRefillRequest
import valvatra.data.models.storeVehicleRefillResponse
import valvatra.data.models.subscribeRequest
import valvatra.mirandakotlin.core.ConnectionState
import valvatra.mirandakotlin.core.FinishWorkingRequest
import valvatra.mirandakotlin.core.FinishWorkingResponse
import valvatra.mirandakotlin.core.MessageEvent
import valvatra.mirandakotlin.core.MessageRequest
import valvatra.mirandakotlin.core.MessageResponse
import valvatra.mirandakotlin.core.MessageStatus
import valvatra.mirandakotlin.core.MessageType
import valvatra.mirandakotlin.core.RequestIdType
import valvatra.mirandakotlin.core.StartSessionRequest
import valvatra.mirandakotlin.core.StartSessionResponseEntity
import valvatra.mirandakotlin.core.StartWorkingResponse
import valvatra.mirandakotlin.core.StartWorkingShiftRequestEntity
import valvatra.mirandakotlin.core.SubscriptionRequest
import valvatra.mirandakotlin.core.ViolationProperty
import valvatra.mirandakotlin.core.getways.SocketFacade
import valvatra.mirandakotlin.core.getways.repositories.LocalStorage

/**
 * Takes LocalStorage for two things: the token the socket sends when it connects, and the shiftId
 * that the create-request methods put into their payloads.
 */
class SocketFacadeImpl @Inject constructor(val localStorage: LocalStorage) : SocketFacade {

    /**
     * PublishSubject keeps nothing for late subscribers, so anyone who subscribes after a CONNECT
     * or DISCONNECT has fired will not see it; use checkState for the current value.
     */
    private val stateSocket = PublishSubject.create<ConnectionState>()
    /**
     * ReplaySubject with no size bound, so every new subscriber first gets every error pushed
     * since construction. It is fed by provider errors and by failure responses whose code no
     * method recognises.
     */
    private val errorSubject: ReplaySubject<Throwable> = ReplaySubject.create()
    /**
     * Assigned once in init; the callbacks below use it only after socketProvider.init() has run.
     */
    private val socketProvider: WebSocketProvider
    /**
     * A var because disconnect swaps in a fresh ReplaySubject. Anyone holding the old subject from
     * getEvent gets no events after that, and the new one replays only events received since the
     * swap.
     */
    private var messageEvent: ReplaySubject<MessageEvent> = ReplaySubject.create()

    /**
     * Pending requests keyed by request UUID. Request methods write to it from the calling thread,
     * and the provider callbacks remove from it, which is why a concurrent map is used. An entry
     * leaves the map only when its response arrives or the connection closes.
     */
    val map = ConcurrentHashMap<String, ResponseEntity>()

    /**
     * All provider callbacks are built here, and only then is init called. The connect handler
     * needs stateSocket and subscribeSocket, both usable once construction reaches this block.
     */
    init {
        // The token is read lazily each time the provider asks for it, so it must be stored before
        // a connection attempt; `!!` throws if it is missing.
        socketProvider = WebSocketProvider(getToken = {
            localStorage.token!!

        }, onError = { e ->
            errorSubject.onNext(e)
        }, onConnect = {
            stateSocket.onNext(valvatra.mirandakotlin.core.ConnectionState.CONNECT)
            subscribeSocket()
        }, onReceiveMessage = { arr ->
            when (arr.get(0).toInt()) {
                // The first byte of each incoming frame picks the handler. Frames whose leading
                // byte matches none of the three identifiers fall through and are ignored.
                IdentificatorType.RESPONSE.id -> {
                    // The raw frame is first parsed into a response message, then refreshed into
                    // the entity whose uuid links it back to the request that caused it.
                    val entity = messageRefreshResponse.invoke(responseMessage.invoke(arr))
                    // A response with a uuid that is not in the map is dropped. That covers
                    // replies to startSession and replies that arrive after onCloseHandler has
                    // already failed the request.
                    if (map.containsKey(entity.uuid)) {
                        // remove is what decides who owns the entry, so it can complete at most
                        // once even if the close handler runs at the same time; the safe call
                        // covers a null result from that race.
                        val item = map.remove(entity.uuid)
                        item?.response?.onSuccess(entity)
                    }
                }
                // Server-pushed events go to the current messageEvent subject; `!!` throws if the
                // event mapper returns null.
                IdentificatorType.EVENT.id -> {
                    messageEvent.onNext(messageEventMapper.invoke(eventMessage.invoke(arr))!!)
                }
                // Subscription acknowledgements are read but not acted on; subscribeSocket gets no
                // result back.
                IdentificatorType.SUBSCRIBE_RESULT.id -> {
                    // subscription results need no handling
                }
            }
        }, onTimeout = {

        }, onCloseHandler = {
            stateSocket.onNext(valvatra.mirandakotlin.core.ConnectionState.DISCONNECT)
            map.keys.toList().forEach { key ->
                map.remove(key)?.response?.onError(IOException("Connection closed"))
            }
        })
        // Starts the provider only after every callback field above is in place, so an early
        // onConnect can already send the subscribe frame.
        socketProvider.init()
    }

    /**
     * Frames every outgoing message as one type byte followed by the encoded payload. For example,
     * a 10-byte REQUEST payload goes out as 11 bytes, with 0x03 first.
     */
    private fun sendBinaryMessage(messageType: MessageType, message: ByteArray) {
        // The when covers every MessageType, so adding a constant to that enum will not compile
        // until it gets a prefix byte here.
        val byteArray: ByteArray = when (messageType) {
            MessageType.REQUEST -> byteArrayOf(0x03)
            MessageType.PING_PONG -> byteArrayOf(0x01)
            MessageType.SUBSCRIBE -> byteArrayOf(0x06)
        }
        // Array plus array builds a new array, so the caller's payload array is not changed.
        val newMessage = byteArray + message
        socketProvider.sendBinaryMessage(newMessage)
    }

    override fun getSocketState(): Observable<ConnectionState> = stateSocket

    override fun getError(): Observable<Throwable> = errorSubject

    /**
     * The event subject is replaced before the socket is closed; any events the close triggers go
     * to the new subject. Pending requests are failed by onCloseHandler, not here.
     */
    override fun disconnect() {
        messageEvent = ReplaySubject.create()
        socketProvider.disconnect()
    }

    /**
     * Leaves the pending map and subjects alone; after reconnecting, onConnect runs again and
     * sends a new subscribe frame.
     */
    override fun reconnect() {
        socketProvider.reconnect()
    }

    /**
     * Returns whichever subject is current at the moment of the call, so callers must call this
     * again after disconnect to keep receiving events.
     */
    override fun getEvent(): Observable<MessageEvent> {
        return messageEvent
    }

    /**
     * Sends the caller's MessageRequest without registering it in the map, so any response that
     * comes back is dropped by the receive handler.
     */
    override fun startSession(message: MessageRequest) {
        sendBinaryMessage(MessageType.REQUEST,
                startSessionsRequest.invoke(message)
        )
    }

    /**
     * Sent automatically on every connect from onConnect; calling it by hand sends one more
     * subscribe frame.
     */
    override fun subscribeSocket() {
        sendBinaryMessage(MessageType.SUBSCRIBE,
                subscribeRequest.invoke(SubscriptionRequest()))
    }

    override fun checkState(): Boolean {
        return socketProvider.isConnect()
    }

    /**
     * Sets the pattern every request method below follows: register, send, then map the reply by
     * status. The request goes out right away, whether or not anyone subscribes, because the
     * subject is hot. SingleSubject keeps its result, so a late subscriber still gets the reply or
     * the close error.
     */
    override fun startWorkingShiftSession(session: StartSessionRequest): Single<StartSessionResponseEntity> {
        val uuid = UUID.randomUUID().toString()
        val pending = ResponseEntity(uuid = uuid, response = SingleSubject.create())
        // The entry is stored before sending so that a reply arriving on the socket thread before
        // this method returns still finds it.
        map[uuid] = pending
        sendBinaryMessage(MessageType.REQUEST,
                startRefreshSessionsRequest.invoke(MessageRequest(uuid, RequestIdType.START_BEGIN_SESSION, session)))

        // Each subscriber runs its own copy of this map, so two subscribers to one returned Single
        // push a FAILURE to errorSubject twice.
        return (pending.response as Single<MessageResponse>)
                .map {
                    // responseStatus has only two values here; an exception thrown inside map
                    // reaches the subscriber as onError of the returned Single.
                    when (it.responseStatus) {
                        MessageStatus.FAILURE -> {
                            // Unrecognised failures go both to the global error stream and to this
                            // caller. The specific exceptions in other methods reach the caller
                            // only.
                            errorSubject.onNext(UnknownMessageResponseException(it))
                            throw UnknownMessageResponseException(it)
                        }
                        MessageStatus.SUCCESS -> {
                            startSessionResponse.invoke(it.body as ByteString)
                        }
                    }
                }
    }

    /**
     * Deletes a session and returns the raw reply body as Any; the reply is never decoded into an
     * entity.
     */
    override fun deleteSession(session: valvatra.mirandakotlin.core.DeleteSessionEntity): Single<Any> {
        val uuid = UUID.randomUUID().toString()
        val pending = ResponseEntity(uuid = uuid, response = SingleSubject.create())
        map[uuid] = pending
        sendBinaryMessage(MessageType.REQUEST,
                deleteSessionRequest.invoke(MessageRequest(uuid, RequestIdType.START_BEGIN_SESSION, session)))

        return (pending.response as Single<MessageResponse>)
                .map {
                    when (it.responseStatus) {
                        MessageStatus.FAILURE -> {
                            // An access_denied failure counts as success: the Single emits a plain
                            // Any() and nothing is reported to errorSubject. For example, code
                            // "access_denied" gives Any(), while code "foo" gives
                            // UnknownMessageResponseException.
                            if (it.code == "access_denied") {
                                Any()
                            } else {
                                errorSubject.onNext(UnknownMessageResponseException(it))
                                throw UnknownMessageResponseException(it)
                            }
                        }
                        MessageStatus.SUCCESS -> {
                            it.body as ByteString
                        }
                    }
                }
    }

    /**
     * Every failure code counts as unknown here, and a success emits the undecoded ByteString
     * body.
     */
    override fun deletePhoto(deleteImageRequestEntity: valvatra.mirandakotlin.core.DeleteImageRequestEntity): Single<Any> {
        val uuid = UUID.randomUUID().toString()
        val pending = ResponseEntity(uuid = uuid, response = SingleSubject.create())
        map[uuid] = pending
        sendBinaryMessage(MessageType.REQUEST,
                deletePhotoRequest.invoke(MessageRequest(uuid, RequestIdType.START_BEGIN_SESSION, deleteImageRequestEntity)))

        return (pending.response as Single<MessageResponse>)
                .map {
                    when (it.responseStatus) {
                        MessageStatus.FAILURE -> {
                            errorSubject.onNext(UnknownMessageResponseException(it))
                            throw UnknownMessageResponseException(it)
                        }
                        MessageStatus.SUCCESS -> {
                            it.body as ByteString
                        }
                    }
                }
    }

    /**
     * Starts a working shift for a session with the given odometer reading and decodes a
     * StartWorkingResponse. Validation failures are turned into field-specific exceptions and kept
     * off errorSubject.
     */
    override fun startWork(sessionId: String, mileage: Long): Single<StartWorkingResponse> {
        val uuid = UUID.randomUUID().toString()
        val pending = ResponseEntity(uuid = uuid, response = SingleSubject.create())
        map[uuid] = pending
        sendBinaryMessage(MessageType.REQUEST,
                startWorkingShiftRequest.invoke(MessageRequest(uuid, RequestIdType.WORKING_SHIFT_START, StartWorkingShiftRequestEntity(sessionId = sessionId, mileage = mileage))))

        return (pending.response as Single<MessageResponse>)
                .map {
                    when (it.responseStatus) {
                        MessageStatus.FAILURE -> {
                            // Only the first violation property is read. Its value must be a
                            // ViolationProperty, or the field counts as null. For example, field
                            // "tin" throws TinValidation, while a missing property or a field such
                            // as "vin" falls to OdometerValidation.
                            if (it.code == "validation") {
                                when ((it.properties.firstOrNull()?.value as? ViolationProperty)?.field) {
                                    "mileage" -> throw OdometerValidation()
                                    "tin" -> throw TinValidation()
                                    "withdrawal_card" -> throw WithdrawalValidation()
                                    else -> throw OdometerValidation()
                                }
                            } else {
                                errorSubject.onNext(UnknownMessageResponseException(it))
                                throw UnknownMessageResponseException(it)
                            }
                        }
                        MessageStatus.SUCCESS -> {
                            startWorkingShiftResponse.invoke(it.body as ByteString)
                        }
                    }
                }
    }


    /**
     * Finishes a shift. The two known failure codes become their own exceptions and skip
     * errorSubject; any other code is reported globally and rethrown.
     */
    override fun finishWorkShift(shiftId: String, sessionId: String, mileage: Long): Single<FinishWorkingResponse> {
        val uuid = UUID.randomUUID().toString()
        val pending = ResponseEntity(uuid = uuid, response = SingleSubject.create())
        map[uuid] = pending
        sendBinaryMessage(MessageType.REQUEST,
                finishWorkingShiftRequest.invoke(MessageRequest(uuid, RequestIdType.WORKING_SHIFT_START, FinishWorkingRequest(shiftId, sessionId, mileage))))

        return (pending.response as Single<MessageResponse>)
                .map {
                    when (it.responseStatus) {
                        MessageStatus.FAILURE -> {
                            when (it.code) {
                                "driver_request_already_exists" -> throw FinishShiftDriverRequestExists()
                                "validation" -> throw FinishShiftValidation()
                                else -> {
                                    errorSubject.onNext(UnknownMessageResponseException(it))
                                    throw UnknownMessageResponseException(it)
                                }
                            }
                        }
                        MessageStatus.SUCCESS -> {
                            finishWorkingShiftResponse.invoke(it.body as ByteString)
                        }
                    }
                }
    }

    /**
     * The caller's type is used twice, as the envelope request type and inside the cancel entity,
     * so both carry the same value. A success is decoded as a create-driver-request response.
     */
    override fun cancelConfirmedRequest(id: String, type: RequestIdType): Single<valvatra.mirandakotlin.core.CreateDriverRequestResponseEntity> {
        val uuid = UUID.randomUUID().toString()
        val pending = ResponseEntity(uuid = uuid, response = SingleSubject.create())
        map[uuid] = pending
        sendBinaryMessage(MessageType.REQUEST,
                cancelConfirmedDriverRequest.invoke(MessageRequest(uuid, type, valvatra.mirandakotlin.core.CancelDriverRequestEntity(id, type))))

        return (pending.response as Single<MessageResponse>)
                .map {
                    when (it.responseStatus) {
                        MessageStatus.FAILURE -> {
                            errorSubject.onNext(UnknownMessageResponseException(it))
                            throw UnknownMessageResponseException(it)
                        }
                        MessageStatus.SUCCESS -> {
                            createDriverRequestResponse.invoke(it.body as ByteString)
                        }
                    }
                }
    }

    /**
     * Starts rest for an existing driver request id and decodes the start-rest reply; every
     * failure code counts as unknown.
     */
    override fun startRest(id: String): Single<valvatra.mirandakotlin.core.StartDriverRestResponseEntity> {
        val uuid = UUID.randomUUID().toString()
        val pending = ResponseEntity(uuid = uuid, response = SingleSubject.create())
        map[uuid] = pending
        sendBinaryMessage(MessageType.REQUEST,
                startDrtiverRestRequest.invoke(MessageRequest(uuid, RequestIdType.START_DRIVER_REST_REQUEST, valvatra.mirandakotlin.core.StartDriverRestRequestEntity(requestId = id))))
        return (pending.response as Single<MessageResponse>)
                .map {
                    when (it.responseStatus) {
                        MessageStatus.FAILURE -> {
                            errorSubject.onNext(UnknownMessageResponseException(it))
                            throw UnknownMessageResponseException(it)
                        }
                        MessageStatus.SUCCESS -> {
                            startDriverRestResponse.invoke(it.body as ByteString)
                        }
                    }
                }
    }

    /**
     * Here access_denied means StartWashingTimeException and is not reported to errorSubject;
     * every other failure code is.
     */
    override fun startWashing(id: String): Single<valvatra.mirandakotlin.core.StartVehicleWashingResponseEntity> {
        val uuid = UUID.randomUUID().toString()
        val pending = ResponseEntity(uuid = uuid, response = SingleSubject.create())
        map[uuid] = pending
        sendBinaryMessage(MessageType.REQUEST,
                startVehicleWashingRequest.invoke(MessageRequest(uuid, RequestIdType.START_VEHICLE_WASHING_REQUEST, valvatra.mirandakotlin.core.StartVehicleWashingRequestEntity(requestId = id))))
        return (pending.response as Single<MessageResponse>)
                .map {
                    when (it.responseStatus) {
                        MessageStatus.FAILURE -> {
                            if (it.code == "access_denied") {
                                throw StartWashingTimeException()
                            } else {
                                errorSubject.onNext(UnknownMessageResponseException(it))
                                throw UnknownMessageResponseException(it)
                            }
                        }
                        MessageStatus.SUCCESS -> {
                            startVehicleWashingResponse.invoke(it.body as ByteString)
                        }
                    }
                }
    }


    /**
     * Creates a refuel request for the current shift, with an empty session id and no payload.
     * localStorage.shiftId must be set, or `!!` throws on the calling thread after the map entry
     * is already stored.
     */
    override fun requestToRefueling(): Single<valvatra.mirandakotlin.core.CreateDriverRequestResponseEntity> {
        val uuid = UUID.randomUUID().toString()
        val pending = ResponseEntity(uuid = uuid, response = SingleSubject.create())
        map[uuid] = pending

        sendBinaryMessage(MessageType.REQUEST,
                createDriverRefuelRequest.invoke(MessageRequest(uuid, RequestIdType.CREATE_DRIVER_REFUEL_REQUEST, valvatra.mirandakotlin.core.CreateDriverRequestEntity(localStorage.shiftId!!, valvatra.mirandakotlin.core.SessionTypeEntity.VEHICLE_REFILL, ""))))
        return (pending.response as Single<MessageResponse>)
                .map {
                    when (it.responseStatus) {
                        MessageStatus.FAILURE -> {
                            errorSubject.onNext(UnknownMessageResponseException(it))
                            throw UnknownMessageResponseException(it)
                        }
                        MessageStatus.SUCCESS -> {
                            createDriverRequestResponse.invoke(it.body as ByteString)
                        }
                    }
                }
    }

    /**
     * Sends a cancel through the shared cancelDriverRequest encoder. The refill-running type goes
     * in both the envelope and the entity, and a success emits the raw body.
     */
    override fun cancelRefuelingRequest(id: String): Single<Any> {
        val uuid = UUID.randomUUID().toString()
        val pending = ResponseEntity(uuid = uuid, response = SingleSubject.create())
        map[uuid] = pending

        sendBinaryMessage(MessageType.REQUEST,
                valvatra.data.models.cancelDriverRequest.invoke(MessageRequest(uuid, RequestIdType.CANCEL_REFILL_RUNNING_DRIVER_REQUEST, valvatra.mirandakotlin.core.CancelDriverRequestEntity(id, valvatra.mirandakotlin.core.RequestIdType.CANCEL_REFILL_RUNNING_DRIVER_REQUEST))))

        return (pending.response as Single<MessageResponse>)
                .map {
                    when (it.responseStatus) {
                        MessageStatus.FAILURE -> {
                            errorSubject.onNext(UnknownMessageResponseException(it))
                            throw UnknownMessageResponseException(it)
                        }
                        MessageStatus.SUCCESS -> {
                            it.body as ByteString
                        }
                    }
                }
    }

    /**
     * Uses the same cancel encoder with the rest type. A validation failure comes back as
     * WashingTimeException; all other codes are reported globally.
     */
    override fun cancelRest(id: String): Single<Any> {
        val uuid = UUID.randomUUID().toString()
        val pending = ResponseEntity(uuid = uuid, response = SingleSubject.create())
        map[uuid] = pending

        sendBinaryMessage(MessageType.REQUEST,
                valvatra.data.models.cancelDriverRequest.invoke(MessageRequest(uuid, RequestIdType.CANCEL_REST_REQUEST, valvatra.mirandakotlin.core.CancelDriverRequestEntity(id, valvatra.mirandakotlin.core.RequestIdType.CANCEL_REST_REQUEST))))

        return (pending.response as Single<MessageResponse>)
                .map {
                    when (it.responseStatus) {
                        MessageStatus.FAILURE -> {
                            if (it.code == "validation") {
                                throw WashingTimeException()
                            } else {
                                errorSubject.onNext(UnknownMessageResponseException(it))
                                throw UnknownMessageResponseException(it)
                            }
                        }
                        MessageStatus.SUCCESS -> {
                            it.body as ByteString
                        }
                    }
                }
    }

    /**
     * Cancels a washing request that has not started yet, with the same request type in the
     * envelope and the entity; failures are mapped the same way as in cancelRest.
     */
    override fun cancelRequestWashing(id: String): Single<Any> {
        val uuid = UUID.randomUUID().toString()
        val pending = ResponseEntity(uuid = uuid, response = SingleSubject.create())
        map[uuid] = pending

        sendBinaryMessage(MessageType.REQUEST,
                valvatra.data.models.cancelDriverRequest.invoke(
                        MessageRequest(
                                uuid,
                                RequestIdType.CANCEL_WASHING_START_DRIVER_REQUEST,
                                valvatra.mirandakotlin.core.CancelDriverRequestEntity(
                                        id,
                                        valvatra.mirandakotlin.core.RequestIdType.CANCEL_WASHING_START_DRIVER_REQUEST))))

        return (pending.response as Single<MessageResponse>)
                .map {
                    when (it.responseStatus) {
                        MessageStatus.FAILURE -> {
                            if (it.code == "validation") {
                                throw WashingTimeException()
                            } else {
                                errorSubject.onNext(UnknownMessageResponseException(it))
                                throw UnknownMessageResponseException(it)
                            }
                        }
                        MessageStatus.SUCCESS -> {
                            it.body as ByteString
                        }
                    }
                }
    }

    /**
     * Creates a washing request tied to the current shift and to sessionId. The address, the
     * apply-now flag and timeStamp travel in the washing payload unchanged, and shiftId must be
     * set.
     */
    override fun requestToWashing(sessionId: String, addressName: String, isApplyNow: Boolean, timeStamp: Long): Single<valvatra.mirandakotlin.core.CreateDriverRequestResponseEntity> {
        val uuid = UUID.randomUUID().toString()
        val pending = ResponseEntity(uuid = uuid, response = SingleSubject.create())
        map[uuid] = pending

        sendBinaryMessage(MessageType.REQUEST,
                createWashingRequest.invoke(MessageRequest(uuid, RequestIdType.CREATE_DRIVER_WASHING_REQUEST,
                        valvatra.mirandakotlin.core.CreateDriverRequestEntity(
                                localStorage.shiftId!!,
                                valvatra.mirandakotlin.core.SessionTypeEntity.VEHICLE_WASHING,
                                sessionId,
                                valvatra.mirandakotlin.core.CreateVehicleWashingPayloadEntity(addressName, isApplyNow, timeStamp))))
        )
        return (pending.response as Single<MessageResponse>)
                .map {
                    when (it.responseStatus) {
                        MessageStatus.FAILURE -> {
                            // Validation gives WashingTimeException, so the caller can tell a
                            // rejected time apart from other failures, which also go to
                            // errorSubject.
                            if (it.code == "validation") {
                                throw WashingTimeException()
                            } else {
                                errorSubject.onNext(UnknownMessageResponseException(it))
                                throw UnknownMessageResponseException(it)
                            }
                        }
                        MessageStatus.SUCCESS -> {
                            createDriverRequestResponse.invoke(it.body as ByteString)
                        }
                    }
                }
    }

    /**
     * Cancels a washing that is already running. It uses its own washing encoder, not the shared
     * cancelDriverRequest one, and maps failures as the other washing methods do.
     */
    override fun cancelRunningWashing(id: String): Single<Any> {
        val uuid = UUID.randomUUID().toString()
        val pending = ResponseEntity(uuid = uuid, response = SingleSubject.create())
        map[uuid] = pending

        sendBinaryMessage(MessageType.REQUEST,
                cancelVehicleWashingRequest.invoke(MessageRequest(uuid, RequestIdType.CANCEL_WASHING_RUNNING_DRIVER_REQUEST, valvatra.mirandakotlin.core.CancelVehicleWashingRequestEntity(id))))

        return (pending.response as Single<MessageResponse>)
                .map {
                    when (it.responseStatus) {
                        MessageStatus.FAILURE -> {
                            if (it.code == "validation") {
                                throw WashingTimeException()
                            } else {
                                errorSubject.onNext(UnknownMessageResponseException(it))
                                throw UnknownMessageResponseException(it)
                            }
                        }
                        MessageStatus.SUCCESS -> {
                            it.body as ByteString
                        }
                    }
                }
    }

    /**
     * Finishes a washing with the amount as a Double, passed through as given; a success emits the
     * raw body.
     */
    override fun finishVehicleWashing(id: String, sessionId: String, amount: Double): Single<Any> {
        val uuid = UUID.randomUUID().toString()
        val pending = ResponseEntity(uuid = uuid, response = SingleSubject.create())
        map[uuid] = pending

        sendBinaryMessage(MessageType.REQUEST,
                finishVehicleWashingRequest.invoke(MessageRequest(uuid, RequestIdType.FINISH_VEHICLE_WASHING_REQUEST, valvatra.mirandakotlin.core.FinishVehicleWashingRequestEntity(id, sessionId, amount))))

        return (pending.response as Single<MessageResponse>)
                .map {
                    when (it.responseStatus) {
                        MessageStatus.FAILURE -> {
                            if (it.code == "validation") {
                                throw WashingTimeException()
                            } else {
                                errorSubject.onNext(UnknownMessageResponseException(it))
                                throw UnknownMessageResponseException(it)
                            }
                        }
                        MessageStatus.SUCCESS -> {
                            it.body as ByteString
                        }
                    }
                }
    }

    /**
     * Creates a rest request for the current shift with an empty session id. The payload carries
     * the chosen rest type's id and display name, and shiftId must be set.
     */
    override fun requestForRest(entity: valvatra.mirandakotlin.core.DriverRestTypeEntity): Single<valvatra.mirandakotlin.core.CreateDriverRequestResponseEntity> {
        val uuid = UUID.randomUUID().toString()
        val pending = ResponseEntity(uuid = uuid, response = SingleSubject.create())
        map[uuid] = pending

        sendBinaryMessage(MessageType.REQUEST,
                createRestRequest.invoke(MessageRequest(uuid, RequestIdType.CREATE_DRIVER_REST_REQUEST,
                        valvatra.mirandakotlin.core.CreateDriverRequestEntity(
                                localStorage.shiftId!!,
                                valvatra.mirandakotlin.core.SessionTypeEntity.START_DRIVER_REST, "",
                                valvatra.mirandakotlin.core.CreateDriverRestPayloadEntity(
                                        entity.id, entity.displayName
                                )))))
        return (pending.response as Single<MessageResponse>)
                .map {
                    when (it.responseStatus) {
                        MessageStatus.FAILURE -> {
                            // Both known codes give their own exceptions and skip errorSubject, so
                            // only codes other than validation and rest_not_allowed_time reach the
                            // global stream.
                            when (it.code) {
                                "validation" -> throw DriverRestValidationValidation()
                                "rest_not_allowed_time" -> throw DriverRestNotAllowedValidation()
                                else -> {
                                    errorSubject.onNext(UnknownMessageResponseException(it))
                                    throw UnknownMessageResponseException(it)
                                }
                            }
                        }
                        MessageStatus.SUCCESS -> {
                            createDriverRequestResponse.invoke(it.body as ByteString)
                        }
                    }
                }
    }

    /**
     * Finishes rest for the given id. Every failure counts as unknown, and a success emits the
     * undecoded body.
     */
    override fun finishRest(id: String): Single<Any> {
        val uuid = UUID.randomUUID().toString()
        val pending = ResponseEntity(uuid = uuid, response = SingleSubject.create())
        map[uuid] = pending
        sendBinaryMessage(MessageType.REQUEST,
                finishDriverRestRequest.invoke(MessageRequest(uuid, RequestIdType.FINISH_DRIVER_REST_REQUEST, valvatra.mirandakotlin.core.FinishDriverRestRequestEntity(id = id))))

        return (pending.response as Single<MessageResponse>)
                .map {
                    when (it.responseStatus) {
                        MessageStatus.FAILURE -> {
                            errorSubject.onNext(UnknownMessageResponseException(it))
                            throw UnknownMessageResponseException(it)
                        }
                        MessageStatus.SUCCESS -> {
                            it.body as ByteString
                        }
                    }
                }
    }

    /**
     * The numeric text fields are parsed on the calling thread while the request is built. For
     * example, odometer "12.5" makes toInt throw NumberFormatException straight from this call
     * instead of through the Single, while checkLiters "12.5" parses to 12.5.
     */
    override fun sendInfoVehicleRefill(requestId: String, sessionId: String, odometer: String, checkText: String, checkLiters: String, vehicleFuelTypeEntity: valvatra.mirandakotlin.core.VehicleFuelTypeEntity): Single<valvatra.mirandakotlin.core.StoreVehicleRefillResponseEntity> {
        val uuid = UUID.randomUUID().toString()
        val pending = ResponseEntity(uuid = uuid, response = SingleSubject.create())
        map[uuid] = pending

        sendBinaryMessage(MessageType.REQUEST,
                message = storeVehicleRefillRequest.invoke(MessageRequest(uuid, RequestIdType.STORE_VEHICLE_REFILL_REQUEST,
                        valvatra.mirandakotlin.core.StoreVehicleRefillRequestEntity(
                                requestId,
                                sessionId,
                                vehicleFuelTypeEntity,
                                odometer.toInt(),
                                checkText.toDouble(),
                                checkLiters.toDouble()))))



        return (pending.response as Single<MessageResponse>)
                .map {
                    when (it.responseStatus) {
                        MessageStatus.FAILURE -> {
                            // Any validation failure here is reported as OdometerValidation,
                            // whichever field the server flagged.
                            if (it.code == "validation") {
                                throw OdometerValidation()
                            } else {
                                errorSubject.onNext(UnknownMessageResponseException(it))
                                throw UnknownMessageResponseException(it)
                            }
                        }
                        MessageStatus.SUCCESS -> {
                            storeVehicleRefillResponse.invoke(it.body as ByteString)
                        }
                    }
                }
    }

    override fun sendExpense(typeId: String, id: String, amount: String, comment: String): Single<Any> {
        val uuid = UUID.randomUUID().toString()
        val pending = ResponseEntity(uuid = uuid, response = SingleSubject.create())
        map[uuid] = pending

        sendBinaryMessage(MessageType.REQUEST,
                message = valvatra.data.models.storeDriverExpenseRequest.invoke(MessageRequest(uuid, RequestIdType.STORE_DRIVER_EXPENSE_REQUEST,
                        valvatra.mirandakotlin.core.StoreDriverExpenseRequestEntity(
                                typeId,
                                id,
                                amount.toDouble(),
                                comment))))

        return (pending.response as Single<MessageResponse>)
                .map {
                    when (it.responseStatus) {
                        MessageStatus.FAILURE -> {
                            errorSubject.onNext(UnknownMessageResponseException(it))
                            throw UnknownMessageResponseException(it)
                        }
                        MessageStatus.SUCCESS -> {
                            it.body as ByteString
                        }
                    }
                }
    }

    /**
     * Fetches the expense types with an empty request entity. The body is decoded straight into
     * the types entity; responseStatus is not read here.
     */
    override fun getDriverExpense(): Single<valvatra.mirandakotlin.core.GetDriverExpenseTypesResponseEntity> {
        val uuid = UUID.randomUUID().toString()
        val pending = ResponseEntity(uuid = uuid, response = SingleSubject.create())
        map[uuid] = pending
        sendBinaryMessage(MessageType.REQUEST,
                message = requestExpenseList.invoke(MessageRequest(uuid, RequestIdType.EXPENSE_LIST,
                        valvatra.mirandakotlin.core.DriverRequestEntity())))
        return (pending.response as Single<MessageResponse>)
                .map {
                    getDriverExpenseTypesResponse.invoke(it.body as ByteString)
                }
    }

    /**
     * Fetches the rest types the same way: the body of whatever reply comes back goes straight to
     * the rest-types decoder.
     */
    override fun getRestList(): Single<valvatra.mirandakotlin.core.GetDriverRestTypesResponseEntity> {
        val uuid = UUID.randomUUID().toString()
        val pending = ResponseEntity(uuid = uuid, response = SingleSubject.create())
        map[uuid] = pending
        sendBinaryMessage(MessageType.REQUEST,
                message = valvatra.data.models.restListrequest.invoke(MessageRequest(uuid, RequestIdType.REST_LIST_REQUEST,
                        valvatra.mirandakotlin.core.DriverRequestEntity())))
        return (pending.response as Single<MessageResponse>)
                .map {
                    getDriverRestTypesResponse.invoke(it.body as ByteString)
                }
    }

    /**
     * Asks for the driver's current state and decodes the reply body with the same mapper used for
     * driver-state entities.
     */
    override fun getDriverState(): Single<valvatra.mirandakotlin.core.DriverStateEventEntity> {
        val uuid = UUID.randomUUID().toString()
        val pending = ResponseEntity(uuid = uuid, response = SingleSubject.create())
        map[uuid] = pending
        sendBinaryMessage(MessageType.REQUEST,
                message = valvatra.data.models.driverStateRequest.invoke(MessageRequest(uuid, RequestIdType.DRIVER_STATE_REQUEST,
                        valvatra.mirandakotlin.core.DriverRequestEntity())))
        return (pending.response as Single<MessageResponse>)
                .map {
                    driverStateEventEntity.invoke(it.body as ByteString)
                }
    }

    /**
     * Asks to pause or finish work for the given id. The two known failure codes both throw
     * PauseWorkException, so callers cannot tell them apart; other codes go to errorSubject and
     * come back as UnknownMessageResponseException.
     */
    override fun pauseWork(id: String): Single<valvatra.mirandakotlin.core.SetFinishingWorkingShiftResponseEntity> {
        val uuid = UUID.randomUUID().toString()
        val pending = ResponseEntity(uuid = uuid, response = SingleSubject.create())
        map[uuid] = pending
        sendBinaryMessage(MessageType.REQUEST,
                message = valvatra.data.models.pauseWorkRequest.invoke(MessageRequest(uuid, RequestIdType.PAUSE_WORK_DRIVER_REQUEST,
                        valvatra.mirandakotlin.core.SetFinishingWorkingShiftRequestEntity(id))))
        return (pending.response as Single<MessageResponse>)
                .map {
                    when (it.responseStatus) {
                        MessageStatus.FAILURE -> {
                            when (it.code) {
                                "access_denied" -> throw PauseWorkException()
                                "driver_request_already_exists" -> throw PauseWorkException()
                                else -> {
                                    errorSubject.onNext(UnknownMessageResponseException(it))
                                    throw UnknownMessageResponseException(it)
                                }
                            }
                        }
                        MessageStatus.SUCCESS -> {
                            pauseWorkDriverResponse.invoke(it.body as ByteString)
                        }
                    }
                }
    }
}
