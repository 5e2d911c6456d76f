/*
 * Entry screen for a loyalty card that sets the toolbar title and wires two taps: tvHaveFishka
 * follows the navigation action to the sign-in screen, and tvSignUp hands a fixed web address to
 * whatever app handles ACTION_VIEW.
 */
package valvatra.mirandakotlin.ui.discounts.fishka

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.ui.bases.BaseFragment

class FishkaFragment : BaseFragment() {

    override fun getLayoutId(): Int =
        R.layout.fragment_fishka

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbarProvider?.setTitle(getString(R.string.discount) + " OKKO")
        requireView().findViewById<TextView>(R.id.tvHaveFishka).setOnClickListener {
            navigate(R.id.action_fishkaFragment_to_signInFishkaFragment)
        }
        requireView().findViewById<TextView>(R.id.tvSignUp).setOnClickListener {
            // startActivity throws ActivityNotFoundException if no installed app can view the
            // address.
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://myfishka.com/838")
                )
            )
        }
    }
}
