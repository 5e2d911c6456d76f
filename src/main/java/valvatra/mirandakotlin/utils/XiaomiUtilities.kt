/*
 * Detects MIUI and checks its extra app-ops through hidden Android APIs reached by reflection, and
 * builds the intent that opens MIUI's permission editor for this app. Every reflective step sits
 * in a try, so a missing class or method gives a fixed answer instead of an exception. The three
 * calls hold no state and need no order.
 */
package valvatra.mirandakotlin.utils

import android.annotation.SuppressLint
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.os.Binder

/**
 * MIUI keeps its own permissions (for example 10020 and 10021, starting activities from the
 * background) as extra app-ops that only its permission editor can grant.
 */
object XiaomiUtilities {

    @SuppressLint("PrivateApi")
    fun isMIUI(): Boolean = try {
        // SystemProperties is a hidden class, so it is found by name; a null or empty property, or
        // any reflection failure, means not MIUI.
        val systemProperties = Class.forName("android.os.SystemProperties")
        val name = systemProperties.getMethod("get", String::class.java).invoke(null, "ro.miui.ui.version.name") as String?
        !name.isNullOrEmpty()
    } catch (e: Exception) {
        false
    }

    fun isCustomPermissionGranted(permission: Int, context: Context): Boolean = try {
        val manager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        // The overload that takes a numeric op is hidden, so it is looked up by reflection;
        // checkOpNoThrow answers a mode instead of throwing.
        val method = AppOpsManager::class.java.getMethod(
            "checkOpNoThrow", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java
        )
        // Outside an incoming binder call, getCallingUid returns this process's own uid, so the
        // check is for this app; only MODE_ALLOWED counts as granted.
        method.invoke(manager, permission, Binder.getCallingUid(), context.packageName) == AppOpsManager.MODE_ALLOWED
    } catch (e: Exception) {
        // When reflection fails, the permission is reported as granted, not denied.
        true
    }

    /**
     * The MIUI permission editor for this app, or null when there is none to open.
     */
    fun permissionManagerIntent(context: Context): Intent? {
        val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
            .setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity")
            .putExtra("extra_pkgname", context.packageName)
        // Where no activity handles the intent, as on other Android builds, the result is null
        // instead of an intent whose start would throw ActivityNotFoundException.
        return if (intent.resolveActivity(context.packageManager) != null) intent else null
    }
}
