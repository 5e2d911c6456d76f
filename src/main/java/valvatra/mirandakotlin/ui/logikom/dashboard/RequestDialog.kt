/*
 * Bottom sheet that shows one kind of driver request, picked by a string argument (refuel,
 * washing, rest or expense), and the buttons that fit that request's current state. It also opens
 * the follow-up activities. At construction a Dagger component is built with a module that wraps
 * this fragment as the RequestRefuelingView. onCreateView injects the presenter, calls init and
 * then getState, and wires each button either to a presenter call or to an activity launch. The
 * view methods below toggle the buttons inside the container for the current request type. Most
 * actions that start another screen dismiss the sheet right after.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import javax.inject.Inject

import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.DriverExpenseTypeEntity
import valvatra.mirandakotlin.core.SessionTypeEntity
import valvatra.mirandakotlin.di.components.DaggerRequestrefuelingComponent
import valvatra.mirandakotlin.di.components.RequestrefuelingComponent
import valvatra.mirandakotlin.di.modules.RequestRefuelingModule
import valvatra.mirandakotlin.ui.logikom.dashboard.expense.ExpenseActivity
import valvatra.mirandakotlin.ui.logikom.dashboard.personal.PersonalFragment
import valvatra.mirandakotlin.ui.logikom.dashboard.refueling.RefuelActivity
import valvatra.mirandakotlin.ui.logikom.dashboard.rest.RestActivity
import valvatra.mirandakotlin.ui.logikom.dashboard.rinseaid.RinseAidActivity
import valvatra.mirandakotlin.ui.logikom.dashboard.washing.WashingActivity

class RequestDialog : BottomSheetDialogFragment() ,RequestRefuelingView{
    /**
     * Set only by component.inject in onCreateView. Lifecycle callbacks before that point must not
     * touch it.
     */
    @Inject lateinit var presenter: RequestRefuelingPresenter
    /**
     * Assigned in onCreateView. Every menu method looks up its buttons here, so calling one before
     * the view exists throws UninitializedPropertyAccessException.
     */
    lateinit var dialogView: View
    /**
     * Created only in initOthers, which onRefreshState reaches for the EXPENSE type.
     */
    private lateinit var expenseAdapter: TypeEntityAdapter
    /**
     * Source of the expense list that initOthers loads into the adapter.
     */
    @Inject lateinit var localStorage: LocalStorageImpl

    /**
     * Built when the fragment object is constructed, so MirandaApplication.graph must already be
     * set by then. The module receives this fragment as its constructor argument.
     */
    val component: RequestrefuelingComponent = DaggerRequestrefuelingComponent.builder()
        .requestRefuelingModule(RequestRefuelingModule(this))
        .appComponent(MirandaApplication.graph).build()

    /**
     * Returns the "extra_request_type" argument, which is compared with
     * PersonalFragment.ScreenType names. If it is null or matches no name, every when block below
     * takes no branch and leaves the view as it is.
     */
    private fun getTypeScreen() = this.arguments?.getString("extra_request_type")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Once laid out, expand the bottom sheet fully
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            // The listener removes itself on its first call, so the sheet is expanded once, after
            // the first layout pass. Versions below 16 only have the older
            // removeGlobalOnLayoutListener name.
            override fun onGlobalLayout() {
                if (Build.VERSION.SDK_INT < 16) {
                    view.viewTreeObserver.removeGlobalOnLayoutListener(this)
                } else {
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
                // Relies on the fragment's dialog being a BottomSheetDialog. design_bottom_sheet
                // is the Material frame that holds the content, and the !! below throws if it is
                // missing.
                val dialog = dialog as BottomSheetDialog
                val layout = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                val behavior = BottomSheetBehavior.from(layout!!)
                // Opens fully expanded. A peek height of 0 removes the partly visible collapsed
                // position, so dragging down goes from fully shown to collapsed at zero height.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.peekHeight = 0
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent and kept in dialogView. Later callbacks keep looking up
        // buttons in this view.
        dialogView = inflater.inflate(R.layout.dialog_refueling, null)
        // Injection has to come before the presenter calls below, because presenter is lateinit.
        component.inject(this)
        presenter.init()
        presenter.getState()
        // Refuel request and waiting-cancel go through the presenter, which decides which menu to
        // show next.
        dialogView.findViewById<TextView>(R.id.requestRefueling).setOnClickListener { presenter.requestToRefueling() }
        dialogView.findViewById<TextView>(R.id.canceledRefueling).setOnClickListener { presenter.cancelRefueling() }
        // Once refuelling is confirmed, the next step opens RefuelActivity directly with no
        // presenter call, and the sheet is closed.
        dialogView.findViewById<TextView>(R.id.confirmedRefuel).setOnClickListener {
            startActivity(Intent(requireActivity(), RefuelActivity::class.java))
            dismiss()
        }
        dialogView.findViewById<TextView>(R.id.requestWashing).setOnClickListener {
            val intent = Intent(requireActivity(), WashingActivity::class.java)
            // The same WashingActivity is opened for different steps, and the screen type extra
            // tells it which one. Here it is the request step; below, finishWashing sends
            // FINISH_WASHING.
            intent.putExtra("extra_start_washing", WashingActivity.ScreenType.REQUEST_WASHING)
            startActivity(intent)
            dismiss()
        }
        // Starting a confirmed wash goes through the presenter. The activity is opened later in
        // onStartWashing.
        dialogView.findViewById<TextView>(R.id.confirmedWashing).setOnClickListener { presenter.startWashing() }
        dialogView.findViewById<TextView>(R.id.finishWashing).setOnClickListener {
            val intent = Intent(requireActivity(), WashingActivity::class.java)
            intent.putExtra("extra_start_washing", WashingActivity.ScreenType.FINISH_WASHING)
            startActivity(intent)
            dismiss()
        }
        dialogView.findViewById<TextView>(R.id.requestRest).setOnClickListener {
            val intent = Intent(activity, RestActivity::class.java)
            intent.putExtra("extra_start_rest", RestActivity.ScreenType.REQUEST_REST)
            startActivity(intent)
            dismiss()
        }
        // One presenter method cancels any confirmed request, and the SessionTypeEntity argument
        // names the session. Refuel and washing use the same call further down.
        dialogView.findViewById<TextView>(R.id.canceledConfirmedRest).setOnClickListener { presenter.cancelConfirmed(SessionTypeEntity.START_DRIVER_REST) }
        dialogView.findViewById<TextView>(R.id.confirmedRest).setOnClickListener { presenter.startRest() }
        dialogView.findViewById<TextView>(R.id.canceledWashing).setOnClickListener { presenter.cancelWashing() }
        dialogView.findViewById<TextView>(R.id.canceledConfirmedRefueling).setOnClickListener { presenter.cancelConfirmed(SessionTypeEntity.VEHICLE_REFILL) }
        dialogView.findViewById<TextView>(R.id.canceledRest).setOnClickListener { presenter.cancelRestRequest() }
        dialogView.findViewById<TextView>(R.id.canceledConfirmedWashing).setOnClickListener { presenter.cancelConfirmed(SessionTypeEntity.VEHICLE_WASHING) }
        return dialogView
    }

    /**
     * Passes the chosen expense type to ExpenseActivity under the "extra_request_rest" key.
     * openRinseAid uses the same key.
     */
    override fun openExpense(driverExpense: DriverExpenseTypeEntity) {
        val intent = Intent(requireActivity(), ExpenseActivity::class.java)
        intent.putExtra("extra_request_rest", driverExpense)
        startActivity(intent)
        dismiss()
    }

    override fun openRinseAid(driverExpense: DriverExpenseTypeEntity) {
        val intent = Intent(requireActivity(), RinseAidActivity::class.java)
        intent.putExtra("extra_request_rest", driverExpense)
        startActivity(intent)
        dismiss()
    }

    /**
     * Initial state: only the request button of the current type is visible. The REST branch also
     * hides its cancel-confirmed button. The refuel and washing branches leave
     * canceledConfirmedRefueling and canceledConfirmedWashing as they were.
     */
    override fun showDefaultMenu() {
        when (getTypeScreen()) {
            PersonalFragment.ScreenType.REFUEL.name -> {
                dialogView.findViewById<TextView>(R.id.requestRefueling).visibility = View.VISIBLE
                dialogView.findViewById<TextView>(R.id.confirmedRefuel).visibility = View.GONE
                dialogView.findViewById<TextView>(R.id.canceledRefueling).visibility = View.GONE
            }
            PersonalFragment.ScreenType.WASHING.name -> {
                dialogView.findViewById<TextView>(R.id.requestWashing).visibility = View.VISIBLE
                dialogView.findViewById<TextView>(R.id.confirmedWashing).visibility = View.GONE
                dialogView.findViewById<TextView>(R.id.canceledWashing).visibility = View.GONE
                dialogView.findViewById<TextView>(R.id.finishWashing).visibility = View.GONE
            }
            PersonalFragment.ScreenType.REST.name -> {
                dialogView.findViewById<TextView>(R.id.requestRest).visibility = View.VISIBLE
                dialogView.findViewById<TextView>(R.id.confirmedRest).visibility = View.GONE
                dialogView.findViewById<TextView>(R.id.canceledRest).visibility = View.GONE
                dialogView.findViewById<TextView>(R.id.canceledConfirmedRest).visibility = View.GONE
            }
        }
    }

    /**
     * Request confirmed: the proceed button and the matching cancel-confirmed button are shown,
     * and the request and waiting-cancel buttons are hidden. For example, type "REST" shows
     * confirmedRest and canceledConfirmedRest.
     */
    override fun showConfirmedMenu() {
        when (getTypeScreen()) {
            PersonalFragment.ScreenType.REFUEL.name -> {
                dialogView.findViewById<TextView>(R.id.requestRefueling).visibility = View.GONE
                dialogView.findViewById<TextView>(R.id.confirmedRefuel).visibility = View.VISIBLE
                dialogView.findViewById<TextView>(R.id.canceledRefueling).visibility = View.GONE
                dialogView.findViewById<TextView>(R.id.canceledConfirmedRefueling).visibility = View.VISIBLE
            }
            PersonalFragment.ScreenType.WASHING.name -> {
                dialogView.findViewById<TextView>(R.id.requestWashing).visibility = View.GONE
                dialogView.findViewById<TextView>(R.id.confirmedWashing).visibility = View.VISIBLE
                dialogView.findViewById<TextView>(R.id.canceledWashing).visibility = View.GONE
                dialogView.findViewById<TextView>(R.id.finishWashing).visibility = View.GONE
                dialogView.findViewById<TextView>(R.id.canceledConfirmedWashing).visibility = View.VISIBLE
            }
            PersonalFragment.ScreenType.REST.name -> {
                dialogView.findViewById<TextView>(R.id.requestRest).visibility = View.GONE
                dialogView.findViewById<TextView>(R.id.confirmedRest).visibility = View.VISIBLE
                dialogView.findViewById<TextView>(R.id.canceledRest).visibility = View.GONE
                dialogView.findViewById<TextView>(R.id.canceledConfirmedRest).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Session already running: the proceed button stays visible and every cancel button is hidden.
     * For washing and rest the proceed text is replaced with the resume string. Refuel keeps its
     * label.
     */
    override fun showStartedMenu() {
        when (getTypeScreen()) {
            PersonalFragment.ScreenType.REFUEL.name -> {
                dialogView.findViewById<TextView>(R.id.requestRefueling).visibility = View.GONE
                dialogView.findViewById<TextView>(R.id.confirmedRefuel).visibility = View.VISIBLE
                dialogView.findViewById<TextView>(R.id.canceledRefueling).visibility = View.GONE
                dialogView.findViewById<TextView>(R.id.canceledConfirmedRefueling).visibility = View.GONE
            }
            PersonalFragment.ScreenType.WASHING.name -> {
                dialogView.findViewById<TextView>(R.id.confirmedWashing).text = getString(R.string.resume_washing)
                dialogView.findViewById<TextView>(R.id.requestWashing).visibility = View.GONE
                dialogView.findViewById<TextView>(R.id.confirmedWashing).visibility = View.VISIBLE
                dialogView.findViewById<TextView>(R.id.canceledWashing).visibility = View.GONE
                dialogView.findViewById<TextView>(R.id.finishWashing).visibility = View.GONE
                dialogView.findViewById<TextView>(R.id.canceledConfirmedWashing).visibility = View.GONE
            }
            PersonalFragment.ScreenType.REST.name -> {
                dialogView.findViewById<TextView>(R.id.confirmedRest).text = getString(R.string.resume_rest)
                dialogView.findViewById<TextView>(R.id.requestRest).visibility = View.GONE
                dialogView.findViewById<TextView>(R.id.confirmedRest).visibility = View.VISIBLE
                dialogView.findViewById<TextView>(R.id.canceledRest).visibility = View.GONE
                dialogView.findViewById<TextView>(R.id.canceledConfirmedRest).visibility = View.GONE
            }
        }
    }

    /**
     * Request sent and awaiting an answer: only the cancel button of the current type is visible.
     * The cancel-confirmed buttons are not touched here.
     */
    override fun showWaitingMenu() {
        when (getTypeScreen()) {
            PersonalFragment.ScreenType.REFUEL.name -> {
                dialogView.findViewById<TextView>(R.id.requestRefueling).visibility = View.GONE
                dialogView.findViewById<TextView>(R.id.confirmedRefuel).visibility = View.GONE
                dialogView.findViewById<TextView>(R.id.canceledRefueling).visibility = View.VISIBLE
            }
            PersonalFragment.ScreenType.WASHING.name -> {
                dialogView.findViewById<TextView>(R.id.requestWashing).visibility = View.GONE
                dialogView.findViewById<TextView>(R.id.confirmedWashing).visibility = View.GONE
                dialogView.findViewById<TextView>(R.id.canceledWashing).visibility = View.VISIBLE
                dialogView.findViewById<TextView>(R.id.finishWashing).visibility = View.GONE
            }
            PersonalFragment.ScreenType.REST.name -> {
                dialogView.findViewById<TextView>(R.id.requestRest).visibility = View.GONE
                dialogView.findViewById<TextView>(R.id.confirmedRest).visibility = View.GONE
                dialogView.findViewById<TextView>(R.id.canceledRest).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Unlike the menus above, this ignores getTypeScreen and always switches the washing buttons,
     * leaving only finishWashing visible. canceledConfirmedWashing keeps its previous visibility.
     */
    override fun waitingWashingInfo() {
        dialogView.findViewById<TextView>(R.id.requestWashing).visibility = View.GONE
        dialogView.findViewById<TextView>(R.id.confirmedWashing).visibility = View.GONE
        dialogView.findViewById<TextView>(R.id.canceledWashing).visibility = View.GONE
        dialogView.findViewById<TextView>(R.id.finishWashing).visibility = View.VISIBLE
    }

    /**
     * Reveals the container for the current type, then asks the presenter for that type's state.
     * For example, "WASHING" shows washingContainer and calls getStateWashing. EXPENSE never
     * queries the presenter; it fills the list from local storage through initOthers.
     */
    override fun onRefreshState() {
        when (getTypeScreen()) {
            PersonalFragment.ScreenType.REFUEL.name -> {
                dialogView.findViewById<LinearLayout>(R.id.refuelContainer).visibility = View.VISIBLE
                presenter.getStateRefueling()
            }
            PersonalFragment.ScreenType.WASHING.name -> {
                dialogView.findViewById<LinearLayout>(R.id.washingContainer).visibility = View.VISIBLE
                presenter.getStateWashing()
            }
            PersonalFragment.ScreenType.REST.name -> {
                dialogView.findViewById<LinearLayout>(R.id.restContainer).visibility = View.VISIBLE
                presenter.getStateRest()
            }
            PersonalFragment.ScreenType.EXPENSE.name -> {
                dialogView.findViewById<RecyclerView>(R.id.expenseRecyclerView).visibility = View.VISIBLE
                initOthers()
            }
        }
    }

    /**
     * Starts the activity from the hosting activity and, unlike onStartRest, leaves the sheet
     * open.
     */
    override fun onStartWashing() {
        val intent = Intent(requireActivity(), WashingActivity::class.java)
        intent.putExtra("extra_start_washing", WashingActivity.ScreenType.START_WASHING)
        requireActivity().startActivity(intent)
    }

    override fun onStartRest() {
        val intent = Intent(activity, RestActivity::class.java)
        intent.putExtra("extra_start_rest", RestActivity.ScreenType.START_REST)
        startActivity(intent)
        dismiss()
    }

    /**
     * The message is resolved from the resource id here and passed as a plain string.
     * MessageDialog is started as an activity with FLAG_ACTIVITY_NEW_TASK.
     */
    override fun showDialogMessage(res: Int) {
        val intent = Intent(requireActivity(), MessageDialog::class.java)
        intent.putExtra("MESSAGE", getString(res))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    /**
     * The presenter is told to shut down after the fragment's own teardown, while presenter is
     * still set from injection.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    override fun onCloseDialog() { dismiss() }

    /**
     * Uses requireView(), the view returned by onCreateView, so it throws if called before the
     * view exists or after it is destroyed. It hides globalContainer behind the progress bar, and
     * nothing in this class reverses that.
     */
    override fun onLoading() {
        requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
        requireView().findViewById<FrameLayout>(R.id.globalContainer).visibility = View.GONE
    }

    /**
     * The argument is a string resource id, and the toast resolves the text from it.
     */
    override fun showToast(internetError: Int) {
        Toast.makeText(requireActivity(), internetError, Toast.LENGTH_SHORT).show()
    }

    /**
     * Each tap on a row passes the selected DriverExpenseTypeEntity to
     * presenter.onTypeEntitySelected. That entity is the same type that openExpense and
     * openRinseAid receive.
     */
    override fun initOthers() {
        expenseAdapter = TypeEntityAdapter { presenter.onTypeEntitySelected(it) }
        dialogView.findViewById<RecyclerView>(R.id.expenseRecyclerView).visibility = View.VISIBLE
        dialogView.findViewById<RecyclerView>(R.id.expenseRecyclerView).apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(activity)
            adapter = expenseAdapter
            // With motion splitting off, touches from a second finger are not sent to another row,
            // so two items cannot be tapped at once.
            isMotionEventSplittingEnabled = false
        }
        // Loads the stored expense types into the adapter. The !! throws a NullPointerException if
        // localStorage has no expense list yet.
        expenseAdapter.reset(localStorage.expenseList!!)
    }
}
