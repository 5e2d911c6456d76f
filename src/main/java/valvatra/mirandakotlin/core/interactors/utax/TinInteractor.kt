/*
 * Tracks whether the driver must supply a TIN, and the current TIN value, through two
 * BehaviorSubjects that replay their latest value to new subscribers. updateTinRequired decides
 * the requirement from the TIN, the company-vehicle flag, a stored preference, or the driver's
 * default payment method, and caches the fetched payment methods. updateTin saves the TIN to the
 * server and, on success, stores it and clears the requirement. selectBalance depends on the
 * payments cached by updateTinRequired. Network work runs on the io scheduler, so the subjects may
 * emit off the main thread.
 */
package valvatra.mirandakotlin.core.interactors.utax

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import valvatra.mirandakotlin.core.PaymentMethodEntity
import valvatra.mirandakotlin.core.PaymentType
import valvatra.mirandakotlin.core.entities.DriverProfile
import valvatra.mirandakotlin.core.getways.MirandaFacade
import valvatra.mirandakotlin.core.getways.repositories.LocalStorage
import valvatra.mirandakotlin.core.getways.repositories.SharedPrefManager

class TinInteractor(
    private val paymentInteractor: PaymentInteractor,
    private val mirandaFacade: MirandaFacade,
    private val localStorage: LocalStorage,
    private val sharedPrefManager: SharedPrefManager
) {

    /**
     * Created with no initial value, so subscribers receive nothing until some method first emits.
     */
    private val tinRequiredObservable = BehaviorSubject.create<Boolean>()
    /**
     * Seeded from the stored driver profile's TIN when one exists; otherwise it starts empty.
     */
    private val tinObservable = BehaviorSubject.create<String>().also {
        localStorage.driverProfile?.tin?.let { tin -> it.onNext(tin) }
    }
    /**
     * Filled only by the payment fetch in updateTinRequired and read by selectBalance.
     */
    private val payments = mutableListOf<PaymentMethodEntity>()

    fun getTinRequiredObservable(): BehaviorSubject<Boolean> {
        return tinRequiredObservable
    }

    fun getTinObservable(): BehaviorSubject<String> {
        return tinObservable
    }

    private fun getRequireTin(): Boolean {
        return sharedPrefManager.getBoolean(
            "accounting_driver_card_transactions_require_tin"
        )
    }

    /**
     * Example: with tin "" on a non-company vehicle, a false preference and a default CARD method,
     * the result is true. With tin "123", it is false. The returned disposable holds the fetch
     * subscription only when a fetch was started.
     */
    fun updateTinRequired(tin: String): Disposable {
        val disposable = CompositeDisposable()
        tinObservable.onNext(tin)
        // A TIN can be required only when it is empty and the vehicle is not a company vehicle.
        if (tin.isEmpty() && !localStorage.isCompanyVehicle) {
            if (getRequireTin()) {
                tinRequiredObservable.onNext(true)
            } else {
                disposable.add(
                    paymentInteractor.getCardsAndBalance()
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe({ list ->
                            payments.clear()
                            payments.addAll(list)

                            // If there is no default card, nothing is emitted, so the flag keeps
                            // its previous value. Fetch errors are likewise ignored.
                            if (list.any { it.isDefault && it.type == PaymentType.CARD }) {
                                tinRequiredObservable.onNext(true)
                            }
                        }, { _ -> })
                )
            }
        } else {
            tinRequiredObservable.onNext(false)
        }
        return disposable
    }

    /**
     * On success the steps run in this order: persist the profile, publish the TIN, clear the
     * requirement, then call onUpdated. On failure none of these happen, including the callback.
     */
    fun updateTin(tin: String, onUpdated: (() -> Unit)? = null): Disposable {
        return mirandaFacade.updateDriverProfile(DriverProfile(tin))
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({
                localStorage.driverProfile = DriverProfile(tin)
                tinObservable.onNext(tin)
                tinRequiredObservable.onNext(false)
                onUpdated?.invoke()
            }, { _ -> })
    }

    /**
     * If no BALANCE entry has been cached, for example before any fetch, it returns an empty
     * disposable and does nothing.
     */
    fun selectBalance(): Disposable {
        return payments
            .firstOrNull { it.type == PaymentType.BALANCE }
            ?.let {
                paymentInteractor.makeDefaultCard(it.uuid, true, it.title, null).subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io()).subscribe({
                        tinRequiredObservable.onNext(false)
                    }, { _ -> })
            } ?: CompositeDisposable()
    }

    /**
     * Resets only the observed state. The stored driver profile is left unchanged.
     */
    fun reset() {
        tinRequiredObservable.onNext(false)
        tinObservable.onNext("")
    }
}
