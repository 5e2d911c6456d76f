/*
 * Lets the user type a number, enables the confirm button once it has at least 10 characters, and
 * passes the text to the presenter. The presenter reports back through the SignInFishkaView
 * methods below: it toggles the progress spinner, shows a red error state or a toast, or navigates
 * to the discounts list with the returned balance. The Dagger component is built when the fragment
 * is constructed and injects the presenter in onCreate. The presenter is bound in onViewCreated
 * and unbound in onDestroyView.
 */
package valvatra.mirandakotlin.ui.discounts.signinfishka

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_sign_in_fishka.*
import valvatra.data.models.utax.GasStationCompany
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.di.components.DaggerSignInFishkaComponent
import valvatra.mirandakotlin.di.components.SignInFishkaComponent
import valvatra.mirandakotlin.di.modules.SignInFishkaModule
import valvatra.mirandakotlin.extension.getColorFromAttr
import valvatra.mirandakotlin.ui.bases.BaseFragment
import valvatra.mirandakotlin.utils.KeyboardUtil

// Minimum number of characters before the confirm button is enabled
private const val MIN_NUMBER_COUNT = 10

class SignInFishkaFragment : BaseFragment(), SignInFishkaPresenter.SignInFishkaView {

    /**
     * This is built with the fragment instance from the application-wide graph, so
     * MirandaApplication.graph must already exist when the fragment is created.
     */
    private val component: SignInFishkaComponent = DaggerSignInFishkaComponent.builder()
            .signInFishkaModule(SignInFishkaModule())
            .appComponent(MirandaApplication.graph)
            .build()

    @Inject
    lateinit var presenter: SignInFishkaPresenter

    override fun getLayoutId(): Int = R.layout.fragment_sign_in_fishka

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs here so the lateinit presenter is set before onViewCreated uses it.
        // Touching it earlier would throw UninitializedPropertyAccessException.
        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        etNumber.requestFocus()
        KeyboardUtil.openKeyboard(requireContext())
        // Presenter callbacks go through a nullable view, so they do nothing until this binding is
        // made.
        presenter.bindView(this)
        addClickListener()
        addTextListener()
    }

    private fun addTextListener() {
        etNumber.addTextChangedListener(object : TextWatcher {
            // Every edit clears the error styling that showWrongNumberMessage applies and
            // re-checks the length. For example, 9 characters keeps confirm disabled and 10
            // enables it.
            override fun afterTextChanged(s: Editable) {
                tvNumberTitle.text = getString(R.string.enter_phone_or_number)
                tvNumberTitle.setTextColor(requireContext().getColorFromAttr(R.attr.primTextColor))
                etNumber.setBackgroundResource(R.drawable.bg_edit_text)
                etNumber.setTextColor(requireContext().getColorFromAttr(R.attr.primTextColor))
                tvConfirm.isEnabled = s.length >= MIN_NUMBER_COUNT
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    private fun addClickListener() {
        tvConfirm.setOnClickListener {
            // The raw text is sent as typed, without trimming or format checks; the presenter's
            // facade decides whether it is valid.
            presenter.onConfirmClick(etNumber.text.toString())
        }
    }

    override fun showWrongNumberMessage() {
        tvNumberTitle.text = getString(R.string.phone_or_number_wrong)
        tvNumberTitle.setTextColor(requireContext().getColorFromAttr(R.attr.mainRedColor))
        etNumber.setBackgroundResource(R.drawable.bg_edit_text_error)
        etNumber.setTextColor(requireContext().getColorFromAttr(R.attr.mainRedColor))
        // The button stays disabled until the user edits the field again, because afterTextChanged
        // is the only place that re-enables it.
        tvConfirm.isEnabled = false
    }

    override fun showNetworkErrorMessage() {
        Toast.makeText(requireContext(), R.string.network_error, Toast.LENGTH_SHORT).show()
    }

    override fun showConfirmProgress(show: Boolean) {
        // INVISIBLE keeps the button's layout space while the spinner shows, so the layout does
        // not jump; the spinner uses GONE and takes no space when hidden.
        tvConfirm.visibility = if (show) View.INVISIBLE else View.VISIBLE
        pbConfirm.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * The balance is passed as a string argument, so 12.5 becomes "12.5".
     */
    override fun openDiscountsScreen(balance: Double) {
        navigate(
            SignInFishkaFragmentDirections
                .actionSignInFishkaFragmentToListDiscountsFragment(GasStationCompany.OKKO)
                .setBalance(balance.toString())
        )
    }

    override fun onStop() {
        super.onStop()
        // This closes the keyboard that onViewCreated opened, so it does not stay on screen after
        // the fragment leaves.
        KeyboardUtil.hideKeyboard(etNumber)
    }

    override fun onDestroyView() {
        // Unbinding before super clears the pending subscriptions and nulls the view, so late
        // callbacks cannot touch the destroyed views.
        presenter.unbindView()
        super.onDestroyView()
    }

}
