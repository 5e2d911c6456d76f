/*
 * Shows a rest countdown and a button that ends the rest. When the view is created, the fragment
 * injects StartRestPresenter from its own component, starts it and asks it for the rest time. The
 * presenter answers through onRestTime and onCloseScreen. onRestTime starts a ticker that fires
 * once per second on the main thread, decrements a local counter and prints mm:ss. onDestroy
 * clears all tickers and then lets the presenter clean up.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.rest

import android.os.Bundle
import android.view.View

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.math.abs

import kotlinx.android.synthetic.main.start_rest_fragment.view.*

import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.di.components.DaggerStartRestComponent
import valvatra.mirandakotlin.di.components.StartRestComponent
import valvatra.mirandakotlin.di.modules.StartRestModule
import valvatra.mirandakotlin.ui.bases.BaseFragment

class StartRestFragment : BaseFragment(), StartRestView {
    override fun getLayoutId(): Int = R.layout.start_rest_fragment

    val component: StartRestComponent = DaggerStartRestComponent.builder()
        .startRestModule(StartRestModule(this))
        .appComponent(MirandaApplication.graph)
        .build()

    val disposables: CompositeDisposable = CompositeDisposable()

    @Inject
    lateinit var presenter: StartRestPresenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        component.inject(this)
        presenter.init()
        presenter.geRestTime()
        requireView().send.setOnClickListener { presenter.finishRest() }
    }

    override fun onRestTime(startedAt: Long, duration: Int) {
        // startedAt is compared with currentTimeMillis / 1000, so it is in epoch seconds, and 0
        // means no start time. Example: started 100 s ago with a duration of 600 leaves 500
        // seconds.
        var time: Long = when (startedAt) {
            0L -> 0
            else -> {
                val timeNow = System.currentTimeMillis() / 1000
                val timeBetween = abs(startedAt - timeNow)
                duration - timeBetween
            }
        }

        disposables.add(
            Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // At zero or below, including when elapsed time is larger than duration,
                        // each tick shows the end text and stops decrementing. Otherwise 125
                        // becomes 124 and prints 02:04.
                        if (time <= 0) {
                            requireView().timer.text = getString(R.string.time_end)
                        } else {
                            --time
                            val minutes = time / 60
                            val seconds = time - (minutes * 60)
                            requireView().timer.text = String.format("%02d:%02d", minutes, seconds)
                        }
                    },
                    {}
                )
        )
    }

    override fun onCloseScreen() {
        activity!!.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes every ticker started by onRestTime; without this, each one would keep firing.
        disposables.clear()
        presenter.onDestroy()
    }
}
