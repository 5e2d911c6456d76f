/*
 * Adds the dialog with a commit that tolerates state loss, but only when no DialogFragment is
 * already registered under the same tag.
 */
package valvatra.mirandakotlin.extension

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

fun DialogFragment.showAllowingStateLoss(manager: FragmentManager, tag: String?) {
    (manager.findFragmentByTag(tag) as? DialogFragment)
        ?: manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
}
