/*
 * Shows the driver's parking places and lets them enable parking on a chosen place or disable it,
 * acting as the view side of ParkingPresenter. Dagger injects the presenter and helpers before the
 * activity is set up. The presenter is asked for the parking state on start and again whenever a
 * parking status broadcast arrives. It answers through the ParkingView callbacks, which build or
 * refresh the list and switch which of the two buttons is visible. Errors open MessageDialog and
 * bring the enable button back.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.parking

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.di.components.DaggerParkingComponent
import valvatra.mirandakotlin.di.components.ParkingComponent
import valvatra.mirandakotlin.di.modules.ParkingModule
import valvatra.mirandakotlin.internal.TranslateManagerImpl
import valvatra.mirandakotlin.models.parking.ParkingViewItem
import valvatra.mirandakotlin.ui.bases.BaseActivity
import valvatra.mirandakotlin.ui.logikom.dashboard.MessageDialog
import valvatra.mirandakotlin.utils.validate

class ParkingsActivity : BaseActivity(), ParkingView {

    /**
     * Assigned in onCreate and unregistered in onDestroy, so it lives as long as this activity
     * instance.
     */
    private lateinit var receiver: BroadcastReceiver

    @Inject
    lateinit var presenter: ParkingPresenter

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var translateManager: TranslateManagerImpl

    /**
     * Built when the activity is constructed, passing this activity to ParkingModule and using the
     * application graph as parent, so it exists before onCreate injects the fields.
     */
    val component: ParkingComponent = DaggerParkingComponent
            .builder()
            .parkingModule(ParkingModule(this))
            .appComponent(MirandaApplication.graph)
            .build()

    /**
     * Set only by onParkingsLoaded; onParkingUpdate and the enable click read it, so calling them
     * before the first load throws the lateinit error.
     */
    lateinit var adapter: ParkingAdapter

    override val layoutId: Int = R.layout.activity_parkings

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the presenter and preferences are ready when the
        // base class sets up the layout.
        component.inject(this)

        // The theme has to be set before super.onCreate inflates the views, otherwise this screen
        // would keep the default theme.
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES)
            setTheme(R.style.DarkTheme)
        else
            setTheme(R.style.AppTheme)

        super.onCreate(savedInstanceState)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // First load; the result comes back later through onParkingsLoaded or another view
        // callback.
        presenter.getParkingState()
        findViewById<AppCompatButton>(R.id.disableParking).setOnClickListener { presenter.disableParking() }

        // Any parking status broadcast triggers a reload of the parking state
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                presenter.getParkingState()
            }
        }

        val filter = IntentFilter("miranda.kotlin.parking_status")
        // Registered as not exported, so only broadcasts from inside the app reach this receiver.
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onParkingsLoaded(list: List<ParkingViewItem>) {
        // The click lambda reads adapter.list when a click happens, so it sees the current items,
        // including changes made by updateItems.
        adapter = ParkingAdapter(list) { item -> presenter.selectAddress(adapter.list, item) }
        val parkingsRecyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        val linearLayoutManager = LinearLayoutManager(this)
        parkingsRecyclerView.setHasFixedSize(true)
        parkingsRecyclerView.isNestedScrollingEnabled = false
        parkingsRecyclerView.layoutManager = linearLayoutManager
        parkingsRecyclerView.adapter = adapter
        parkingsRecyclerView.isMotionEventSplittingEnabled = false
        val dividerItemDecoration = DividerItemDecoration(findViewById<RecyclerView>(R.id.recyclerView).context, linearLayoutManager.orientation)
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(dividerItemDecoration)
        parkingsRecyclerView.visibility = View.VISIBLE
        findViewById<AppCompatButton>(R.id.enableParking).setOnClickListener {
            // validate yields an item from the list or null; on null nothing is sent to the
            // presenter and only a toast is shown.
            val selectedItem = adapter.list.validate()
            if (selectedItem != null)
                presenter.enableParking(selectedItem)
            else
                Toast.makeText(this, R.string.select_place, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Refreshes the existing adapter instead of rebuilding the list, keeping the RecyclerView
     * setup from onParkingsLoaded.
     */
    override fun onParkingUpdate(list: List<ParkingViewItem>) {
        adapter.updateItems(list)
    }

    override fun onParkingDisabled() {
        findViewById<AppCompatButton>(R.id.enableParking).visibility = View.VISIBLE
        findViewById<AppCompatButton>(R.id.disableParking).visibility = View.GONE
    }

    /**
     * Hides the place list as well, so no place can be chosen while parking is enabled.
     */
    override fun onParkingEnabled() {
        findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
        findViewById<AppCompatButton>(R.id.enableParking).visibility = View.GONE
        findViewById<AppCompatButton>(R.id.disableParking).visibility = View.VISIBLE
    }

    override fun onFinish() {
        finish()
    }

    /**
     * Both buttons stay hidden while a request runs; a later success or error callback shows the
     * right one again.
     */
    override fun onProgressEnableOrDisable() {
        findViewById<AppCompatButton>(R.id.enableParking).visibility = View.GONE
        findViewById<AppCompatButton>(R.id.disableParking).visibility = View.GONE
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }

    override fun onError() {
        startActivity(Intent(this, MessageDialog::class.java).apply {
            // The preference text is passed as both key and fallback to translate. Then the
            // ":allow_time:" token is replaced by the stored allowed time, so a stored 30 puts
            // "30" into the message, and 0 is used when nothing is stored.
            putExtra("MESSAGE", translateManager.translate(sharedPreferences.getString("driver_notifications_parking_not_allowed_time_text", "") ?: "", sharedPreferences.getString("driver_notifications_parking_not_allowed_time_text", "") ?: "")
                    .replace(":allow_time:", sharedPreferences.getInt("system_logistics_parking_allow_time", 0).toString()))
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        })
        // Shown again after onProgressEnableOrDisable hid it, so the driver can retry.
        findViewById<AppCompatButton>(R.id.enableParking).visibility = View.VISIBLE
    }

    /**
     * Same dialog flow, with a message text already prepared by the caller.
     */
    override fun onError(message: String) {
        startActivity(Intent(this, MessageDialog::class.java).apply {
            putExtra("MESSAGE", message)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        })
        findViewById<AppCompatButton>(R.id.enableParking).visibility = View.VISIBLE
    }

    override fun onError(resId: Int) {
        startActivity(Intent(this, MessageDialog::class.java).apply {
            // The resource id is turned into text here, before it goes to the dialog.
            putExtra("MESSAGE", getString(resId))
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        })
        findViewById<AppCompatButton>(R.id.enableParking).visibility = View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in onCreate; without it the receiver would stay registered
        // after the activity is gone.
        unregisterReceiver(receiver)
    }
}
