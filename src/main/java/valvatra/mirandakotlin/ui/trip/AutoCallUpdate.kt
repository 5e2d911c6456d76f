/*
 * Zero-argument callback that asks the presenter to refresh its auto-call entity.
 */
package valvatra.mirandakotlin.ui.trip

/**
 * Триггерит [TripPresenter.updateAutoCallEntity]
 */
internal class AutoCallUpdate internal constructor(private val presenter: TripPresenter) : () -> Unit {
    override fun invoke() {
        presenter.updateAutoCallEntity()
    }

}
