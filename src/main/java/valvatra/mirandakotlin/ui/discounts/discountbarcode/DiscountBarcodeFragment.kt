/*
 * Shows a discount number as text, and as an image Glide loads from number.generateQrCode(), at
 * full screen brightness. The number, balance and company are read lazily from the navigation
 * arguments. onViewCreated saves the window brightness before forcing it to 1f, and onDestroyView
 * writes the saved value back and clears the keep-screen-on flag. For GasStationCompany.BVS the
 * prompts and bonus line are hidden and the title is replaced.
 */
package valvatra.mirandakotlin.ui.discounts.discountbarcode

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import valvatra.data.models.utax.GasStationCompany
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.extension.toStringWithoutZeroAndTwoSign
import valvatra.mirandakotlin.ui.bases.BaseFragment
import valvatra.mirandakotlin.utils.generateQrCode

class DiscountBarcodeFragment : BaseFragment() {

    /**
     * Each argument is parsed from the bundle on first read; requireArguments throws
     * IllegalStateException if the fragment was opened without arguments.
     */
    private val number: String by lazy {
        DiscountBarcodeFragmentArgs.fromBundle(requireArguments()).number
    }
    private val balance: String by lazy {
        DiscountBarcodeFragmentArgs.fromBundle(requireArguments()).balance
    }
    private val gasStation: GasStationCompany by lazy {
        DiscountBarcodeFragmentArgs.fromBundle(requireArguments()).gasStation
    }
    private var startBrightness = 0f


    override fun getLayoutId(): Int =
        R.layout.fragment_discount_barcode

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.tvNumber).text = number
        drawBarCode()
        // This must be read before setBrightness(1f): reading it afterwards would save 1f, and the
        // screen would stay at full brightness on exit.
        startBrightness = requireActivity().window.attributes.screenBrightness
        setBrightness(1f)
        showCountBonuses()
        checkGasStation()
    }

    private fun showCountBonuses() {
        requireView().findViewById<TextView>(R.id.tvBonus).text =
            getString(
                R.string.okko_bonus_amount, balance.toDouble().toStringWithoutZeroAndTwoSign()
            )
    }

    private fun setBrightness(value: Float) {
        val window = requireActivity().window
        val layoutParams = window.attributes
        layoutParams.screenBrightness = value
        window.attributes = layoutParams
        // The flag is added on every call, the restore in onDestroyView included, which is why
        // onDestroyView clears it straight afterwards.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun drawBarCode() {
        Glide.with(this)
            .load(number.generateQrCode())
            .into(requireView().findViewById<ImageView>(R.id.ivNumber))
    }

    private fun checkGasStation() {
        // This runs after showCountBonuses, so for BVS the bonus text is set first and then
        // hidden.
        if (gasStation == GasStationCompany.BVS) {
            requireView().findViewById<TextView>(R.id.tvTopPrompt).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvBottomPrompt).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvTitle).text =
                getString(R.string.scan_bvs_qr_code_text)
            requireView().findViewById<TextView>(R.id.tvBonus).visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        setBrightness(startBrightness)
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
