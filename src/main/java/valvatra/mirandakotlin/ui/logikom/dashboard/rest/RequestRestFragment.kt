/*
 * Shows the driver's rest types as a selectable list and sends a rest request for the checked one.
 * Dagger injection runs in onViewCreated. After that, a tap on a row goes to the presenter, which
 * rewrites the stored list and hands it back through onList. The Send button reads the stored list
 * again instead of the adapter, so selection state lives in local storage. Results from the
 * presenter come back as short messages, a message built from preferences, or closing the host
 * activity.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.rest

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.DriverRestTypeEntity
import valvatra.mirandakotlin.core.RestState
import valvatra.mirandakotlin.di.components.DaggerRequestRestComponent
import valvatra.mirandakotlin.di.components.RequestRestComponent
import valvatra.mirandakotlin.di.modules.RequestRestModule
import valvatra.mirandakotlin.internal.TranslateManagerImpl
import valvatra.mirandakotlin.ui.bases.BaseFragment

class RequestRestFragment : BaseFragment(), RequestRestView {

    private lateinit var restTypeAdapter: RestTypeAdapter

    @Inject
    lateinit var presenter: RequestRestPresenter

    @Inject
    lateinit var translateManager: TranslateManagerImpl

    @Inject
    lateinit var localStorage: LocalStorageImpl

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Built when the fragment object is constructed, with this fragment passed as the view; the
     * lateinit fields stay unset until inject runs in onViewCreated.
     */
    val component: RequestRestComponent = DaggerRequestRestComponent.builder()
        .requestRestModule(RequestRestModule(this))
        .appComponent(MirandaApplication.graph)
        .build()

    override fun getLayoutId(): Int = R.layout.request_rest_fragment


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the adapter lambda and the list read below, because both use the
        // injected presenter and localStorage.
        component.inject(this)
        restTypeAdapter = RestTypeAdapter() {
            presenter.onRestType(it)
        }

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.restRecyclerView)
        val manager = LinearLayoutManager(activity)
        recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = manager
            adapter = restTypeAdapter
            setMotionEventSplittingEnabled(false)
        }

        val restTypeList = localStorage.restList
        // A null stored list is shown as an empty one.
        restTypeAdapter.reset(restTypeList ?: listOf())


        // If the stored list is null or nothing in it is CHECKED, the tap does nothing; findLast
        // takes the last CHECKED entry, though onRestType leaves at most one.
        requireView().findViewById<Button>(R.id.send).setOnClickListener {
            localStorage.restList?.findLast {
                it.mode == RestState.CHECKED
            }?.let {
                presenter.startRequestRest(it)
            }
        }
    }

    override fun onList(list: List<DriverRestTypeEntity>) {
        restTypeAdapter.reset(list)
    }

    override fun showDialogMessage(res: Int) {
        showShortMessage(res)
    }

    override fun onCloseScreen() {
        activity!!.finish()
    }

    override fun showError() {
        // The template carries a :deny_time: placeholder; a stored deny time of 30 turns it into
        // 30, and a missing value shows 0.
        val warningMessage = sharedPreferences.getString("driver_notifications_rest_not_allowed_time_text", "") ?: ""
        val denyTime = sharedPreferences.getInt("system_logistics_driver_rest_deny_time", 0).toString()
        val message =
            translateManager.translate(
                warningMessage,
                sharedPreferences.getString("driver_notifications_rest_not_allowed_time_text", "") ?: ""
            )
                .replace(
                    ":deny_time:",
                    denyTime
                )
        showShortMessage(message)
    }

    /**
     * Clearing the presenter's subscriptions here keeps pending request callbacks from reaching
     * this fragment after it is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }
}
