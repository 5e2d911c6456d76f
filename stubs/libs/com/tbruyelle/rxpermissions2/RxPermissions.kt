// Stand-in for com.github.tbruyelle:rxpermissions (no registry serves it): asks Android for the
// permissions through a headless fragment and emits one combined Permission.
package com.tbruyelle.rxpermissions2

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

data class Permission(val name: String, val granted: Boolean, val shouldShowRequestPermissionRationale: Boolean = false)

class RxPermissions private constructor(private val activity: () -> FragmentActivity, private val manager: () -> FragmentManager) {

    constructor(activity: FragmentActivity) : this({ activity }, { activity.supportFragmentManager })

    constructor(fragment: Fragment) : this({ fragment.requireActivity() }, { fragment.childFragmentManager })

    fun requestEachCombined(vararg permissions: String): Observable<Permission> = Observable.defer {
        val context = activity()
        val missing = permissions.filter { ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED }
        // If no permissions are passed, this emits one granted Permission, whereas RxPermissions
        // throws IllegalArgumentException.
        if (missing.isEmpty()) {
            Observable.just(Permission(permissions.joinToString(), true))
        } else {
            val fragment = manager().findFragmentByTag(TAG) as? RequestFragment
                ?: RequestFragment().also { manager().beginTransaction().add(it, TAG).commitNow() }
            fragment.request(missing.toTypedArray())
        }
    }

    class RequestFragment : Fragment() {
        private val results = PublishSubject.create<Permission>()

        fun request(permissions: Array<String>): Observable<Permission> {
            requestPermissions(permissions, REQUEST_CODE)
            return results.take(1)
        }

        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            if (requestCode != REQUEST_CODE) return
            val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            val rationale = permissions.any { shouldShowRequestPermissionRationale(it) }
            // The name lists only the permissions that were missing and asked for, whereas
            // RxPermissions combines every permission passed to requestEachCombined.
            results.onNext(Permission(permissions.joinToString(), granted, rationale))
        }
    }

    private companion object {
        const val TAG = "RxPermissions"
        const val REQUEST_CODE = 42
    }
}
