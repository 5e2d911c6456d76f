/*
 * Acts as an in-process event bus in which each event kind has its own PublishSubject. Producers
 * fire events by calling Listener methods inside notifyListeners, where a forwarder turns each
 * call into onNext on the matching subject. Consumers call addListener with their own Listener,
 * which subscribes one chain per subject and hands each event to the matching listener method on
 * the Android main thread. Subjects replay nothing, so a listener sees only events fired after its
 * subscriptions exist, and it keeps receiving them until the returned CompositeDisposable is
 * disposed.
 */
package valvatra.mirandakotlin.ui

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import javax.inject.Inject
import javax.inject.Singleton
import valvatra.mirandakotlin.core.ActiveDriverPauseEntity
import valvatra.mirandakotlin.core.RadiusEntity
import valvatra.mirandakotlin.core.WorkingShiftTripCounterEventEntity
import valvatra.mirandakotlin.services.logikom.MessageInfo
import valvatra.mirandakotlin.ui.logikom.Screens

/**
 * Singleton scope gives every injection point in the component the same instance, so producers and
 * consumers reach the same subjects. A second AppEvents instance would have its own subjects, and
 * events fired on it would never reach listeners registered on the first.
 */
@Singleton
class AppEvents @Inject constructor() {

    /**
     * The subjects are private, so events enter only through notifyListeners and leave only
     * through addListener. Typed subjects such as this one pass their value through unchanged to
     * the listener method, while Unit subjects carry no payload and only signal that something
     * happened.
     */
    private val onMessageLogikom: Subject<MessageInfo> = PublishSubject.create()
    /**
     * No subject is ever completed or errored, so the subscriptions made by addListener stay live
     * until they are disposed. onNext runs on whatever thread calls notifyListeners, and the
     * observeOn step in addListener then posts delivery to the main thread, so listener code never
     * runs inside the notifyListeners call itself.
     */
    private val scrollRec: Subject<Unit> = PublishSubject.create()
    /**
     * addListener subscribes through subscribeOn(Schedulers.io()), so each subscription is
     * registered on an io thread shortly after addListener returns. An event fired immediately
     * afterwards can therefore happen before the subscription exists, and it is then not delivered
     * to that listener.
     */
    private val onError: Subject<String> = PublishSubject.create()
    private val onFinishWorkingShift: Subject<Unit> = PublishSubject.create()
    private val onPauseWorkingShift: Subject<Unit> = PublishSubject.create()
    private val onWorkingShiftTripCounterEvent: Subject<WorkingShiftTripCounterEventEntity> = PublishSubject.create()
    /**
     * Calling addListener twice with the same listener creates two full sets of subscriptions.
     * That listener then receives every event twice until both returned disposables are disposed.
     */
    private val onRefreshState: Subject<Unit> = PublishSubject.create()
    private val onCancelWorkingShift: Subject<Unit> = PublishSubject.create()
    private val onRequestWorkingShift: Subject<Unit> = PublishSubject.create()
    /**
     * The Screens value passes through as is. Every listener receives every close, whichever
     * screen it names, and must pick out the screens relevant to it.
     */
    private val onScreenClose: Subject<Screens> = PublishSubject.create()
    private val onRestOrWashingStart: Subject<Unit> = PublishSubject.create()
    private val openHotMap: Subject<Unit> = PublishSubject.create()
    private val onFilterStateChanged: Subject<Unit> = PublishSubject.create()
    private val onSendingRoundMrRobotoIgnorePause: Subject<Unit> = PublishSubject.create()
    private val showDisableOnlineButton: Subject<Unit> = PublishSubject.create()
    private val showEnableOnlineButton: Subject<Unit> = PublishSubject.create()
    /**
     * The entity reference goes to every subscribed listener without a copy, so all listeners
     * share the same object.
     */
    private val onDriverPauseStart: Subject<ActiveDriverPauseEntity> = PublishSubject.create()
    private val onDriverPauseFinished: Subject<Unit> = PublishSubject.create()
    private val onDriverPauseCanceled: Subject<Unit> = PublishSubject.create()
    private val onRadiusUpdate: Subject<RadiusEntity> = PublishSubject.create()
    private val onSkillLoad: Subject<Unit> = PublishSubject.create()
    private val onDriverPauseParking: Subject<Unit> = PublishSubject.create()
    private val onSelectedTariff: Subject<Unit> = PublishSubject.create()
    private val onDriverStateChange: Subject<Unit> = PublishSubject.create()
    /**
     * Unlike the Unit signals, this subject carries the connection flag itself, so true and false
     * arrive as separate events. A repeated value is delivered again, because nothing here filters
     * out duplicates.
     */
    private val onInternetConnection: Subject<Boolean> = PublishSubject.create()
    private val onModeChanged: Subject<Unit> = PublishSubject.create()
    private val startTimerForFilter: Subject<Unit> = PublishSubject.create()
    private val onFilterRefresh: Subject<Unit> = PublishSubject.create()
    private val stopTimerForFilter: Subject<Unit> = PublishSubject.create()
    private val onServiceIdLoad: Subject<Unit> = PublishSubject.create()
    private val onTripAndRequestsUpdated: Subject<Unit> = PublishSubject.create()
    private val bulkUpdated: Subject<Unit> = PublishSubject.create()
    private val offlineAlarm: Subject<Unit> = PublishSubject.create()
    private val starTimerForStoppingAndFinishApp: Subject<Unit> = PublishSubject.create()
    private val closeApp: Subject<Unit> = PublishSubject.create()
    private val stopTimerForStoppingAndFinishApp: Subject<Unit> = PublishSubject.create()
    private val closeActivity: Subject<Unit> = PublishSubject.create()
    /**
     * Each subject needs a matching subscription in addListener and a matching override in
     * notifyListeners. If either is missing, events are either never emitted or never delivered,
     * and the compiler gives no warning because every Listener method has a default body.
     */
    private val updateMagnetState: Subject<Unit> = PublishSubject.create()

    // Subscribes the listener to every event on the main thread; errors are ignored.
    fun addListener(listener: Listener): CompositeDisposable = CompositeDisposable(
            onMessageLogikom.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ listener.onMessageLogikom(it) }, {}),
            scrollRec.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ listener.scrollRec() }, {}),
            onError.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ listener.onError(it) }, {}),
            onFinishWorkingShift.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ listener.onFinishWorkingShift() }, {}),
            onPauseWorkingShift.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ listener.onPauseWorkingShift() }, {}),
            onWorkingShiftTripCounterEvent.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ listener.onWorkingShiftTripCounterEvent(it) }, {}),
            onRefreshState.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ listener.onRefreshState() }, {}),
            onCancelWorkingShift.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ listener.onCancelWorkingShift() }, {}),
            onRequestWorkingShift.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ listener.onRequestWorkingShift() }, {}),
            onScreenClose.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ listener.onScreenClose(it) }, {}),
            onRestOrWashingStart.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ listener.onRestOrWashingStart() }, {}),
            openHotMap.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ listener.openHotMap() }, {}),
            onFilterStateChanged.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ listener.onFilterStateChanged() }, {}),
            onSendingRoundMrRobotoIgnorePause.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ listener.onSendingRoundMrRobotoIgnorePause() }, {}),
            showDisableOnlineButton.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ listener.showDisableOnlineButton() }, {}),
            showEnableOnlineButton.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ listener.showEnableOnlineButton() }, {}),
            onDriverPauseStart.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ listener.onDriverPauseStart(it) }, {}),
            onDriverPauseFinished.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ listener.onDriverPauseFinished() }, {}),
            onDriverPauseCanceled.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ listener.onDriverPauseCanceled() }, {}),
            onRadiusUpdate.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ listener.onRadiusUpdate(it) }, {}),
            onSkillLoad.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ listener.onSkillLoad() }, {}),
            onDriverPauseParking.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ listener.onDriverPauseParking() }, {}),
            onSelectedTariff.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ listener.onSelectedTariff() }, {}),
            onDriverStateChange.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ listener.onDriverStateChange() }, {}),
            onInternetConnection.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ listener.onInternetConnection(it) }, {}),
            onModeChanged.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ listener.onModeChanged() }, {}),
            startTimerForFilter.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ listener.startTimerForFilter() }, {}),
            onFilterRefresh.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ listener.onFilterRefresh() }, {}),
            stopTimerForFilter.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ listener.stopTimerForFilter() }, {}),
            onServiceIdLoad.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ listener.onServiceIdLoad() }, {}),
            onTripAndRequestsUpdated.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ listener.onTripAndRequestsUpdated() }, {}),
            bulkUpdated.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ listener.bulkUpdated() }, {}),
            offlineAlarm.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ listener.offlineAlarm() }, {}),
            starTimerForStoppingAndFinishApp.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ listener.starTimerForStoppingAndFinishApp() }, {}),
            closeApp.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ listener.closeApp() }, {}),
            stopTimerForStoppingAndFinishApp.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ listener.stopTimerForStoppingAndFinishApp() }, {}),
            closeActivity.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ listener.closeActivity() }, {}),
            updateMagnetState.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ listener.updateMagnetState() }, {}))

    /**
     * Every method has an empty default body, so a consumer overrides only the events it handles
     * and the rest are dropped silently. The same interface also serves as the producer-side
     * vocabulary inside notifyListeners, which is why each event appears here once for both roles.
     */
    interface Listener {
        fun onMessageLogikom(message: MessageInfo) {}
        fun scrollRec() {}
        fun onError(message: String) {}
        fun onFinishWorkingShift() {}
        fun onPauseWorkingShift() {}
        fun onWorkingShiftTripCounterEvent(entity: WorkingShiftTripCounterEventEntity) {}
        fun onRefreshState() {}
        fun onCancelWorkingShift() {}
        fun onRequestWorkingShift() {}
        fun onScreenClose(screen: Screens) {}
        fun onRestOrWashingStart() {}
        fun openHotMap() {}
        fun onFilterStateChanged() {}
        fun onSendingRoundMrRobotoIgnorePause() {}
        fun showDisableOnlineButton() {}
        fun showEnableOnlineButton() {}
        fun onDriverPauseStart(driverPause: ActiveDriverPauseEntity) {}
        fun onDriverPauseFinished() {}
        fun onDriverPauseCanceled() {}
        fun onRadiusUpdate(radiusEntity: RadiusEntity) {}
        fun onSkillLoad() {}
        fun onDriverPauseParking() {}
        fun onSelectedTariff() {}
        fun onDriverStateChange() {}
        // isConnect is exactly the value the producer passed. For example, notifyListeners {
        // onInternetConnection(false) } reaches this method with false on the main thread.
        fun onInternetConnection(isConnect: Boolean) {}
        fun onModeChanged() {}
        fun startTimerForFilter() {}
        fun onFilterRefresh() {}
        fun stopTimerForFilter() {}
        fun onServiceIdLoad() {}
        fun onTripAndRequestsUpdated() {}
        fun bulkUpdated() {}
        fun offlineAlarm() {}
        fun starTimerForStoppingAndFinishApp() {}
        fun closeApp() {}
        fun stopTimerForStoppingAndFinishApp() {}
        fun closeActivity() {}
        fun updateMagnetState() {}
    }

    // Runs the notification against a listener that forwards each call to the matching subject.
    fun notifyListeners(notification: Listener.() -> Unit) = object : Listener {
        // This anonymous object is built anew on every notifyListeners call and holds no state of
        // its own. It only reaches the enclosing AppEvents subjects, so nothing is lost when it is
        // discarded after the lambda returns.
        override fun onMessageLogikom(message: MessageInfo) {
            onMessageLogikom.onNext(message)
        }

        // One notification lambda may call several methods, and each call emits at once in the
        // order written. For example, { scrollRec(); onRefreshState() } emits on scrollRec first
        // and then on onRefreshState.
        override fun scrollRec() {
            scrollRec.onNext(Unit)
        }

        // Tracing one event: notifyListeners { onError("no route") } calls this override, which
        // pushes "no route" into the onError subject. Each registered listener's onError later
        // receives "no route" on the main thread.
        override fun onError(message: String) {
            onError.onNext(message)
        }

        override fun onFinishWorkingShift() {
            onFinishWorkingShift.onNext(Unit)
        }

        override fun onPauseWorkingShift() {
            onPauseWorkingShift.onNext(Unit)
        }

        override fun onWorkingShiftTripCounterEvent(entity: WorkingShiftTripCounterEventEntity) {
            onWorkingShiftTripCounterEvent.onNext(entity)
        }

        override fun onRefreshState() {
            onRefreshState.onNext(Unit)
        }

        override fun onCancelWorkingShift() {
            onCancelWorkingShift.onNext(Unit)
        }

        override fun onRequestWorkingShift() {
            onRequestWorkingShift.onNext(Unit)
        }

        override fun onScreenClose(screen: Screens) {
            onScreenClose.onNext(screen)
        }

        override fun onRestOrWashingStart() {
            onRestOrWashingStart.onNext(Unit)
        }

        override fun openHotMap() {
            // The this@AppEvents qualifier names the same property as the unqualified form used in
            // other overrides. Kotlin resolves a bare name used as a value to a property, not to
            // the function of the same name, so both forms reach the outer subject.
            this@AppEvents.openHotMap.onNext(Unit)
        }

        override fun onFilterStateChanged() {
            this@AppEvents.onFilterStateChanged.onNext(Unit)
        }

        override fun onSendingRoundMrRobotoIgnorePause() {
            this@AppEvents.onSendingRoundMrRobotoIgnorePause.onNext(Unit)
        }

        override fun showDisableOnlineButton() {
            this@AppEvents.showDisableOnlineButton.onNext(Unit)
        }

        override fun showEnableOnlineButton() {
            this@AppEvents.showEnableOnlineButton.onNext(Unit)
        }

        // The producer's entity instance is the one that every listener's onDriverPauseStart
        // receives.
        override fun onDriverPauseStart(driverPause: ActiveDriverPauseEntity) {
            onDriverPauseStart.onNext(driverPause)
        }

        override fun onDriverPauseFinished() {
            this@AppEvents.onDriverPauseFinished.onNext(Unit)
        }

        override fun onDriverPauseCanceled() {
            onDriverPauseCanceled.onNext(Unit)
        }

        // The radius entity is forwarded by reference, so listeners see exactly the object the
        // producer passed in.
        override fun onRadiusUpdate(radiusEntity: RadiusEntity) {
            onRadiusUpdate.onNext(radiusEntity)
        }

        override fun onSkillLoad() {
            onSkillLoad.onNext(Unit)
        }

        override fun onDriverPauseParking() {
            onDriverPauseParking.onNext(Unit)
        }

        override fun onSelectedTariff() {
            onSelectedTariff.onNext(Unit)
        }

        override fun onDriverStateChange() {
            onDriverStateChange.onNext(Unit)
        }

        override fun onInternetConnection(isConnect: Boolean) {
            onInternetConnection.onNext(isConnect)
        }

        override fun onModeChanged() {
            onModeChanged.onNext(Unit)
        }

        override fun startTimerForFilter() {
            this@AppEvents.startTimerForFilter.onNext(Unit)
        }

        override fun onFilterRefresh() {
            this@AppEvents.onFilterRefresh.onNext(Unit)
        }

        override fun stopTimerForFilter() {
            this@AppEvents.stopTimerForFilter.onNext(Unit)
        }

        override fun onServiceIdLoad() {
            onServiceIdLoad.onNext(Unit)
        }

        override fun onTripAndRequestsUpdated() {
            onTripAndRequestsUpdated.onNext(Unit)
        }

        override fun bulkUpdated() {
            this@AppEvents.bulkUpdated.onNext(Unit)
        }

        override fun offlineAlarm() {
            this@AppEvents.offlineAlarm.onNext(Unit)
        }

        // Start and stop events, such as this one and stopTimerForStoppingAndFinishApp, are
        // separate subjects. Nothing here enforces that a stop follows a start, so pairing them is
        // left to callers and listeners.
        override fun starTimerForStoppingAndFinishApp() {
            this@AppEvents.starTimerForStoppingAndFinishApp.onNext(Unit)
        }

        override fun closeApp() {
            this@AppEvents.closeApp.onNext(Unit)
        }

        override fun stopTimerForStoppingAndFinishApp() {
            this@AppEvents.stopTimerForStoppingAndFinishApp.onNext(Unit)
        }

        override fun closeActivity() {
            this@AppEvents.closeActivity.onNext(Unit)
        }

        // notifyListeners returns whatever the lambda returns, which is Unit for Listener.() ->
        // Unit. The forwarder object is never handed back, so callers cannot keep it or emit
        // outside a notification lambda.
        override fun updateMagnetState() {
            this@AppEvents.updateMagnetState.onNext(Unit)
        }
    }.notification()

}
