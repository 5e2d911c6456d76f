/*
 * Hosts the rest screens. A Dagger component tied to this activity is built when the object is
 * constructed, and onCreate injects the presenter from it. onCreate also sets up a back-navigation
 * toolbar, then reads the ScreenType passed in the launch intent to choose the toolbar title and
 * the fragment placed in the container.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.rest

import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import javax.inject.Inject

import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.di.components.DaggerRestComponent
import valvatra.mirandakotlin.di.components.RestComponent
import valvatra.mirandakotlin.di.modules.RestModule
import valvatra.mirandakotlin.ui.bases.internet.BaseNotificationActivity

class RestActivity : BaseNotificationActivity(), RestView {
    enum class ScreenType { REQUEST_REST, START_REST }

    companion object {
        const val EXTRA_START_REST = "extra_start_rest"
    }

    val component: RestComponent = DaggerRestComponent.builder()
        .restModule(RestModule(this))
        .appComponent(MirandaApplication.graph).build()

    @Inject
    lateinit var presenter: RestPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rest)
        // Injection runs after setContentView; the component itself already exists, built at field
        // initialisation with this activity passed to RestModule.
        component.inject(this)

        findViewById<Toolbar>(R.id.toolbar).navigationIcon = ContextCompat.getDrawable(applicationContext, R.drawable.ic_back)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { onBackPressed() }

        // The launcher must put a ScreenType under EXTRA_START_REST, because the cast to the
        // non-null ScreenType needs a value of that type.
        val type = intent?.extras?.getSerializable(EXTRA_START_REST) as ScreenType
        when (type) {
            ScreenType.REQUEST_REST -> {
                findViewById<TextView>(R.id.toolbarTitle).text = getString(R.string.request_for_rest)
                supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.container, RequestRestFragment())
                    .commit()
            }
            ScreenType.START_REST -> {
                findViewById<TextView>(R.id.toolbarTitle).text = getString(R.string.rest)
                supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.container, StartRestFragment())
                    .commit()
            }
        }
    }
}
