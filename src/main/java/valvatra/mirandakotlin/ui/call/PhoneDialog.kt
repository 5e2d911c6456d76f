/*
 * Shows a bottom sheet of phone numbers from the fragment arguments, plus an optional client
 * number and an optional auto-call entry. The fragment builds its own Dagger component with itself
 * as the view and injects the presenter in onCreate, so the presenter is ready when onCreateView
 * asks it for the theme. Tapping any number opens a chooser for a call intent and dismisses the
 * sheet. When the auto-call flag is true, the presenter is asked for call info, and the
 * PhoneCallView callbacks below switch between the auto-call title, its progress bar and error
 * toasts.
 */
package valvatra.mirandakotlin.ui.call

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.di.components.DaggerPhoneCallComponent
import valvatra.mirandakotlin.di.components.PhoneCallComponent
import valvatra.mirandakotlin.di.modules.PhoneCallModule
import valvatra.mirandakotlin.ui.apply.PhoneAdapter
import valvatra.mirandakotlin.utils.PhoneUtil

class PhoneDialog : BottomSheetDialogFragment(), PhoneCallView {

    lateinit var dialogView : View
    @Inject lateinit var presenter: PhoneCallPresenter
    var phoneAdapter: PhoneAdapter? = null
    /**
     * Each of these getters reads the arguments on every access and yields null when the fragment
     * has no arguments.
     */
    private val phones: String? get() = arguments?.getString("EXTRA_PHONES")
    private val clientPhone: String? get() = arguments?.getString("EXTRA_PHONE_CLIENT")
    /**
     * Bundle.getBoolean gives false for a missing key, so this is null only when there are no
     * arguments at all.
     */
    private val isAutoCall: Boolean? get() = arguments?.getBoolean("EXTRA_AUTO_CALL")
    private val tripId: String? get() = arguments?.getString("EXTRA_TRIP_ID")

    /**
     * Built while the fragment is constructed, passing this fragment to the module, so it exists
     * before onCreate injects.
     */
    val phoneCallComponent: PhoneCallComponent = DaggerPhoneCallComponent
            .builder()
            .phoneCallModule(PhoneCallModule(this))
            .appComponent(MirandaApplication.graph)
            .build()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onCreateView, which calls the presenter first thing.
        phoneCallComponent.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Once laid out, open the bottom sheet fully expanded
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself on its first call, so the sheet is expanded only
                // once. Pre-Jelly Bean APIs have only the older removal method.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    view.viewTreeObserver.removeGlobalOnLayoutListener(this)
                } else {
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }

                val dialog = dialog
                // The sheet's container view from the Material dialog; the !! below throws if it
                // is missing.
                val bottomSheetInternal: FrameLayout? = (dialog as BottomSheetDialog).findViewById(R.id.design_bottom_sheet)
                val behavior = BottomSheetBehavior.from(bottomSheetInternal!!)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                // A peek height of zero means the collapsed state shows none of the sheet.
                behavior.peekHeight = 0
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // onTheme applies the answer to the host activity's theme.
        presenter.getTheme()
        dialogView = inflater.inflate(R.layout.dialog_phone_call, null)
        val numbers = ArrayList<String>()
        // Throws if the phones argument is missing. Empty pieces are kept, so "a,,b" gives three
        // rows and "" gives one empty row.
        for (str in phones!!.split(",")) {
            numbers.add(str)
        }
        phoneAdapter = PhoneAdapter(numbers) { numberPhone ->
            call(numberPhone)
            dismiss()
        }
        dialogView.findViewById<RecyclerView>(R.id.phonesRecyclerView)?.setHasFixedSize(false)
        dialogView.findViewById<RecyclerView>(R.id.phonesRecyclerView).layoutManager = LinearLayoutManager(dialogView.context)
        dialogView.findViewById<RecyclerView>(R.id.phonesRecyclerView)?.adapter = phoneAdapter
        if (clientPhone.isNullOrEmpty()) {
            dialogView.findViewById<View>(R.id.dividerClient).visibility = View.GONE
            dialogView.findViewById<TextView>(R.id.titleClient).visibility = View.GONE
            dialogView.findViewById<TextView>(R.id.clientNumber).visibility = View.GONE
        } else {
            clientPhone?.let {
                // Skip the first three characters and show the rest as "(XXX) XX-XX-XXX"
                val formatNumberPhone = it.substring(3, it.length)
                // For example "abc0123456789" becomes "0123456789" and then "(012) 34-56-789". Any
                // input shorter than 13 characters makes substring throw, and characters past the
                // thirteenth are dropped.
                val numberFirst = formatNumberPhone.substring(0, 3)
                val numberSecond = formatNumberPhone.substring(3, 5)
                val numberThird = formatNumberPhone.substring(5, 7)
                val numberLast = formatNumberPhone.substring(7, 10)
                val numberPhone = "($numberFirst) $numberSecond-$numberThird-$numberLast"
                dialogView.findViewById<TextView>(R.id.clientNumber).text = numberPhone
                dialogView.findViewById<TextView>(R.id.clientNumber).setOnClickListener { v ->
                    call(it)
                    dismiss()
                }
            }
        }
        // Missing arguments (null) hide the auto-call row the same way false does.
        when (isAutoCall) {
            true -> presenter.getInfoAboutCall()
            false -> {
                dialogView.findViewById<View>(R.id.dividerAutoCall).visibility = View.GONE
                dialogView.findViewById<TextView>(R.id.autoCallTitle).visibility = View.GONE
            }
            else -> {
                dialogView.findViewById<View>(R.id.dividerAutoCall).visibility = View.GONE
                dialogView.findViewById<TextView>(R.id.autoCallTitle).visibility = View.GONE
            }
        }
        return dialogView
    }

    private fun call(phone: String) {
        val intent = PhoneUtil.getCallIntent(phone)
        // The flag is set on the call intent that the chooser wraps, not on the chooser itself.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(Intent.createChooser(intent, resources.getString(R.string.choose_application)))
    }

    override fun onTheme(themeRes: Int) {
        activity?.setTheme(themeRes)
    }

    override fun onCallError(resId: Int) {
        // These callbacks depend on dialogView, which is set only in onCreateView. An error brings
        // back the tappable title in place of the spinner.
        dialogView.findViewById<TextView>(R.id.autoCallTitle).visibility = View.VISIBLE
        dialogView.findViewById<ProgressBar>(R.id.callLoading).visibility = View.GONE
        Toast.makeText(activity, resId, Toast.LENGTH_SHORT).show()
    }

    override fun onCallError(error: String) {
        dialogView.findViewById<TextView>(R.id.autoCallTitle).visibility = View.VISIBLE
        dialogView.findViewById<ProgressBar>(R.id.callLoading).visibility = View.GONE
        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show()
    }

    override fun onCallLoading() {
        dialogView.findViewById<TextView>(R.id.autoCallTitle).visibility = View.GONE
        dialogView.findViewById<ProgressBar>(R.id.callLoading).visibility = View.VISIBLE
    }

    override fun onLoaded() {
        dialogView.findViewById<TextView>(R.id.autoCallTitle).visibility = View.VISIBLE
        dialogView.findViewById<ProgressBar>(R.id.callLoading).visibility = View.GONE
        // A finished auto-call request closes the sheet.
        dismiss()
    }

    override fun onInfoCall() {
        dialogView.findViewById<View>(R.id.dividerAutoCall).visibility = View.VISIBLE
        dialogView.findViewById<TextView>(R.id.autoCallTitle).visibility = View.VISIBLE
        dialogView.findViewById<TextView>(R.id.autoCallTitle).setOnClickListener {
            // Without a trip id, tapping the title does nothing.
            tripId?.let { tripId ->
                presenter.makeCall(tripId)
            }
        }
    }
}
