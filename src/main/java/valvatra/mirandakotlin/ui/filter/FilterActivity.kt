/*
 * Shows the driver's order filters in a searchable list and sends each list action to an injected
 * FilterPresenter, which answers through the FilterView callbacks below. Dagger builds the
 * component when the activity is constructed, and onCreate injects the fields before anything uses
 * the presenter or preferences. The list and search are set up before the view is bound, so
 * callbacks such as showFilters find a ready adapter, and the view is unbound in onDestroy. The
 * header badges for auto-sending and ether filters pick their visibility, icon and background from
 * the two enabled counts.
 */
package valvatra.mirandakotlin.ui.filter

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_filter.*
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.entities.DriverCabState
import valvatra.mirandakotlin.core.entities.FilterOrder
import valvatra.mirandakotlin.di.components.DaggerFilterComponent
import valvatra.mirandakotlin.di.components.FilterComponent
import valvatra.mirandakotlin.di.modules.FilterModule
import valvatra.mirandakotlin.extension.getAttributeDrawable
import valvatra.mirandakotlin.extension.getColorFromAttr
import valvatra.mirandakotlin.ui.ChooserDialog
import valvatra.mirandakotlin.ui.bases.BaseActivity
import valvatra.mirandakotlin.ui.filter.create.EditFilterActivity
import valvatra.mirandakotlin.ui.magnet.MagnetActivity
import valvatra.mirandakotlin.utils.AbstractTextWatcher
import valvatra.mirandakotlin.utils.KeyboardUtil
import valvatra.mirandakotlin.utils.setStartDrawable

class FilterActivity : BaseActivity(), FilterPresenter.FilterView {

    @Inject
    lateinit var presenter: FilterPresenter

    @Inject
    lateinit var preferences: SharedPreferences

    private lateinit var adapter: FilterListAdapter

    /**
     * Evaluated on first use, which is inside initRV, and then kept for the activity's life. A
     * stored 1 means enabled, and any other value or a missing key (default 0) means disabled.
     */
    private val isAutomatEnabled: Boolean by lazy { (preferences.getInt("automat_sending_enabled", 0) == 1) }
    /**
     * Built at construction time, before onCreate, so MirandaApplication.graph must already be set
     * by then.
     */
    private val component: FilterComponent = DaggerFilterComponent.builder()
        .filterModule(FilterModule())
        .appComponent(MirandaApplication.graph)
        .build()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate and the setup calls, because they use presenter
        // and preferences (the lazy flag reads preferences in initRV).
        component.inject(this)
        // The theme is set before super.onCreate so it applies to views created afterwards.
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            setTheme(R.style.DarkTheme)
        }
        super.onCreate(savedInstanceState)
        addClickListeners()
        initRV()
        initSearch()
        // Bound last so the adapter already exists when the presenter calls back with data.
        presenter.bindView(this)
    }

    private fun initSearch() {
        etSearch.addTextChangedListener(object : AbstractTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                // Each edit filters again with the full current text, and FilterListAdapter
                // decides what matches.
                adapter.filterList(s.toString())
            }
        })
    }

    private fun initRV() {
        // Edit and remove are handled here, and the other four actions go straight to the
        // presenter.
        adapter = FilterListAdapter(isAutomatEnabled, object : FilterListAdapter.ItemClickListener {
            override fun onAutomatClick(filter: FilterOrder) {
                presenter.onAutomatClick(filter)
            }

            override fun onEitherClick(filter: FilterOrder) {
                presenter.onEitherClick(filter)
            }

            override fun onEnableClick(filter: FilterOrder) {
                presenter.onEnableClick(filter)
            }

            override fun onDisableClick(filter: FilterOrder) {
                presenter.onDisableClick(filter)
            }

            override fun onEditClick(filter: FilterOrder) {
                val intent = Intent(this@FilterActivity, EditFilterActivity::class.java)
                intent.putExtra("EXTRA_FILTER_ORDER", filter)
                startActivity(intent)
            }

            override fun onRemoveClick(filter: FilterOrder) {
                openRemoveDialog(filter)
            }
        })

        rvFilters.adapter = adapter
        rvFilters.layoutManager = LinearLayoutManager(this)

        rvFilters.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Any scroll state change, idle included, hides the keyboard.
                KeyboardUtil.hideKeyboard(etSearch)
            }
        })
    }

    private fun openRemoveDialog(filter: FilterOrder) {
        val title = getString(R.string.remove_filter_dialog_title)
        val message = getString(R.string.remove_filter_dialog_body)
        // Confirming asks the presenter to remove the filter, and the list updates only when it
        // calls removeFilter back. Cancelling does nothing.
        ChooserDialog(this, title, message, { presenter.onRemoveFilter(filter) }, { }, true).show()
    }

    private fun addClickListeners() {
        ivBack.setOnClickListener { finish() }
        ivAddFilter.setOnClickListener { startActivity(Intent(this, EditFilterActivity::class.java)) }
        tvDisableAll.setOnClickListener { presenter.onAllDisableClick() }

        driverState.setOnClickListener { startActivity(Intent(this@FilterActivity, MagnetActivity::class.java)) }
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.unbindView()
    }

    override fun showFilters(filterOrders: List<FilterOrder>) {
        adapter.setItems(filterOrders)
    }

    override fun updateFilter(filter: FilterOrder) {
        adapter.updateItem(filter)
    }

    override fun showNetworkError(): Unit = Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show()

    override fun showDisableProgress(show: Boolean) {
        // INVISIBLE keeps the button's space in the layout while the spinner shows.
        tvDisableAll.visibility = if (show) View.INVISIBLE else View.VISIBLE
        pbDisableAll.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showEnabledFiltersValue(auto: Int, ether: Int) {
        tvAutoValue.text = auto.toString()
        tvEtherValue.text = ether.toString()

        // Unlike isAutomatEnabled, the preference is read again on each call. For example, auto=3
        // with the preference at 0 hides the auto badge. The ether badge is restyled in either
        // branch.
        if (auto != 0 && preferences.getInt("automat_sending_enabled", 0) == 1) {
            tvAutoValue.visibility = View.VISIBLE
            checkEtherToolbarState(ether, auto)
        } else {
            tvAutoValue.visibility = View.GONE
            checkEtherToolbarState(ether, auto)
        }
    }

    private fun checkEtherToolbarState(ether: Int, auto: Int) {
        // With auto at 0 the plain backgrounds are used, and otherwise the corner variants.
        val backAttr = if (auto == 0) R.attr.backEtherFilter else R.attr.backCornerEtherFilter
        val backCornerAttr = if (auto == 0) R.attr.backCornerGreen else R.attr.backCornerCornerGreen

        // For example, auto=0 and ether=0 gives the green icon on backEtherFilter, while auto=2
        // and ether=5 gives the white icon on backCornerCornerGreen.
        if (ether == 0) {
            showIconState(R.drawable.ic_filter_green, backAttr, R.attr.textProposalColor)
            // This must follow showIconState, which has just set the attribute colour that this
            // line overrides.
            tvEtherValue.setTextColor(ContextCompat.getColor(this, R.color.green_0FC458))
        } else {
            showIconState(R.drawable.ic_filter_white , backCornerAttr, R.attr.textProposalColor)
        }
    }

    private fun showIconState(iconFilter: Int, backDrawable: Int, textColor: Int) {
        tvEtherValue.setStartDrawable(iconFilter)
        // Both arguments are theme attributes, so the drawable and colour depend on the current
        // theme.
        tvEtherValue.setBackgroundResource(getAttributeDrawable(backDrawable))
        tvEtherValue.setTextColor(getColorFromAttr(textColor))
    }

    override fun removeFilter(filter: FilterOrder) {
        adapter.removeItem(filter)
    }

    override fun showError(res: Int) = Toast.makeText(this, res, Toast.LENGTH_SHORT).show()

    override fun showDriverState(state: DriverCabState) {
        driverState.setDriverState(state)
    }

    override fun showGetFilterProgress(show: Boolean) {
        pbFilters.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * The synthetic view properties are imported from activity_filter, so this layout has to
     * provide them.
     */
    override val layoutId: Int = R.layout.activity_filter
}
