/*
 * Callbacks the presenter uses to show names and loading state.
 */
package valvatra.mirandakotlin.ui.settings.magnetsettings

interface MagnetSettingsView {
    fun showClasses(classes: String)
    fun showOptions(options: String)
    fun showProgress(show: Boolean)
}
