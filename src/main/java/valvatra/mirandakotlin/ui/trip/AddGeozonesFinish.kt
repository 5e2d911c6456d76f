/*
 * Zero-argument callback that does nothing but delegate to the presenter's sendFinish.
 */
package valvatra.mirandakotlin.ui.trip

/**
 * Функция триггерит [TripPresenter.sendFinish]
 */
internal class AddGeozonesFinish internal constructor(private val presenter: TripPresenter) : () -> Unit {
    override fun invoke() {
        presenter.sendFinish()
    }
}
