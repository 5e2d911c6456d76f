/*
 * Adapts TripPresenter.onAutoCallClick to a plain () -> Unit callback.
 */
package valvatra.mirandakotlin.ui.trip

class AutoCallClickAction(private val presenter: TripPresenter): Function0<Unit> {
    override fun invoke() {
        presenter.onAutoCallClick()
    }
}
