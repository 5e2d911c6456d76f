/*
 * Presenter contract for the tariff options screen, adding nothing beyond the shared Presenter.
 */
package valvatra.mirandakotlin.ui.tariff.options

import valvatra.mirandakotlin.ui.bases.Presenter

interface TariffOptionsPresenter : Presenter
