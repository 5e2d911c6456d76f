/*
 * Shows the start-paid-time progress when the request begins, passing along the isProgress flag
 * given at construction.
 */
package valvatra.mirandakotlin.ui.trip

import kotlin.jvm.internal.Lambda

internal class StartPaidTimeShowProgress(private val presenter: TripPresenter, private val isProgress: Boolean) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        presenter.view?.showStartPaidTimeProgress(true, isProgress)
    }
}
