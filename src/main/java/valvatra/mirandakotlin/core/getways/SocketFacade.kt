/*
 * Wraps a socket connection to the server. Connect, session start, reconnect and disconnect return
 * nothing; events, errors and connection state arrive on separate Observables. The remaining calls
 * each return a Single for one reply: driver state, expenses, photo deletion, washing, refueling,
 * rest, and work-shift start, pause and finish.
 */
package valvatra.mirandakotlin.core.getways

import io.reactivex.Observable
import io.reactivex.Single

import valvatra.mirandakotlin.core.ConnectionState
import valvatra.mirandakotlin.core.CreateDriverRequestResponseEntity
import valvatra.mirandakotlin.core.DeleteImageRequestEntity
import valvatra.mirandakotlin.core.DeleteSessionEntity
import valvatra.mirandakotlin.core.DriverRestTypeEntity
import valvatra.mirandakotlin.core.DriverStateEventEntity
import valvatra.mirandakotlin.core.FinishWorkingResponse
import valvatra.mirandakotlin.core.GetDriverExpenseTypesResponseEntity
import valvatra.mirandakotlin.core.GetDriverRestTypesResponseEntity
import valvatra.mirandakotlin.core.MessageEvent
import valvatra.mirandakotlin.core.MessageRequest
import valvatra.mirandakotlin.core.RequestIdType
import valvatra.mirandakotlin.core.SetFinishingWorkingShiftResponseEntity
import valvatra.mirandakotlin.core.StartDriverRestResponseEntity
import valvatra.mirandakotlin.core.StartSessionRequest
import valvatra.mirandakotlin.core.StartSessionResponseEntity
import valvatra.mirandakotlin.core.StartVehicleWashingResponseEntity
import valvatra.mirandakotlin.core.StartWorkingResponse
import valvatra.mirandakotlin.core.StoreVehicleRefillResponseEntity
import valvatra.mirandakotlin.core.VehicleFuelTypeEntity

interface SocketFacade {



    /**
     * Returns Unit; any outcome is visible only through getEvent, getError and getSocketState.
     */
    fun subscribeSocket()
    /**
     * Synchronous Boolean check of the connection, unlike the getSocketState stream.
     */
    fun checkState(): Boolean
    /**
     * Starts a session without a reply. startWorkingShiftSession below returns a Single with the
     * response instead.
     */
    fun startSession(message: MessageRequest)
    fun reconnect()
    fun disconnect()
    /**
     * Single of Any means only success or error matters; the value is untyped.
     */
    fun deleteSession(session: DeleteSessionEntity): Single<Any>
    fun getEvent(): Observable<MessageEvent>
    fun getError(): Observable<Throwable>
    fun getSocketState(): Observable<ConnectionState>

    fun getDriverState(): Single<DriverStateEventEntity>
    fun getDriverExpense(): Single<GetDriverExpenseTypesResponseEntity>
    /**
     * The amount is passed as a String, so formatting it is up to the caller.
     */
    fun sendExpense(typeId: String, id: String, amount: String, comment: String): Single<Any>
    fun deletePhoto(deleteImageRequestEntity: DeleteImageRequestEntity): Single<Any>

//    WASHING

    fun requestToWashing(sessionId:String,addressName:String,isApplyNow:Boolean,timeStamp:Long): Single<CreateDriverRequestResponseEntity>
    fun startWashing(id: String): Single<StartVehicleWashingResponseEntity>
    /**
     * Unlike sendExpense, the washing amount here is a Double.
     */
    fun finishVehicleWashing(id: String, sessionId: String, amount: Double): Single<Any>
    fun cancelRequestWashing(id: String): Single<Any>
    fun cancelRunningWashing(id: String): Single<Any>
    /**
     * Mileage is a Long, the same as in startWork.
     */
    fun finishWorkShift(shiftId: String, sessionId: String, mileage: Long): Single<FinishWorkingResponse>
    fun cancelRefuelingRequest(id: String): Single<Any>
    /**
     * RequestIdType tells which kind of request the id belongs to.
     */
    fun cancelConfirmedRequest(id: String, type: RequestIdType): Single<CreateDriverRequestResponseEntity>
    fun getRestList(): Single<GetDriverRestTypesResponseEntity>
    fun requestForRest(entity: DriverRestTypeEntity): Single<CreateDriverRequestResponseEntity>
    fun cancelRest(id: String): Single<Any>
    fun finishRest(id: String): Single<Any>
    /**
     * Rest has request, start, finish and cancel steps, each keyed by id.
     */
    fun startRest(id: String): Single<StartDriverRestResponseEntity>
    /**
     * Takes an id and returns a shift-finishing response, unlike the argument-free
     * MirandaFacade.pauseWork.
     */
    fun pauseWork(id: String): Single<SetFinishingWorkingShiftResponseEntity>
    fun requestToRefueling(): Single<CreateDriverRequestResponseEntity>
    /**
     * Odometer, check text and liters are all Strings; only the fuel type is typed.
     */
    fun sendInfoVehicleRefill(requestId: String, sessionId: String, odometer: String, checkText: String, checkLiters: String, vehicleFuelTypeEntity: VehicleFuelTypeEntity): Single<StoreVehicleRefillResponseEntity>
    fun startWorkingShiftSession(session: StartSessionRequest): Single<StartSessionResponseEntity>
    /**
     * Takes a session id and mileage, and replies with StartWorkingResponse.
     */
    fun startWork(sessionId: String, mileage: Long): Single<StartWorkingResponse>
}
