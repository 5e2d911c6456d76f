/*
 * Injected holder for the preload view and local storage; the activity reads its localStorage when
 * reporting to Sentry.
 */
package valvatra.mirandakotlin.ui.apply

import javax.inject.Inject
import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.ui.bases.BasePresenter

class PaymentPreloadPresenter @Inject constructor(
        val view: PaymentPreloadView,
        val localStorage: LocalStorageImpl) : BasePresenter()
