/*
 * Routes each incoming socket MessageEvent by the runtime type of its body to the presenter's
 * view, its appEvents listeners and its stored driver-vehicle state.
 * LogikomSocketMessageEventHandler is a function object, so it can be passed wherever a
 * (MessageEvent) -> Unit callback is expected. invoke first notifies MessageDialogCloseListener
 * and then runs at most one type branch. The request confirmation and rejection branches look up
 * requests through the presenter's interactor, write a modified copy of driverVehicleState back
 * into its localStorage, and then notify listeners and show a dialog message. The remaining
 * branches hand off to presenter methods, view callbacks or listener notifications.
 */
package valvatra.mirandakotlin.services.logikom

import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.ActiveDriverPauseEntity
import valvatra.mirandakotlin.core.ActiveDriverRequestEntity
import valvatra.mirandakotlin.core.ActiveDriverRestEntity
import valvatra.mirandakotlin.core.ActiveVehicleWashingEntity
import valvatra.mirandakotlin.core.DriverPauseCanceledEventEntity
import valvatra.mirandakotlin.core.DriverPauseFinishedEventEntity
import valvatra.mirandakotlin.core.DriverPauseTypeEntity
import valvatra.mirandakotlin.core.DriverRequestEventCanceled
import valvatra.mirandakotlin.core.DriverRequestEventConfirmed
import valvatra.mirandakotlin.core.DriverRestEventEntity
import valvatra.mirandakotlin.core.DriverStateEventEntity
import valvatra.mirandakotlin.core.DriverWorkingShiftEventCanceledEntity
import valvatra.mirandakotlin.core.DriverWorkingShiftEventFinishEntity
import valvatra.mirandakotlin.core.DriverWorkingShiftEventStartEntity
import valvatra.mirandakotlin.core.DriverWorkingShiftStatisticEntity
import valvatra.mirandakotlin.core.MessageEvent
import valvatra.mirandakotlin.core.RequestState
import valvatra.mirandakotlin.core.RestState
import valvatra.mirandakotlin.core.SessionTypeEntity
import valvatra.mirandakotlin.core.VehicleWashingEventCanceledEntity
import valvatra.mirandakotlin.core.VehicleWashingEventEntity
import valvatra.mirandakotlin.core.WorkingShiftTripCounterEventEntity

/**
 * Keeps no state of its own besides the presenter reference, and every effect goes through
 * socketPresenter's view, appEvents, interactor and localStorage. Invoking it twice with the same
 * event therefore repeats every notification, signal and dialog.
 */
class LogikomSocketMessageEventHandler(
        private val socketPresenter: LogikomSocketPresenter
) : (MessageEvent) -> Unit {

    /**
     * The first matching is-check wins. A body of any type not listed falls through the when with
     * no effect beyond the notification that precedes it.
     */
    override fun invoke(messageEvent: MessageEvent) {
        // Sent for every event before dispatch, including bodies that no branch handles. It
        // therefore always comes before any showDialogMessage call a branch makes below.
        socketPresenter.appEvents.notifyListeners(MessageDialogCloseListener)
        when (messageEvent.body) {

            is DriverWorkingShiftEventStartEntity -> {
                // Listeners hear CloseStartWorkScreen before the view enters the shift. The finish
                // branch below does the reverse: it calls the view first and notifies afterwards.
                socketPresenter.appEvents.notifyListeners(CloseStartWorkScreen)
                socketPresenter.view.onStartWorkingShift()
                socketPresenter.view.onSignal()
            }
            is DriverWorkingShiftEventFinishEntity -> {
                socketPresenter.view.onFinishWorkingShift()
                socketPresenter.appEvents.notifyListeners(CloseFinishWorkAndDashboard)
                socketPresenter.view.onSignal()
            }
            is DriverStateEventEntity -> {
                // The driver state body is passed whole to the presenter. This handler adds
                // nothing to it besides the dialog-close notification above.
                socketPresenter.handlingDriverState(messageEvent.body)
            }
            is DriverWorkingShiftStatisticEntity -> {
                // A statistics message also ends the shift on the view, but
                // CloseFinishWorkAndDashboard is not notified for it.
                socketPresenter.appEvents.notifyListeners(CloseDashboardAndFinishWork)
                socketPresenter.view.onFinishWorkingShift()
            }
            is DriverRequestEventConfirmed -> {
                // Signals on every confirmation before any lookup, even when the id matches no
                // stored request.
                socketPresenter.view.onSignal()
                // A confirmed cancel request drops the cancelled request from the stored state
                socketPresenter
                        .interactor
                        .getRequestByIdAndType(
                                id = messageEvent.body.id,
                                typeEntity = SessionTypeEntity.CANCEL_DRIVER_REQUEST
                        )?.let { activeDriverRequestEntity ->
                            activeDriverRequestEntity.parentId?.let { payload ->
                                socketPresenter
                                        .interactor
                                        .getRequestById(payload)?.run {
                                            // Inside this run block, type and id belong to the
                                            // request named by the cancel request's parentId, while
                                            // activeDriverRequestEntity.id is the cancel request's
                                            // own id. A null at any step (no cancel request, no
                                            // parentId, no target request) skips the rest silently.
                                            socketPresenter
                                                    .localStorage
                                                    .driverVehicleState?.let { driverVehicleStateEntity ->
                                                        socketPresenter.localStorage.apply {
                                                            // Of the copied state, only driverRequests changes:
                                                            // it becomes whatever getExcludeRequestsByType
                                                            // returns for the target's type. With no stored
                                                            // driverVehicleState nothing is written, yet the
                                                            // when below still runs, because it sits outside
                                                            // this let.
                                                            driverVehicleState = (
                                                                    driverVehicleStateEntity.copy(
                                                                            driverRequests = socketPresenter.interactor.getExcludeRequestsByType(
                                                                                    type
                                                                            )
                                                                    )
                                                            )
                                                        }

                                                        socketPresenter.interactor.getExcludeRequestsById(id = activeDriverRequestEntity.id)
                                                    }
                                            // Only rest, washing and refill targets give feedback.
                                            // A target of any other type still has its requests
                                            // replaced above but shows no dialog.
                                            when (type) {
                                                SessionTypeEntity.START_DRIVER_REST -> {
                                                    socketPresenter.appEvents.notifyListeners(RestCancelStartListener)
                                                    socketPresenter.view.showDialogMessage(R.string.message_cancel_start_rest)
                                                }

                                                SessionTypeEntity.VEHICLE_WASHING -> {
                                                    socketPresenter.appEvents.notifyListeners(CancelStartWashingMessage)
                                                    socketPresenter.view.showDialogMessage(R.string.message_cancel_start_washing)
                                                }
                                                SessionTypeEntity.VEHICLE_REFILL -> {
                                                    socketPresenter.appEvents.notifyListeners(CancelStartRefillMessage)
                                                    socketPresenter.view.showDialogMessage(R.string.message_cancel_start_refill)
                                                }

                                                else -> Unit
                                            }
                                        }
                            }
                        }
                // Three independent checks follow, not an else-chain, and they run after the
                // cancel-request chain above. Each compares the event id with the current request
                // of one type, so an id that matches several types would run every matching block.
                // A type with no stored request gives null, which cannot equal a non-null event
                // id.
                if (socketPresenter.interactor.getRequest(SessionTypeEntity.START_DRIVER_REST)?.id == messageEvent.body.id) {
                    socketPresenter.localStorage.driverVehicleState?.let { driverVehicleState ->
                        socketPresenter.apply {
                            // Picks the last restList entry whose mode is CHECKED and stores it as
                            // restChecked. When restList is null nothing is stored, but the
                            // driverVehicleState update below still goes ahead.
                            localStorage.restList?.last { entity ->
                                entity.mode == RestState.CHECKED
                            }?.let { checkedRest -> localStorage.restChecked = checkedRest }
                            // Removes the rest requests and appends one CONFIRMED rest entry with
                            // the matched id. For example, event id 7 matching rest request 7
                            // yields ActiveDriverRequestEntity(id = 7, START_DRIVER_REST,
                            // CONFIRMED). getRequest is read again here, before the assignment,
                            // and its !! relies on the match the if condition just made.
                            localStorage.driverVehicleState = driverVehicleState.copy(
                                            driverRequests = socketPresenter.interactor.getExcludeRequestsByType(
                                                    SessionTypeEntity.START_DRIVER_REST
                                            ).plus(
                                                    ActiveDriverRequestEntity(
                                                            id = interactor.getRequest(SessionTypeEntity.START_DRIVER_REST)!!.id,
                                                            type = SessionTypeEntity.START_DRIVER_REST,
                                                            mode = RequestState.CONFIRMED
                                                    )
                                            )
                                    )
                        }
                    }
                    // The notification and dialog run whenever the id matched, even if no
                    // driverVehicleState was stored and so nothing was written.
                    socketPresenter.appEvents.notifyListeners(RestStartedMessageListener)
                    socketPresenter.view.showDialogMessage(R.string.message_request_start_rest)
                }
                if (socketPresenter.interactor.getRequest(SessionTypeEntity.VEHICLE_REFILL)?.id == messageEvent.body.id) {
                    socketPresenter.localStorage.driverVehicleState?.let { driverVehicleState ->
                        socketPresenter.interactor.getRequest(SessionTypeEntity.VEHICLE_REFILL)?.run {
                            socketPresenter.localStorage.driverVehicleState = driverVehicleState.copy(
                                            driverRequests = socketPresenter.interactor.getExcludeRequestsByType(
                                                    SessionTypeEntity.VEHICLE_REFILL
                                            ).plus(ActiveDriverRequestEntity(id = id, type = SessionTypeEntity.VEHICLE_REFILL, mode = RequestState.CONFIRMED))
                                    )
                        }
                    }
                    socketPresenter.appEvents.notifyListeners(RefillStartedMessageListener)
                    socketPresenter.view.showDialogMessage(R.string.message_request_start_refill)
                }
                // Follows the rest pattern: washing requests are dropped and a CONFIRMED washing
                // entry is appended with the matched id. There is no restChecked step here.
                if (socketPresenter.interactor.getRequest(SessionTypeEntity.VEHICLE_WASHING)?.id == messageEvent.body.id) {
                    socketPresenter.localStorage.driverVehicleState?.let { driverVehicleState ->
                        socketPresenter.localStorage.driverVehicleState = driverVehicleState.copy(
                                        driverRequests = (socketPresenter.interactor.getExcludeRequestsByType(SessionTypeEntity.VEHICLE_WASHING).plus(
                                                ActiveDriverRequestEntity(
                                                        id = socketPresenter.interactor.getRequest(SessionTypeEntity.VEHICLE_WASHING)!!.id,
                                                        type = SessionTypeEntity.VEHICLE_WASHING,
                                                        mode = RequestState.CONFIRMED
                                                )
                                        ))
                                )
                    }
                    socketPresenter.appEvents.notifyListeners(WashingAcceptedListener)
                    socketPresenter.view.showDialogMessage(R.string.message_request_start_washing)
                }
            }
            is DriverRequestEventCanceled -> {
                // Signals on every rejection before any lookup, the same as the confirmed branch
                // does.
                socketPresenter.view.onSignal()
                // A rejected cancel request keeps the original request as confirmed
                socketPresenter
                        .interactor
                        .getRequestByIdAndType(
                                id = messageEvent.body.id,
                                typeEntity = SessionTypeEntity.CANCEL_DRIVER_REQUEST
                        )?.let { activeDriverRequestEntity ->
                            activeDriverRequestEntity.parentId?.let { payload ->
                                socketPresenter
                                        .interactor
                                        .getRequestById(payload)?.run {
                                            // The confirmed chain only drops the target type. Here
                                            // the target type is dropped and then one entry of
                                            // that type is appended with mode CONFIRMED and the id
                                            // getRequest(type) returns; with id 12 for
                                            // VEHICLE_WASHING, the stored list ends with (12,
                                            // VEHICLE_WASHING, CONFIRMED).
                                            socketPresenter
                                                    .localStorage
                                                    .driverVehicleState?.let { driverVehicleStateEntity ->
                                                        socketPresenter.localStorage.apply {
                                                            driverVehicleState = (
                                                                    driverVehicleStateEntity.copy(
                                                                            driverRequests = (socketPresenter.interactor.getExcludeRequestsByType(
                                                                                    type
                                                                            ).plus(
                                                                                    ActiveDriverRequestEntity(
                                                                                            id = socketPresenter.interactor.getRequest(type)!!.id,
                                                                                            type = type,
                                                                                            mode = RequestState.CONFIRMED
                                                                                    )
                                                                            ))
                                                                    )
                                                            )
                                                        }

                                                        socketPresenter.interactor.getExcludeRequestsById(id = activeDriverRequestEntity.id)
                                                    }
                                            // The dialog strings here are the
                                            // message_cancel_request_* ones, distinct from the
                                            // message_cancel_start_* strings the confirmed chain
                                            // shows for the same types.
                                            when (type) {
                                                SessionTypeEntity.START_DRIVER_REST -> {
                                                    socketPresenter.appEvents.notifyListeners(RestCanceledListener)
                                                    socketPresenter.view.showDialogMessage(R.string.message_cancel_request_start_rest)
                                                }

                                                SessionTypeEntity.VEHICLE_WASHING -> {
                                                    socketPresenter.appEvents.notifyListeners(WashingCanceledListener)
                                                    socketPresenter.view.showDialogMessage(R.string.message_cancel_request_start_washing)
                                                }
                                                SessionTypeEntity.VEHICLE_REFILL -> {
                                                    socketPresenter.appEvents.notifyListeners(RefillCanceledListener)
                                                    socketPresenter.view.showDialogMessage(R.string.message_cancel_request_start_refill)
                                                }

                                                else -> Unit
                                            }
                                        }
                            }
                        }
                // Rejection of the rest request itself appends nothing. Its requests and sessions
                // are removed through the interactor, and activeDriverRest returns to a default
                // ActiveDriverRestEntity().
                if (socketPresenter.interactor.getRequest(SessionTypeEntity.START_DRIVER_REST)?.id == messageEvent.body.id) {
                    socketPresenter.localStorage.driverVehicleState?.let { driverVehicleState ->
                        socketPresenter.localStorage.driverVehicleState = driverVehicleState.copy(
                                        driverRequests = socketPresenter.interactor.getExcludeRequestsByType(
                                                SessionTypeEntity.START_DRIVER_REST
                                        ),
                                        activeSessions = socketPresenter.interactor.getExcludeSessionsByType(
                                                SessionTypeEntity.START_DRIVER_REST
                                        ),
                                        activeDriverRest = ActiveDriverRestEntity()
                                )
                    }
                    socketPresenter.appEvents.notifyListeners(RestCanceledMessageListener)
                    // Shows the same string as the confirmed-cancel rest case earlier in this
                    // method, though a different listener is notified.
                    socketPresenter.view.showDialogMessage(R.string.message_cancel_start_rest)
                }
                if (socketPresenter.interactor.getRequest(SessionTypeEntity.VEHICLE_REFILL)?.id == messageEvent.body.id) {
                    // Refill has no active entity to reset, so only its requests and sessions are
                    // removed.
                    socketPresenter.localStorage.driverVehicleState?.let { driverVehicleState ->
                        socketPresenter.localStorage.driverVehicleState = driverVehicleState.copy(
                                        driverRequests = socketPresenter.interactor.getExcludeRequestsByType(
                                                SessionTypeEntity.VEHICLE_REFILL
                                        ),
                                        activeSessions = socketPresenter.interactor.getExcludeSessionsByType(
                                                SessionTypeEntity.VEHICLE_REFILL
                                        )
                                )
                    }
                    socketPresenter.appEvents.notifyListeners(CanceledStartRefillMessage)
                    socketPresenter.view.showDialogMessage(R.string.message_canceled_start_refill)
                }
                if (socketPresenter.interactor.getRequest(SessionTypeEntity.VEHICLE_WASHING)?.id == messageEvent.body.id) {
                    // Sessions are filtered from the driverVehicleState snapshot here instead of
                    // through the interactor. Both VEHICLE_WASHING and FINISH_VEHICLE_WASHING
                    // entries are removed, and activeVehicleWashing returns to a default
                    // ActiveVehicleWashingEntity().
                    socketPresenter
                            .localStorage
                            .driverVehicleState
                            ?.let { driverVehicleState ->
                                socketPresenter.localStorage.driverVehicleState = driverVehicleState.copy(
                                                driverRequests = socketPresenter.interactor.getExcludeRequestsByType(
                                                        SessionTypeEntity.VEHICLE_WASHING
                                                ),
                                                activeSessions = driverVehicleState.activeSessions.filter { entity -> (entity.type != SessionTypeEntity.FINISH_VEHICLE_WASHING) && ((entity.type != SessionTypeEntity.VEHICLE_WASHING)) },
                                                activeVehicleWashing = ActiveVehicleWashingEntity()
                                        )
                            }
                    socketPresenter.appEvents.notifyListeners(CanceledStartWashingMessage)
                    socketPresenter.view.showDialogMessage(R.string.message_canceled_start_washing)
                }
                // A rejected finish-shift request removes that request and the
                // FINISH_WORKING_SHIFT sessions from the snapshot, and changes no other field of
                // the stored state.
                if (socketPresenter.interactor.getRequest(SessionTypeEntity.FINISH_WORKING_SHIFT)?.id == messageEvent.body.id) {
                    socketPresenter
                            .localStorage
                            .driverVehicleState
                            ?.let { driverVehicleState ->
                                socketPresenter.localStorage.driverVehicleState = driverVehicleState.copy(
                                                driverRequests = socketPresenter.interactor.getExcludeRequestsByType(
                                                        SessionTypeEntity.FINISH_WORKING_SHIFT
                                                ),
                                                activeSessions = driverVehicleState.activeSessions.filter { entity -> entity.type != SessionTypeEntity.FINISH_WORKING_SHIFT }
                                        )
                            }
                    socketPresenter.appEvents.notifyListeners(CanceledFinishShiftAndCloseFinishWork)
                    socketPresenter.view.showDialogMessage(R.string.message_canceled_finish_shift)
                }
            }
            is DriverWorkingShiftEventCanceledEntity -> {
                // Unlike the start branch, this shows a dialog before signalling. It neither
                // notifies CloseStartWorkScreen nor calls onStartWorkingShift.
                socketPresenter.appEvents.notifyListeners(CanceledStartShiftMessage)
                socketPresenter.view.showDialogMessage(R.string.message_canceled_start_shift)
                socketPresenter.view.onSignal()
            }
            is WorkingShiftTripCounterEventEntity -> {
                // Wraps the whole MessageEvent rather than just its body, so listeners receive the
                // event as it arrived.
                socketPresenter.appEvents.notifyListeners(WorkingShiftTripCounterNotifier(messageEvent))
            }
            is ActiveVehicleWashingEntity -> {
                // Starting a washing notifies RestOrWashingStart and calls the view. The
                // ActiveDriverRestEntity branch below only notifies RestOrWashingStartOnly and
                // makes no view call.
                socketPresenter.appEvents.notifyListeners(RestOrWashingStart)
                socketPresenter.view.onWashingStart()
            }
            is VehicleWashingEventEntity -> {
                // Neither stored state nor the view is touched here; only listeners react.
                socketPresenter.appEvents.notifyListeners(AcceptedFinishWashingAndCloseStartWashing)
            }
            is VehicleWashingEventCanceledEntity -> {
                socketPresenter.appEvents.notifyListeners(CanceledStartWashingAndClose)
                // Uses the same string as the confirmed cancel of a washing request, but is
                // reached from a dedicated event type with no state write.
                socketPresenter.view.showDialogMessage(R.string.message_cancel_start_washing)
            }
            is ActiveDriverRestEntity -> {
                socketPresenter.appEvents.notifyListeners(RestOrWashingStartOnly)
            }
            is DriverRestEventEntity -> {
                socketPresenter.appEvents.notifyListeners(AcceptedFinishRestAndCloseStartRest)
            }
            is ActiveDriverPauseEntity -> {
                // The pause type decides the notification. BASE forwards the pause entity itself
                // inside DriverPauseStart, PARKING sends the fixed DriverPauseParking, and any
                // other type is ignored.
                when ((messageEvent.body as ActiveDriverPauseEntity).driverPauseType) {
                    DriverPauseTypeEntity.BASE -> {
                        socketPresenter.appEvents.notifyListeners(DriverPauseStart(messageEvent.body))
                    }
                    DriverPauseTypeEntity.PARKING -> {
                        socketPresenter.appEvents.notifyListeners(DriverPauseParking)
                    }
                    else -> Unit
                }
            }
            is DriverPauseFinishedEventEntity -> {
                // In both pause-ending branches deletePauseTarget runs before the notification, so
                // listeners are told only after that call returns.
                socketPresenter.deletePauseTarget()
                socketPresenter.appEvents.notifyListeners(DriverPauseFinished)
            }
            is DriverPauseCanceledEventEntity -> {
                socketPresenter.deletePauseTarget()
                socketPresenter.appEvents.notifyListeners(DriverPauseCanceled)
            }

        }
    }
}
