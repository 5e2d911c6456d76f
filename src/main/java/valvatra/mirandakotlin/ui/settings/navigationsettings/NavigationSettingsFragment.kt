/*
 * Settings screen where the user picks a default navigation app among activities that can open a
 * geo URI. onViewCreated opens the "navigation_pref" preferences, wires up the list and fills it
 * from getApps, which marks the app whose package matches the stored default. Each selection
 * change from AppsAdapter writes that app's package and activity class names to the preferences,
 * or empty strings when it is unchecked.
 */
package valvatra.mirandakotlin.ui.settings.navigationsettings

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import valvatra.data.AppSettingsStorage
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.ToolbarFragment
import valvatra.mirandakotlin.models.App
import valvatra.mirandakotlin.ui.bases.internet.BaseNotificationFragment

class NavigationSettingsFragment : BaseNotificationFragment(), ToolbarFragment {

    private var pref: SharedPreferences? = null
    override fun title(): String {
        return getString(R.string.title_navigator_settings)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_navigation_settings, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must come before setItems: getApps reads the saved default through pref, and while
        // pref is still null no row starts checked.
        pref = context?.getSharedPreferences("navigation_pref", Context.MODE_PRIVATE)
        initRecyclerView()
        adapter.setItems(getApps())
    }

    /**
     * The adapter is built with the fragment, before pref exists. The callback reads pref only
     * when it runs, and the safe calls skip the writes while pref is null.
     */
    private val adapter: AppsAdapter =
        AppsAdapter { app ->
            if (app.checked)
            {
                pref?.edit()?.let { editor ->
                    editor.putString("default_navigator_package_name", app.packageName).apply()
                }
                pref?.edit()?.let { editor ->
                    editor.putString("default_navigator_class_name", app.className).apply()
                }
            }
            else
            {
                pref?.edit()?.let { editor ->
                    editor.putString("default_navigator_package_name", "").apply()
                }
                pref?.edit()?.let { editor ->
                    editor.putString("default_navigator_class_name", "").apply()
                }
            }
        }

    private fun getApps(): List<App> {
        val blackMapList: List<String> = AppSettingsStorage.blackMapList

        val apps: MutableList<App> = ArrayList()
        // Any activity able to open a geo URI is offered as a navigator
        val uri = Uri.parse("geo:25.05,25.02?q=50.45,53.44")
        val mapCall = Intent(Intent.ACTION_VIEW, uri)
        val packageManager: PackageManager = activity!!.packageManager
        // MATCH_DEFAULT_ONLY limits the results to activities that accept implicit intents in the
        // default category.
        val info: List<ResolveInfo> = packageManager.queryIntentActivities(mapCall, PackageManager.MATCH_DEFAULT_ONLY)
        var tmpName: CharSequence
        var tmpPkgName: String
        var tmpIcon: Drawable
        var tmpActClassName: String
        val defaultPackageName = pref?.getString("default_navigator_package_name", "")

        for (i in info)
        {
            // Entries without activityInfo have no package or class name to store, so they are
            // skipped.
            if (i.activityInfo == null)
            {
                continue
            }

            tmpName = i.loadLabel(packageManager)
            tmpPkgName = i.activityInfo.packageName
            tmpIcon = i.loadIcon(packageManager)
            tmpActClassName = i.activityInfo.name

            // An app is dropped if its package name contains any blackMapList entry as a
            // substring; for example, an entry "maps" would exclude every package with "maps"
            // anywhere in its name.
            if (blackMapList.none { tmpPkgName.contains(it) })
            {
                val app = App(
                    name = tmpName.toString(),
                    icon = tmpIcon,
                    packageName = tmpPkgName,
                    className = tmpActClassName,
                    checked = (tmpPkgName == defaultPackageName)
                )
                apps.add(app)
            }
        }
        return apps
    }

    private fun initRecyclerView() {
        // requireView throws unless the view already exists, and onViewCreated is where this is
        // called.
        val rvNavigationSettings = requireView().findViewById<RecyclerView>(R.id.rvNavigationSettings)
        rvNavigationSettings.layoutManager = LinearLayoutManager(context)
        rvNavigationSettings.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )
        rvNavigationSettings.adapter = adapter
    }
}
