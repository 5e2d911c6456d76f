/*
 * Shows the enabled order classes and order options as two text lines, with a progress bar while
 * they load. onCreate builds the Dagger component; onViewCreated then binds this fragment to the
 * presenter and starts the loads. The presenter reports back through the MagnetSettingsView
 * methods. Tapping either row navigates to the matching classes or options screen, and
 * onDestroyView releases the presenter.
 */
package valvatra.mirandakotlin.ui.settings.magnetsettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.navigation.fragment.findNavController

import javax.inject.Inject

import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.di.components.DaggerMagnetSettingsComponent
import valvatra.mirandakotlin.di.modules.MagnetSettingsModule
import valvatra.mirandakotlin.ui.bases.internet.BaseNotificationFragment

class MagnetSettingsFragment : BaseNotificationFragment(), MagnetSettingsView {

    /**
     * Set by inject() in onCreate, so it is ready before onViewCreated uses it.
     */
    @Inject
    lateinit var presenter: MagnetSettingsPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Runs before onCreateView and onViewCreated, so the presenter exists by the time the view
        // is bound.
        inject()
    }

    private fun inject() {
        DaggerMagnetSettingsComponent.builder()
            .magnetSettingsModule(MagnetSettingsModule(this))
            .appComponent(MirandaApplication.graph)
            .build()
            .inject(this)
    }

    override fun showOptions(options: String) {
        view!!.findViewById<TextView>(R.id.tvOrdersOptions).text = options
    }

    override fun showClasses(classes: String) {
        view!!.findViewById<TextView>(R.id.tvOrdersClasses).text = classes
    }

    override fun showProgress(show: Boolean) {
        // INVISIBLE rather than GONE keeps the bar's layout space, so nearby views do not shift
        // when it toggles.
        val state = if (show) View.VISIBLE else View.INVISIBLE
        view!!.findViewById<ProgressBar>(R.id.pbMagnetSettings).visibility = state
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_magnet_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding comes before onViewCreated so the loads' first callbacks, such as showing
        // progress, reach a view.
        presenter.bindView(this)
        presenter.onViewCreated()
        setupButtons()
    }

    private fun setupButtons() {
        // Both rows navigate through actions that start from this destination in the navigation
        // graph.
        view!!.findViewById<LinearLayout>(R.id.llOrdersClasses).setOnClickListener {
            findNavController().navigate(R.id.action_magnet_settings_fragment_to_orders_classes_fragment)
        }
        view!!.findViewById<LinearLayout>(R.id.llOrdersOptions).setOnClickListener {
            findNavController().navigate(R.id.action_magnet_settings_fragment_to_orders_options_fragment)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter drops its subscriptions and its view reference here; a recreated view
        // binds again and reloads through onViewCreated.
        presenter.onDestroy()
    }
}
