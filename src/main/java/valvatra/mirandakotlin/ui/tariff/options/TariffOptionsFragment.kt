/*
 * Screen that lists tariff options in a view–presenter split. onCreate builds the Dagger
 * component, and TariffOptionsModule receives the fragment as the TariffOptionsView, so the
 * injected presenter talks back to this screen. Once the view exists, the RecyclerView is wired
 * and presenter.onViewCreated starts loading, which leads to calls to showProgress and
 * showOptions. onDestroyView calls presenter.onDestroy, so that loading can be ended along with
 * the view. Injection runs in onCreate, before any use of the lateinit presenter.
 */
package valvatra.mirandakotlin.ui.tariff.options

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_tariff_options.*
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.di.components.DaggerTariffOptionsComponent
import valvatra.mirandakotlin.di.modules.TariffOptionsModule
import valvatra.mirandakotlin.models.tariffoption.Option
import valvatra.mirandakotlin.ui.bases.internet.BaseNotificationFragment

class TariffOptionsFragment : BaseNotificationFragment(), TariffOptionsView {

    /**
     * Created once for each fragment instance, so the same adapter is attached again to the new
     * RecyclerView when the view is recreated.
     */
    private val adapter = TariffOptionsAdapter()

    @Inject
    lateinit var presenter: TariffOptionsPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Init DI component
        inject()
    }

    // DI - dependency injection
    private fun inject() {
        // The component depends on the application-wide MirandaApplication.graph for dependencies
        // that are shared across the app.
        DaggerTariffOptionsComponent.builder()
                .tariffOptionsModule(TariffOptionsModule(this))
                .appComponent(MirandaApplication.graph)
                .build()
                .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_tariff_options, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Init RecyclerView
        initRecyclerView()
        // Call presenter.onViewCreated
        presenter.onViewCreated()
    }

    private fun initRecyclerView() {
        // The adapter must be attached before presenter.onViewCreated, so that delivered options
        // have a list to appear in.
        rvTariffOptions.adapter = adapter
        rvTariffOptions.layoutManager = LinearLayoutManager(context)
    }

    override fun showOptions(options: List<Option>) {
        adapter.setItems(options)
    }

    override fun showProgress(show: Boolean) {
        // INVISIBLE hides the progress circle but keeps its space in the layout.
        val visible = if (show) View.VISIBLE else View.INVISIBLE
        pbTariffOptionsCircle.visibility = visible
    }

    /**
     * The presenter's cleanup is tied to the view's lifetime rather than the fragment's, because
     * the presenter writes into views that go away here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Call presenter.onDestroy
        presenter.onDestroy()
    }
}
