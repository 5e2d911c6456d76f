/*
 * Hosts the ApplyFragment for one trip and surrounds it with a toolbar, the car type, a
 * driver-state view, rating and skill badges. onCreate sets the theme from stored night-mode and
 * font-size settings, injects dependencies and reads the trip id from the intent. It then looks
 * the trip up for the title and the queue dialog, adds the fragment, binds to LocationService and
 * subscribes to driver-state updates. The subscriptions in disposible and the service binding are
 * held as fields and released in onDestroy.
 */
package valvatra.mirandakotlin.ui.apply

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_apply.*

import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.RatingShow
import valvatra.mirandakotlin.core.Skill
import valvatra.mirandakotlin.core.SkillGroup
import valvatra.mirandakotlin.core.entities.DriverCabState
import valvatra.mirandakotlin.di.components.DaggerApplyOrderActivityComponent
import valvatra.mirandakotlin.models.DriverCabRepoImpl
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl
import valvatra.mirandakotlin.services.location.LocationService
import valvatra.mirandakotlin.ui.bases.internet.BaseNotificationActivity
import valvatra.mirandakotlin.ui.dashboard.DashboardActivity
import valvatra.mirandakotlin.ui.dashboard.magnetautomat.MagnetAutomatViewPager
import valvatra.mirandakotlin.ui.driversetting.DriverSettingsActivity
import valvatra.mirandakotlin.ui.magnet.MagnetActivity
import valvatra.mirandakotlin.ui.main.MainActivity
import valvatra.mirandakotlin.ui.rating.RatingViewPagerActivity
import valvatra.mirandakotlin.utils.showSkill

class ApplyActivity : BaseNotificationActivity() {

  /**
   * Preferences file read for NIGHT_MODE, FONT_SIZE, the automat flags and driver_rating_enabled.
   */
  val sharedPreferences: SharedPreferences by lazy {
    getSharedPreferences("login_pref", Context.MODE_PRIVATE);
  }

  companion object {
    const val EXTRA_ORDER_ID = "EXTRA_ORDER_ID"
    const val EXTRA_TRIP_ID = "EXTRA_TRIP_ID"
  }

  val component = DaggerApplyOrderActivityComponent.builder()
      .appComponent(MirandaApplication.graph)
      .build()

  val disposible = CompositeDisposable()

  /**
   * Null until onCreate, then the EXTRA_TRIP_ID extra, or an empty string when the extra is
   * missing.
   */
  var tripId: String?=null

  @Inject lateinit var repository: TripRequestsRepositoryImpl
  @Inject lateinit var driverRepo: DriverCabRepoImpl
  @Inject lateinit var localStorage: LocalStorageImpl

  override fun onCreate(savedInstanceState: Bundle?) {
    if(AppCompatDelegate.getDefaultNightMode()== AppCompatDelegate.MODE_NIGHT_YES) setTheme(R.style.DarkTheme)
    super.onCreate(savedInstanceState)
    // Must run before showTitle, which uses repository.
    component.inject(this)
    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    // A missing NIGHT_MODE falls back to the current default mode. FONT_SIZE 0 selects small, 1 or
    // a missing key selects middle, and any other value, such as 2, selects big. setTheme comes
    // before setContentView so the inflated views use it.
    if (sharedPreferences.getInt("NIGHT_MODE", AppCompatDelegate.getDefaultNightMode()) ==  AppCompatDelegate.MODE_NIGHT_YES) {
      val fontSize = sharedPreferences.getInt("FONT_SIZE", 1)
      when(fontSize) {
        0 ->setTheme(R.style.AppDarkThemeSmall)
        1 ->setTheme(R.style.AppDarkThemeMiddle)
        else ->setTheme(R.style.AppDarkThemeBig)
      }
    } else {
      val fontSize = sharedPreferences.getInt("FONT_SIZE", 1)
      when(fontSize) {
        0 ->setTheme(R.style.AppThemeSmall)
        1 ->setTheme(R.style.AppThemeMiddle)
        else ->setTheme(R.style.AppThemeBig)
      }
    }

    setContentView(R.layout.activity_apply)

    tripId = intent?.extras?.getString(EXTRA_TRIP_ID) ?: ""
    intent.action = null
    setIntent(intent)

    setSupportActionBar(toolbar)
    supportActionBar?.setDisplayShowTitleEnabled(false);
    toolbar.setNavigationIcon(ContextCompat.getDrawable(applicationContext, R.drawable.ic_back))

    // A null service or storage counts as not open because of the != true check, so a tap before
    // binding completes opens the dashboard instead of just finishing.
    toolbar.setNavigationOnClickListener {
        if(locationService?.localStorage?.isMainActivityOpen != true){
        openDashbordActivity()
      }else{
        finish()
      }
    }
    showTitle(tripId?:"")
    loadTrip(tripId?:"", savedInstanceState)

    // onServiceConnected runs asynchronously after bindService, so locationService stays null
    // until then.
    serviceConnection = object : ServiceConnection {
      override fun onServiceConnected(className: ComponentName?,
                                      service: IBinder?) {
        // Bound to LocationService: cast the IBinder and get the service instance
        locationService = (service as LocationService.LocalBinder)
            .getService()
      }

      override fun onServiceDisconnected(arg0: ComponentName?) {
        serviceConnection = null
        locationService = null
      }
    }
    // Flags 0 omits BIND_AUTO_CREATE, so the connection only delivers a service that is already
    // running.
    bindService(Intent(this, LocationService::class.java), serviceConnection!!, 0)

    // Each driver state goes to the driverState view on the main thread; errors are swallowed.
    disposible.add(driverRepo.driverCabStateSubject
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe( {
          driverState.setDriverState(it)
        }, {
        })
    )

    // Does nothing for company vehicles. Otherwise automat_enabled=1 with simple mode 0 opens
    // MagnetActivity, simple mode 1 opens MagnetAutomatViewPager whatever automat_enabled is, and
    // anything else opens the settings.
    driverState.setOnClickListener {
      if(!localStorage.isCompanyVehicle){
        if(sharedPreferences.getInt("automat_enabled",0) == 1 && sharedPreferences.getInt("automat_simple_mode_enabled",0) == 0)
          startActivity(Intent(this, MagnetActivity::class.java))
        else if(sharedPreferences.getInt("automat_simple_mode_enabled",0) == 1)
          startActivity(Intent(this, MagnetAutomatViewPager::class.java))
        else
          startActivity(Intent(this, DriverSettingsActivity::class.java))
      }
    }
  }


  /**
   * Company vehicles go to MainActivity, others to DashboardActivity; either way this activity
   * finishes.
   */
  private fun openDashbordActivity(){
    if (!localStorage.isCompanyVehicle) {
      startActivity(Intent(this, DashboardActivity::class.java))
      finish()
    }else {
      startActivity(Intent(this, MainActivity::class.java))
      finish()
    }
  }
  
  fun setCarType(name: String) {
    this.carType?.text = name
  }

  /**
   * Opens the dialog only when the IS_QUEUED extra is true, passing the request id as
   * EXTRA_ORDER_ID.
   */
  private fun openQueue(id: String?) {
    val isQueued = intent?.extras?.getBoolean("IS_QUEUED") ?: false
    if(isQueued) {
      val intentDialog = Intent(this, QueueDialog::class.java)
      intentDialog.putExtra(EXTRA_ORDER_ID, id)
      startActivity(intentDialog)
    }
  }


  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putString(EXTRA_TRIP_ID, tripId)
  }

  /**
   * IS_ORDER_CHANGED defaults to false. The fragment is added only on first creation, because
   * after recreation the fragment manager restores the existing one and a second replace would
   * rebuild it.
   */
  fun loadTrip(tripId : String, savedInstanceState: Bundle?) {
    val orderChanged = intent?.extras?.getBoolean("IS_ORDER_CHANGED", false)
        ?: false
    val args = Bundle()
    args.putSerializable(EXTRA_TRIP_ID, tripId)
    args.putBoolean("IS_ORDER_CHANGED", orderChanged)
    if(savedInstanceState == null) {
      supportFragmentManager.beginTransaction()
          .replace(container.id, ApplyFragment().apply {
            arguments = args
          }).commit()
    }
  }

  @SuppressLint("SetTextI18n")
  fun showTitle(tripId: String) {
    // Does nothing unless the trip's request id is non-empty. The car type is set only when
    // isProductHiddenName is exactly false, so null leaves it unchanged. openQueue then runs
    // either way.
    val order = repository.getTripById(tripId)
    val tripRequest = order?.tripRequest
    val requestId = tripRequest?.id
    if (!requestId.isNullOrEmpty()) {
      if(tripRequest?.isProductHiddenName == false) {
        this.carType.text = tripRequest.productString
      }
      openQueue(tripRequest!!.id)
    }
  }

  @ExperimentalStdlibApi
  fun showRating(ratingShow: RatingShow)  {
    ratingView.showRating(ratingShow)
    // Any tap on the rating view opens RatingViewPagerActivity with no extras.
    ratingView.setOnClickListener {
      val intent = Intent(this, RatingViewPagerActivity::class.java)
      startActivity(Intent(intent))
    }
  }

    @ExperimentalStdlibApi
    fun showSkill(skill: Skill, list: List<SkillGroup>) {
      skillBigBg.visibility = View.VISIBLE
      skill.showSkill(skillBigBg,skillsmallBg, skillText, smallSkill, list)
      skillBigBg.setOnClickListener {
        val intent = Intent(this, RatingViewPagerActivity::class.java)
        // This extra distinguishes a skill tap from a plain rating tap on the same target
        // activity.
        intent.putExtra("extra_skill_screen", true)
        startActivity(Intent(intent))
      }
    }

  @ExperimentalStdlibApi
  @SuppressLint("CheckResult")
  fun showRating(driverState: DriverCabState)
  {
    // Shown only for non-company vehicles with driver_rating_enabled set to "1". Visibility
    // follows isSendingActive, and ratingUpdate must be non-null or the !! throws.
    if (!localStorage.isCompanyVehicle &&
            sharedPreferences.getString("driver_rating_enabled","0") == "1") {
      ratingView.visibility = if (driverState.isSendingActive) View.VISIBLE else View.GONE
      showRating(localStorage.ratingUpdate!!)
    }
  }

  var serviceConnection: ServiceConnection? = null
  var locationService: LocationService? = null

  override fun onDestroy() {
    super.onDestroy()
    // Unbinds only if the connection is still set; onServiceDisconnected nulls it, which skips
    // this call.
    disposible.clear()
    if(serviceConnection!= null) {
      unbindService(serviceConnection!!)
      serviceConnection =null
    }
  }

  override fun onResume() {
    super.onResume()
    Log.d("ApplyActivityStart", "onResume")
  }
}
