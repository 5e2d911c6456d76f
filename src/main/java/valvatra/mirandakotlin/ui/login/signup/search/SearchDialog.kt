/*
 * Shows a modal single-choice picker for one sign-up field, whose list comes from the injected
 * presenter. newInstance packs the item type, any earlier selection and a brand id into the
 * arguments. onResume sizes the window, reads those arguments, hides the search controls for some
 * types and asks the presenter for the matching list. The presenter answers through onListLoaded
 * or the onError overloads. initAdapter then fills the list, re-checks the earlier choice and
 * wires a debounced text filter, and Save passes the checked item to the host through Callbacks.
 */
package valvatra.mirandakotlin.ui.login.signup.search

import android.app.Dialog
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.asObservable
import valvatra.mirandakotlin.core.SelectableItem
import valvatra.mirandakotlin.core.SelectableItem.ItemType
import valvatra.mirandakotlin.core.SelectableItem.ItemType.*
import valvatra.mirandakotlin.core.SelectableItem.State
import valvatra.mirandakotlin.di.components.DaggerSearchSignUpComponent
import valvatra.mirandakotlin.di.components.SearchSignUpComponent
import valvatra.mirandakotlin.di.modules.SearchSignInModule
import valvatra.mirandakotlin.internal.TranslateManagerImpl
import valvatra.mirandakotlin.mapping.getTitleName
import valvatra.mirandakotlin.ui.login.signup.SignUpActivity
import valvatra.mirandakotlin.ui.login.signup.adapters.BaseSelectionAdapter
import valvatra.mirandakotlin.utils.KeyboardUtil

import timber.log.Timber

class SearchDialog : DialogFragment(), SearchSignInView {

    companion object {

        private const val ARG_TITLE = "searchFragment_title"
        private const val ARG_ITEM = "searchFragment_item"
        private const val ARG_BRAND_ID = "searchFragment_brand_id"

        /**
         * The earlier selection is stored as unchecked, so initAdapter can match it against the
         * loaded list and check it there. brandId defaults to 0 and is only read back for
         * MODEL_CAR.
         */
        fun newInstance(type: ItemType, item: SelectableItem?, brandId: Long = 0L): SearchDialog {
            val args = Bundle()
            args.putSerializable(ARG_TITLE, type)
            args.putSerializable(ARG_ITEM, item?.copy(State.UNCHECKED_ITEM))
            args.putLong(ARG_BRAND_ID, brandId)
            val fragment = SearchDialog()
            fragment.arguments = args
            return fragment
        }
    }

    @Inject
    lateinit var translate: TranslateManagerImpl

    @Inject
    lateinit var presenter: SearchPresenter

    @Inject
    lateinit var localStorage: LocalStorageImpl

    private lateinit var searchAdapter: BaseSelectionAdapter<SelectableItem>

    private var startedShowing: Boolean = false
    /**
     * Holds the search-field subscription made in initAdapter. onDestroyView clears it, so the
     * subscription ends with the dialog's views.
     */
    private val disposable = CompositeDisposable()

    private var callbacks: Callbacks? = null

    private var brandId: Long? = null
    private lateinit var typeSearch: ItemType
    private var selectableItem: SelectableItem? = null

    val component: SearchSignUpComponent = DaggerSearchSignUpComponent.builder()
        .searchSignInModule(SearchSignInModule(this))
        .appComponent(MirandaApplication.graph)
        .build()

    /**
     * Adds the fragment in a plain transaction. If commit throws IllegalStateException, the
     * exception is logged and the dialog does not appear.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
        } catch (e: java.lang.IllegalStateException) {
            Timber.d(e, "Exception")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Needs an attached activity, because of the non-null assertion.
        val dialog = object : Dialog(activity!!) {
            // Back press is ignored; the dialog closes only via its buttons
            override fun onBackPressed() {
            }
        }


        dialog.setContentView(R.layout.fragment_search)
        // Injection happens here, before onResume first uses presenter and localStorage.
        component.inject(this)

        // Callbacks are only set when the host is SignUpActivity. With any other host, Save still
        // dismisses but reports nothing.
        if (activity is SignUpActivity) {
            callbacks = activity as Callbacks
        }

        this.dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return dialog
    }


    override fun onResume() {

        // Sets the window to 90% of the display width with wrapped height. For example, a 1080 px
        // wide display gives 972 px.
        dialog!!.window!!.let { window ->
            val size = Point()
            val display = window.windowManager.defaultDisplay
            display.getSize(size)
            val maxWidth = size.x * 0.9
            window.setLayout(maxWidth.toInt(),
                WindowManager.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.CENTER)
        }
        super.onResume()

        // Arguments are read again on every resume, so every resume also asks the presenter for a
        // fresh list.
        typeSearch = arguments?.getSerializable(ARG_TITLE) as ItemType
        selectableItem = arguments?.getSerializable(ARG_ITEM) as SelectableItem?

        when (typeSearch) {
            // These types have their search field, icon and dividers hidden. BRAND_CAR and
            // MODEL_CAR keep them visible.
            ItemType.COLOR_CAR,
            ItemType.COUNTRY_CAR,
            ItemType.VEHICLE_TYPE,
            ItemType.CITY_INPUT,
            ItemType.GENDER_INPUT,
            ItemType.YEAR -> {
                dialog?.findViewById<EditText>(R.id.searchEditText)?.visibility = View.GONE
                dialog?.findViewById<ImageView>(R.id.searchIcon)?.visibility = View.GONE
                dialog?.findViewById<View>(R.id.divider)?.visibility = View.GONE
                dialog?.findViewById<View>(R.id.searchDivider)?.visibility = View.GONE
            }
            else -> {

            }

        }

        val title = dialog?.findViewById<TextView>(R.id.titleType)
        title?.text = getString(typeSearch.getTitleName())

        if (typeSearch == MODEL_CAR) {
            brandId = arguments?.getLong(ARG_BRAND_ID)
        }
        when (typeSearch) {
            COLOR_CAR -> {
                presenter.getColorList()
            }
            COUNTRY_CAR -> {
                presenter.getCountyList()
            }
            VEHICLE_TYPE -> {
                // signUpUser must be non-null here. A missing vehicle model id is sent to the
                // presenter as 0.
                val modelId = localStorage.signUpUser!!.vehicleModelId
                presenter.getVehicleTypes(modelId ?: 0)

            }
            CITY_INPUT -> {
                presenter.getCities()
            }
            GENDER_INPUT -> {
                presenter.getGenderList()
            }

            YEAR -> {
                presenter.getYearList()
            }
            BRAND_CAR -> {
                presenter.getBrandList()
            }
            // brandId was set just above, only for this type, from the arguments.
            MODEL_CAR -> presenter.getModelList(brandId!!)
            else -> {
            }
        }

        dialog?.findViewById<AppCompatButton>(R.id.save)?.setOnClickListener {
            // Takes the first checked item. If nothing is checked, the click does nothing and the
            // dialog stays open.
            searchAdapter.items.firstOrNull { it.state == State.CHECKED_ITEM }?.let {
                Intent().putExtra("extra_element", it)
                callbacks?.onItemSelected(it, typeSearch)
                dismiss()
            }
        }

        dialog?.findViewById<AppCompatButton>(R.id.cancel)?.setOnClickListener { dismiss() }
    }

    /**
     * Called from onListLoaded when the presenter delivers a list. It builds the adapter, applies
     * any earlier selection, starts the text filter and swaps the progress bar for the content.
     */
    private fun initAdapter(list: List<SelectableItem>) {
        val searchEditText = dialog?.findViewById<EditText>(R.id.searchEditText)
        // If the layout has no search field, the method stops here, with no adapter and the
        // progress bar still showing.
        if (searchEditText == null) return

        // The second lambda handles item clicks. It rebuilds the whole list with only the tapped
        // item checked and every other item unchecked, which keeps the choice single.
        searchAdapter = BaseSelectionAdapter(
            { },
            { item ->
                val filteredList = mutableListOf<SelectableItem>()
                searchAdapter.items.forEach {
                    if (item == it) {
                        filteredList.add(item.copy(State.CHECKED_ITEM))
                    } else {
                        filteredList.add(it.copy(State.UNCHECKED_ITEM))
                    }
                }
                // Hides the keyboard after a pick, so the list is not covered.
                dialog?.findViewById<EditText>(R.id.searchEditText)?.let {
                    KeyboardUtil.hideKeyboard(it)
                }

                searchAdapter.reset(filteredList)
            },
            {},
            {},
            translate
        )

        dialog?.findViewById<RecyclerView>(R.id.searchRecyclerView)?.apply {
            val linearLayoutManager = LinearLayoutManager(activity)
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            layoutManager = linearLayoutManager
            adapter = searchAdapter
            setMotionEventSplittingEnabled(false)
        }


        // Replaces the loaded entry that equals the earlier selection with a checked copy. All
        // other entries are left as loaded.
        if (selectableItem != null) {
            val filteredList = mutableListOf<SelectableItem>()
            list.forEach {
                if (it == selectableItem) {
                    filteredList.add(selectableItem!!.copy(State.CHECKED_ITEM))
                } else {
                    filteredList.add(it)
                }
            }
            searchAdapter.reset(filteredList)
        } else {
            searchAdapter.reset(list)
        }


        // Text changes are debounced by 2 seconds. An empty query returns early, so clearing the
        // field keeps the last filtered list. Otherwise the list as loaded is filtered by a
        // case-insensitive substring match, so "ol" matches "Volvo". The result replaces the
        // adapter contents on the main thread.
        disposable.add(dialog?.findViewById<EditText>(R.id.searchEditText)!!
            .asObservable()
            .debounce(2, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ query ->
                if (query.isEmpty()) return@subscribe

                val filteredList = list.filter { it.name.contains(query, ignoreCase = true) }
                searchAdapter.reset(filteredList)
            }, {})
        )

        // The list is ready, so the loading indicator is hidden and the content area is shown.
        dialog?.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
        dialog?.findViewById<ConstraintLayout>(R.id.infoContainer)?.visibility = View.VISIBLE
    }

    override fun onListLoaded(list: List<SelectableItem>) {
        initAdapter(list)
    }

    /**
     * Shows a text error from the presenter. The other overload takes a string resource id
     * instead.
     */
    override fun onError(message: String?) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    override fun onError(message: Int) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()

    }

    /**
     * Only acts when startedShowing is true. It dismisses, allowing state loss, if a dialog
     * exists, and otherwise calls cancelWhenNotShowing.
     */
    fun cancel() {
        if (!startedShowing) {
            return
        }

        if (dialog != null) {
            cancelWhenShowing()
        } else {
            cancelWhenNotShowing()
        }
    }


    private fun cancelWhenShowing() {
        dismissAllowingStateLoss()
    }

    /**
     * Clears the subscriptions before the views go away.
     */
    override fun onDestroyView() {
        disposable.clear()
        super.onDestroyView()
    }

    private fun cancelWhenNotShowing() {
    }

    /**
     * Implemented by the host activity. It receives the checked item together with the type it was
     * picked for.
     */
    interface Callbacks {
        fun onItemSelected(item: SelectableItem, type: ItemType)
    }

}
