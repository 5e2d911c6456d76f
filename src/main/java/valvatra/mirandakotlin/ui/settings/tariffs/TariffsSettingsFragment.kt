/*
 * Shows a settings screen that lists tariffs and sending filters in a RecyclerView, driven by an
 * injected presenter. onCreate builds the Dagger component with this fragment passed into the
 * module. onViewCreated then attaches itself to the presenter, builds the adapter, and asks the
 * presenter for data. The adapter's callbacks forward the user's selections to the presenter, and
 * the presenter answers through the TariffsSettingsView methods, which update the list, summary
 * text, visibility and toasts.
 */
package valvatra.mirandakotlin.ui.settings.tariffs

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.ToolbarFragment
import valvatra.mirandakotlin.core.SendingFilterType
import valvatra.mirandakotlin.core.entities.tariffs.BaseInfoSelect
import valvatra.mirandakotlin.core.entities.tariffs.SendingFilterModel
import valvatra.mirandakotlin.core.entities.tariffs.SendingType
import valvatra.mirandakotlin.core.entities.tariffs.TariffEntity
import valvatra.mirandakotlin.core.entities.tariffs.TariffFilterStateType
import valvatra.mirandakotlin.core.entities.tariffs.TariffInfoModel
import valvatra.mirandakotlin.di.components.DaggerTariffSettingsComponent
import valvatra.mirandakotlin.di.modules.TariffSettingsModule
import valvatra.mirandakotlin.internal.TranslateManagerImpl
import valvatra.mirandakotlin.ui.bases.internet.BaseNotificationFragment

class TariffsSettingsFragment : BaseNotificationFragment(), TariffsSettingsView, ToolbarFragment {

    override fun title(): String = getString(R.string.tariffs)

    @Inject
    lateinit var presenter: TariffsSettingsPresenter

    @Inject
    lateinit var translateManager: TranslateManagerImpl

    internal lateinit var tariffs: TariffsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Injection runs here, before onViewCreated, because onViewCreated uses both the presenter
        // and translateManager.
        inject()
    }

    private fun inject() {
        DaggerTariffSettingsComponent.builder()
            .tariffSettingsModule(TariffSettingsModule(this))
            .appComponent(MirandaApplication.graph)
            .build()
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_tariff_settings, container,
            false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        // The first callback forwards a tariff selection and the second a filter selection. Both
        // pass shallow copies to the presenter: the lists are new objects, but the elements are
        // shared.
        tariffs = TariffsAdapter({ pricelists: List<TariffInfoModel>
                                   , filters: List<SendingFilterModel>
                                   , locked: Boolean
                                   , labelId: String ->
            val pricelistCopy = ArrayList<TariffInfoModel>()
            pricelistCopy.addAll(pricelists)
            val filtersCopy = ArrayList<SendingFilterModel>()
            filtersCopy.addAll(filters)

            presenter.selectTariff(pricelistCopy, filtersCopy, locked, labelId)
        }, { pricelists: List<TariffInfoModel>
            , filters: List<SendingFilterModel>
            , locked: Boolean, form: SendingFilterType ->
            val pricelistsCopy = ArrayList<TariffInfoModel>()
            pricelistsCopy.addAll(pricelists)
            val filtersCopy = ArrayList<SendingFilterModel>()
            filtersCopy.addAll(filters)
            presenter.selectFilter(pricelistsCopy,
                filtersCopy,
                locked, form)
        }, { onTariffLocked() }, translateManager)

        requireView().findViewById<RecyclerView>(R.id.tariffsRecyclerView).apply {
            // With no item animator, changes from updateList appear without change animations.
            itemAnimator = null
            setHasFixedSize(false)
            layoutManager = LinearLayoutManager(context)
            adapter = tariffs
        }

        // Data is requested only after the adapter is attached, so the onTariffs reply always has
        // a list to fill.
        presenter.getTariffs()
    }

    override fun onTariffs(list: List<BaseInfoSelect>, isLabelChange: Boolean) {
        // The presenter may call back after the view is gone, so this returns without touching any
        // views.
        if (view == null) return
        if (isLabelChange) {
            // Counts the UNCHECKED items of both kinds; for example, 2 unchecked tariffs and 1
            // unchecked filter give 3. The casts depend on each item's type matching its class.
            val disabledCount = list.filter { it.type == SendingType.TARIFF }
                .filter { (it as TariffInfoModel).filterState == TariffFilterStateType.UNCHECKED }
                .size + list.filter { it.type == SendingType.SENDING_FILTER }
                .filter { (it as SendingFilterModel).filterState == TariffFilterStateType.UNCHECKED }.size
            showTariffsInfo(disabledCount)
        }
        requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
        // Posts the adapter update to the current thread's looper, so it runs after this call
        // returns rather than inside it.
        Handler().post {
            tariffs.updateList(list)
        }
    }

    private fun showTariffsInfo(disabledCount: Int) {
            // A count of 0 shows the all-enabled text. Otherwise the plural resource gets the
            // count twice, once to pick the form and once as the format argument, so 3 yields the
            // plural form for 3 with 3 filled in.
            if (disabledCount == 0) {
                requireView().findViewById<TextView>(R.id.tariffText)?.text =
                    getString(R.string.all_tarriff_enabled)
            } else {
                requireView().findViewById<TextView>(R.id.tariffText)?.text =
                    resources.getQuantityString(R.plurals.plural_select_tariff,
                        disabledCount, disabledCount)
            }
    }

    override fun onHideTariffs() {
        if (view == null) return
        requireView().findViewById<TextView>(R.id.tariffText).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.tariffsRecyclerView).visibility = View.GONE
    }

    override fun onShowTariffs() {
        if (view == null) return
        requireView().findViewById<TextView>(R.id.tariffText).visibility =
            View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.tariffsRecyclerView).visibility =
            View.VISIBLE
    }

    override fun onTariffLocked() {
        Toast.makeText(activity, R.string.warning_tariff_locked,
            Toast.LENGTH_SHORT).show()
    }

    override fun onSelectTariff(list: MutableList<TariffEntity>) {
    }

    override fun showError(resId: Int) {
        Toast.makeText(activity, resId, Toast.LENGTH_SHORT).show()
    }

    /**
     * The code string itself becomes the toast text.
     */
    override fun onError(code: String) {
        Toast.makeText(activity, code, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets the presenter release its own state when the fragment is destroyed.
        presenter.onDestroy()
    }
}
