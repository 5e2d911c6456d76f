/*
 * Shows a modal dialog that lists radius options, lets the user check one and saves it through the
 * presenter. The Dagger component is built when the fragment is constructed. Injection, the
 * app-event subscription and the request for values happen in onCreateDialog. onRadiusValues then
 * builds the adapter and swaps the loading bar for the content. Saving shows an apply spinner
 * through onProgressUpdateRadius. On success, onRadiusChecked broadcasts onRadiusUpdate to app
 * listeners and dismisses. Subscriptions held in disposables are cleared in onDestroyView.
 */
package valvatra.mirandakotlin.ui.radius

import android.app.Dialog
import android.content.res.Configuration
import android.graphics.Point
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.disposables.CompositeDisposable
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.RadiusEntity
import valvatra.mirandakotlin.core.RadiusSelected
import valvatra.mirandakotlin.di.components.DaggerRadiusComponent
import valvatra.mirandakotlin.di.components.RadiusComponent
import valvatra.mirandakotlin.di.modules.RadiusModule
import valvatra.mirandakotlin.ui.AppEvents
import javax.inject.Inject

class RadiusDialogFragment : DialogFragment(), RadiusView, AppEvents.Listener {

  @Inject
  lateinit var appEvents: AppEvents

  @Inject
  lateinit var presenter: RadiusPresenter

  private val disposables = CompositeDisposable()
  private lateinit var radiusAdapter: RadiusAdapter

  /**
   * Built in the initializer, so MirandaApplication.graph must already exist whenever this
   * fragment is constructed.
   */
  val component: RadiusComponent = DaggerRadiusComponent.builder()
      .radiusModule(RadiusModule(this))
      .appComponent(MirandaApplication.graph)
      .build()

  companion object {
    fun newInstance(): RadiusDialogFragment {
      return RadiusDialogFragment()
    }
  }

  /**
   * If the commit throws IllegalStateException, for example after the host saved its state, the
   * exception is swallowed and the dialog simply does not appear.
   */
  override fun show(manager: FragmentManager, tag: String?) {
    try {
      val transaction = manager.beginTransaction()
      transaction.add(this, tag)
      transaction.commit()
    } catch (e: IllegalStateException) {
      // ignored
    }
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // The empty onBackPressed makes the back key do nothing, so the dialog closes only through
    // cancel, a successful save or cancel().
    val dialog = object : Dialog(activity!!) {
      override fun onBackPressed() {
      }
    }
    dialog.setContentView(R.layout.fragment_radius)

    // appEvents and presenter are only usable from here on, since injection happens inside
    // onCreateDialog.
    component.inject(this)
    disposables.addAll(appEvents.addListener(this))

    this.dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

    // The values come back through onRadiusValues, which is also the only place radiusAdapter is
    // assigned.
    presenter.getRadiusValues()

    return dialog
  }

  override fun onDestroyView() {
    super.onDestroyView()
    disposables.clear()
  }

  override fun onResume() {
    val window = dialog!!.window
    val size = Point()

    val display = window!!.windowManager.defaultDisplay
    display.getSize(size)

    // The width is 90% of the display width; on a 1080 px wide display that gives 972 px, while
    // the height wraps the content.
    window.setLayout((size.x * 0.9).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
    window.setGravity(Gravity.CENTER)

    super.onResume()
    // Save sends only the first CHECKED item; if nothing is checked, the tap does nothing.
    dialog?.findViewById<AppCompatButton>(R.id.save)?.setOnClickListener {
      radiusAdapter.items.firstOrNull { item -> item.status == RadiusSelected.CHECKED }?.let {
        presenter.updateRadius(it)
      }
    }

    dialog?.findViewById<AppCompatButton>(R.id.cancel)?.setOnClickListener {
      dismiss()
    }

    val layoutParams: ViewGroup.LayoutParams? = dialog
        ?.findViewById<RecyclerView>(R.id.searchRecyclerView)?.layoutParams
    // Only in landscape is the list's layout height set to 0, so its size then follows the parent
    // layout's rules instead of its own.
    if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
      layoutParams?.height = 0
      dialog?.findViewById<RecyclerView>(R.id.searchRecyclerView)?.layoutParams = layoutParams
    }
  }

  private fun initAdapter(list: List<RadiusEntity>) {
    // Each tap rebuilds the whole list. Every item whose type matches the tapped one becomes a
    // CHECKED copy of the tapped item, and all others become UNCHECKED. For example, with items of
    // types A, B and C, tapping B yields UNCHECKED, CHECKED, UNCHECKED.
    radiusAdapter = RadiusAdapter { radiusGeo ->
      val list: MutableList<RadiusEntity> = mutableListOf()
      radiusAdapter.items.forEach {
        if (radiusGeo.type == it.type) {
          list.add(radiusGeo.copy(status = RadiusSelected.CHECKED))
        } else {
          list.add(it.copy(status = RadiusSelected.UNCHECKED))
        }


      }
      radiusAdapter.reset(list)
    }
    dialog?.findViewById<RecyclerView>(R.id.searchRecyclerView)?.apply {
      val layoutManager = LinearLayoutManager(activity)
      setHasFixedSize(true)
      isNestedScrollingEnabled = false
      this.layoutManager = layoutManager
      adapter = radiusAdapter
      setMotionEventSplittingEnabled(false)
    }
    // The initial list keeps whatever statuses it arrived with.
    radiusAdapter.reset(list)
    dialog?.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
    dialog?.findViewById<ConstraintLayout>(R.id.infoContainer)?.visibility = View.VISIBLE
  }

  override fun onRadiusValues(list: List<RadiusEntity>) {
    initAdapter(list)
  }

  /**
   * The save button is restored before dismissing, so the apply spinner does not remain.
   */
  override fun onRadiusChecked(radiusEntity: RadiusEntity) {
    showSaveButton()
    appEvents.notifyListeners { onRadiusUpdate(radiusEntity) }
    dismiss()
  }

  private fun showSaveButton() {
    dialog?.findViewById<ProgressBar>(R.id.applyProgress)?.visibility = View.GONE
    dialog?.findViewById<AppCompatButton>(R.id.save)?.visibility = View.VISIBLE
  }

  override fun onProgressUpdateRadius() {
    dialog?.findViewById<ProgressBar>(R.id.applyProgress)?.visibility = View.VISIBLE
    dialog?.findViewById<AppCompatButton>(R.id.save)?.visibility = View.INVISIBLE
  }

  /**
   * This overload takes message text; the next takes a string resource id. Both restore the save
   * button first.
   */
  override fun onError(message: String) {
    showSaveButton()
    dialog?.let { Toast.makeText(it.context, message, Toast.LENGTH_SHORT).show() }
  }

  override fun onError(message: Int) {
    showSaveButton()
    dialog?.let { Toast.makeText(it.context, message, Toast.LENGTH_SHORT).show() }
  }

  fun cancel() {
    if (dialog != null) {
      cancelWhenShowing()
    } else {
      cancelWhenNotShowing()
    }
  }

  private fun cancelWhenShowing() {
    // Unlike dismiss, this does not throw when the fragment's state has already been saved.
    dismissAllowingStateLoss()
  }

  private fun cancelWhenNotShowing() {

  }
}
