/*
 * Shows a running timer for a vehicle wash in progress and lets the driver finish or cancel it.
 * The Dagger component is built with this fragment as the view, then injected in onViewCreated, so
 * the presenter is usable only from that point. The presenter reads the stored wash start and
 * calls back onWashingTime, which starts a one-second ticker. Cancelling goes through the
 * presenter, while finishing asks the host activity to swap screens. The ticker and the
 * presenter's subscriptions are released in onDestroy.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.washing

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.di.components.DaggerStartWashingComponent
import valvatra.mirandakotlin.di.components.StartWashingComponent
import valvatra.mirandakotlin.di.modules.StartWashingModule
import valvatra.mirandakotlin.ui.bases.BaseFragment

class StartWashingFragment : BaseFragment(), StartWashingView {

    @Inject
    lateinit var presenter: StartWashingPresenter

    /**
     * Built when the fragment is constructed, passing this fragment to the module as the
     * presenter's view.
     */
    val component: StartWashingComponent =
        DaggerStartWashingComponent.builder()
            .startWashingModule(StartWashingModule(this))
            .appComponent(MirandaApplication.graph)
            .build()

    override fun getLayoutId(): Int = R.layout.fragment_start_washing

    /**
     * Holds the timer subscription so that onDestroy can stop it.
     */
    val disposables = CompositeDisposable()

    override fun onWashingTime(timeStamp: Long) {
        // Elapsed seconds since the stored start, read as epoch seconds; zero means no start, so
        // the count begins at 0. Example: now 1000 s and timeStamp 940 gives 60.
        var time = if (timeStamp == 0L) 0L else System.currentTimeMillis() / 1000 - timeStamp
        // The first tick comes one second after subscribing, and each call starts a new ticker.
        // Errors are swallowed by the empty handler.
        disposables.add(Observable.interval(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Incremented before display, so with 60 above the first text shown is
                    // "01:01".
                    time += 1
                    // Minutes are not wrapped at an hour: 3725 seconds shows "62:05".
                    val minutes = time / 60
                    val sec = time - 60 * minutes
                    view!!.findViewById<TextView>(R.id.timer).text = String.format("%02d:%02d", minutes, sec)
                },
                {
                }))
    }

    /**
     * Called when the cancel request starts: it shows the spinner and hides both buttons so they
     * can't be pressed again.
     */
    override fun onLoading() {
        view!!.findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
        view!!.findViewById<LinearLayout>(R.id.buttonContainer).visibility = View.GONE
    }

    override fun onCloseScreen() {
        activity!!.finish()
    }

    /**
     * Injection must precede presenter use, and init registers the event listener before the time
     * lookup runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        component.inject(this)
        presenter.init()
        presenter.getWashingTime()
        // The cast requires the host to be WashingActivity.
        view.findViewById<Button>(R.id.finishWashing).setOnClickListener {
            (activity as WashingActivity).finishWashing()
        }
        view.findViewById<Button>(R.id.cancelWashing).setOnClickListener {
            presenter.cancelRunningWashing()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
        presenter.onDestroy()
    }

}
