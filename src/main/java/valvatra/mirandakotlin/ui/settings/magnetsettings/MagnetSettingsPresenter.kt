/*
 * Presenter contract for this screen, adding view binding to Presenter.
 */
package valvatra.mirandakotlin.ui.settings.magnetsettings

import valvatra.mirandakotlin.ui.bases.Presenter

interface MagnetSettingsPresenter : Presenter {
    fun bindView(view: MagnetSettingsView)
}
