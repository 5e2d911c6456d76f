/*
 * Error callback that ignores the throwable and retries checkPoly.
 */
package valvatra.mirandakotlin.ui.trip

import valvatra.mirandakotlin.utils.RunnableMethod

/**
 * Функция повторно триггерит [TripPresenter.checkPoly]
 */
internal class CheckPolyRouteError internal constructor(private val presenter: TripPresenter) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // The retry is posted through presenter.handlers 3000 ms later, so it repeats for as long
        // as failures continue.
        presenter.handlers.add({ presenter.checkPoly() }, RunnableMethod.PostDelayed(3000L))
    }
}
