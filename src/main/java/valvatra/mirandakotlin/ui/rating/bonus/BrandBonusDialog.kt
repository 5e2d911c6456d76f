/*
 * Shows a dialog about a vehicle-branding bonus, with description and additional text read from
 * shared preferences and passed through the translator, plus buttons to open a details link, place
 * a call or close. The theme is chosen from isDarkTheme when the superclass is constructed, and
 * onCreate fills the text before wiring the buttons.
 */
package valvatra.mirandakotlin.ui.rating.bonus

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.VehicleBranding
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl
import valvatra.mirandakotlin.internal.TranslateManagerImpl
import valvatra.mirandakotlin.utils.PhoneUtil

class BrandBonusDialog(
    context: Context,
    val bonus: VehicleBranding,
    val translateManager: TranslateManagerImpl,
    val sharedPreferences: SharedPrefManagerImpl,
    isDarkTheme: Boolean
) : Dialog(context, if (isDarkTheme) R.style.DarkTheme_Transparent else R.style.AppTheme_Transparent) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set first, because setData and addClickListeners look up views in it.
        setContentView(R.layout.dialog_brand_bonus)
        setData()
        addClickListeners()
    }

    private fun addClickListeners() {
        findViewById<LinearLayout>(R.id.btnDetails).setOnClickListener {
            // The URL and phone number are read when the button is tapped, not when the dialog
            // opens.
            val url = sharedPreferences.getString("driver_notifications_suggest_branding_url")
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            context.startActivity(browserIntent)
        }
        findViewById<TextView>(R.id.btnCall).setOnClickListener {
            val phoneNumber = sharedPreferences.getString("driver_notifications_suggest_branding_phone_number")
            context.startActivity(PhoneUtil.getCallIntent(phoneNumber))
        }
        findViewById<ImageView>(R.id.btnClose).setOnClickListener {
            dismiss()
        }
    }

    private fun setData() {
        val description =
            sharedPreferences.getString("driver_notifications_suggest_branding_text", "driver_notifications_suggest_branding_text")
        findViewById<TextView>(R.id.tvDescription).text =
            translateManager.translate(description, description)
                .replace(":max_value:", bonus.maxBonus.toString(), false)
        val additionalText = sharedPreferences.getString(
            "driver_notifications_suggest_branding_additional_text",
            "driver_notifications_suggest_branding_additional_text"
        )
        // The additional text gets no placeholder substitution.
        findViewById<TextView>(R.id.tvAdditionalText).text =
            translateManager.translate(additionalText, additionalText)
    }
}
