/*
 * Requests the permissions needed to take photos and runs the action only when every one of them
 * is granted. Camera is always requested; external storage write is added below Android N. A
 * denial is filtered out silently, while an error shows a short toast.
 */
@file:JvmName("PermissionsKt")

package valvatra.mirandakotlin.utils

import android.Manifest
import android.os.Build
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.tbruyelle.rxpermissions2.RxPermissions
import valvatra.mirandakotlin.R

fun Fragment.requestPhotoPermission(request: () -> Unit) = requireActivity().requestPhotoPermission(request)

fun FragmentActivity.requestPhotoPermission(request: () -> Unit) {
    val permissions = mutableListOf(Manifest.permission.CAMERA)
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    val rxPermissions = RxPermissions(this)
    rxPermissions
        .requestEachCombined(*permissions.toTypedArray())
        .filter { it.granted }
        .subscribe({ request() }) {
            Toast.makeText(this@requestPhotoPermission, R.string.mistake, Toast.LENGTH_SHORT).show()
        }
}
