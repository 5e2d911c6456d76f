/*
 * Shows the user's sector templates as a searchable list where they can tick, edit, remove or add
 * templates, and returns the ticked sector IDs to the calling activity. Dagger injects the
 * presenter in onCreate. Then onViewCreated builds the adapter and listeners before binding the
 * presenter to HomeActivity's sector list and magnet, so the adapter exists before any presenter
 * callback uses it. The presenter drives the screen through the ListTemplateView methods below:
 * progress indicators, list contents, toasts, and finishing the activity. The presenter is unbound
 * in onDestroyView, before the view is torn down.
 */
package valvatra.mirandakotlin.ui.home.listtemplate

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_list_template.view.*
import valvatra.data.models.templateDestinationModel
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.entities.TemplateDestinationEntity
import valvatra.mirandakotlin.di.components.DaggerListTemplateComponent
import valvatra.mirandakotlin.di.modules.ListTemplateModule
import valvatra.mirandakotlin.internal.TranslateManagerImpl
import valvatra.mirandakotlin.ui.ChooserDialog
import valvatra.mirandakotlin.ui.home.HomeActivity
import valvatra.mirandakotlin.ui.home.SectorBaseFragment
import valvatra.mirandakotlin.ui.home.templatemap.EditTemplateFragment
import valvatra.mirandakotlin.utils.AbstractTextWatcher
import valvatra.mirandakotlin.utils.KeyboardUtil

class ListTemplateFragment : SectorBaseFragment(), ListTemplatePresenter.ListTemplateView {

    @Inject
    lateinit var presenter: ListTemplatePresenter

    @Inject
    lateinit var storage: SharedPreferences

    @Inject
    lateinit var translateManagerImpl: TranslateManagerImpl

    private lateinit var listTemplateAdapter: ListTemplateAdapter
    /**
     * Built lazily on its first show or hide call, so requireContext only runs while the fragment
     * is attached.
     */
    private val progressDialog: ProgressDialog by lazy {
        // Dark dialog theme (4) when night mode is forced on
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES)
            ProgressDialog(requireContext(), 4)
        else ProgressDialog(requireContext())
    }

    /**
     * Built when the fragment object is created and reads MirandaApplication.graph at that moment,
     * so the app graph must already exist.
     */
    private val component = DaggerListTemplateComponent.builder()
        .listTemplateModule(ListTemplateModule())
        .appComponent(MirandaApplication.graph)
        .build()

    override fun getLayoutId(): Int = R.layout.fragment_list_template

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any injected lateinit field is read, or that access throws
        // UninitializedPropertyAccessException.
        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter has to exist before bindView, because the presenter may call showTemplates
        // or updateList straight away.
        initRV()
        addClickListeners()
        // The safe call skips the clear when no state keeper is provided.
        sectorStateKeeper?.clearState()
        toolbarProvider?.apply { setTitle(getString(R.string.sector)) }
        presenter.bindView(this, HomeActivity.listSectors, HomeActivity.magnet)
        initSearchView()
    }

    private fun initSearchView() {
        requireView().etSearch.addTextChangedListener(object : AbstractTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                // Filtering happens inside the adapter on every keystroke, with no round trip
                // through the presenter.
                listTemplateAdapter.filterList(s.toString())
            }
        })
    }

    private fun initRV() {
        // The three callbacks handle ticking an item, opening it in the editor in DEFAULT state,
        // and asking before removal.
        listTemplateAdapter = ListTemplateAdapter(
            { presenter.onCheckItem(it) },
            {
                navigate(
                    ListTemplateFragmentDirections.actionListTemplateFragmentToEditTemplateFragment(
                        templateDestinationModel(it)
                    ).setState(EditTemplateFragment.FragmentState.DEFAULT)
                )
            },
            {
                showRemoveDialog(it)
            }
        )
        requireView().rvTemplates.also { rv ->
            rv.adapter = listTemplateAdapter
            rv.layoutManager = LinearLayoutManager(rv.context)
            rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Fires on every scroll-state change, including the start of a drag, so the
                    // keyboard drops as soon as the list moves.
                    KeyboardUtil.hideKeyboard(requireView().etSearch)
                }
            })
        }
    }

    private fun showRemoveDialog(template: TemplateDestinationEntity) {
        // Only the positive choice calls onRemove; the negative action is an empty lambda.
        ChooserDialog(requireContext(),
            getString(R.string.remove_sector_dialog_title),
            getString(R.string.remove_secotr_dialog_body),
            { presenter.onRemove(template) },
            { },
            true).show()

    }

    private fun addClickListeners() {
        addNewTemplateClickListener()
        addAcceptClickListener()
    }

    private fun addAcceptClickListener() {
        requireView().tvAccept.setOnClickListener { presenter.onAcceptClick() }
    }

    private fun addNewTemplateClickListener() {
        requireView().ivAddSector.setOnClickListener { navigate(R.id.action_listTemplateFragment_to_sectorModeFragment) }
    }

    override fun showNetworkError() {
        makeToast(R.string.network_error)
    }

    override fun onDestroyView() {
        // Unbinding first stops presenter callbacks from reaching a view that is being destroyed.
        presenter.unbindView()
        KeyboardUtil.hideKeyboard(requireView().etSearch)
        super.onDestroyView()
    }

    override fun showGetTemplatesProgress(isShow: Boolean) {
        requireView().pbTemplates.visibility = if (isShow) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps the list's layout space while the spinner shows.
        requireView().cnTemplate.visibility = if (isShow) View.INVISIBLE else View.VISIBLE
    }

    override fun showTemplates(data: List<TemplateDestinationEntity>) {
        listTemplateAdapter.setItems(data)
        // With empty data, the empty-state text becomes VISIBLE and the info title GONE; any
        // non-empty list reverses both.
        requireView().tvNoSectors.visibility = if (data.isEmpty()) View.VISIBLE else View.GONE
        requireView().tvInfoTitle.visibility = if (data.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun closeScreen() {
        activity?.finish()
    }

    override fun onBalanceWarning(resId: Int, amount: Int) {
        makeToast(getString(resId, amount))
    }

    override fun onError(resId: Int) {
        makeToast(resId)
    }

    override fun showEnableMagnetMessage() {
        makeToast(R.string.activate_magnet_to_enable_sector)
    }

    override fun showSectorAmount(amount: Int) {
        // The amount selects the plural form and is also the format argument, so 1 and 3 give
        // different wording.
        requireView().tvEnableSectorCount.text =
            resources.getQuantityString(R.plurals.sector_enabled_plurals, amount, amount)
    }

    override fun showRemoveProgress(show: Boolean) {
        // hide keeps the same dialog instance for the next show instead of dismissing it.
        if (show) progressDialog.show() else progressDialog.hide()
    }

    override fun showWrongSectorAmountMessage(maxSectors: Int) {
        makeToast(getString(R.string.too_many_sectors_error, maxSectors))
    }

    override fun updateList() {
        // Redraws every row, for when the presenter has changed item state in place without
        // sending a new list.
        listTemplateAdapter.notifyDataSetChanged()
    }

    override fun setResult(selectedSectors: ArrayList<String>) {
        // The caller reads the selected IDs under this extra key.
        val intent = Intent().apply { putExtra("extra_sector_ids", selectedSectors) }
        activity?.setResult(Activity.RESULT_OK, intent)
        activity?.finish()
    }

    override fun showSaveProgress(show: Boolean) {
        requireView().pbAccept.visibility = if (show) View.VISIBLE else View.GONE
        // As with the list progress, the button stays INVISIBLE so its space is kept while
        // pbAccept shows.
        requireView().tvAccept.visibility = if (show) View.INVISIBLE else View.VISIBLE
    }
}
