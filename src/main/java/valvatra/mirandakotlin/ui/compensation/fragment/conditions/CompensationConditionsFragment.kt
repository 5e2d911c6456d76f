/*
 * Screen that shows the compensation conditions as a message text plus a list of condition lines.
 * The presenter is injected in onCreate, bound once the view exists and unbound when the view is
 * destroyed. While it is bound, it pushes text through setConditionMessage and setConditions,
 * which this fragment forwards to the TextView and the list adapter.
 */
package valvatra.mirandakotlin.ui.compensation.fragment.conditions

import android.os.Bundle
import android.view.View
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_compensation_conditions.*
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.di.components.CompensationConditionsComponent
import valvatra.mirandakotlin.ui.basenavigation.BaseNavigationFragment

class CompensationConditionsFragment : BaseNavigationFragment(R.layout.fragment_compensation_conditions),
    CompensationConditionsView {

    companion object {

        const val TAG = "CompensationConditionsFragment"

        fun newInstance(): CompensationConditionsFragment {
            return CompensationConditionsFragment()
        }
    }

    @Inject
    lateinit var presenter: CompensationConditionsPresenter

    private val adapter = CompensationConditionsAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CompensationConditionsComponent.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is attached before bind because the presenter fills the list at once during
        // bind.
        rvConditions.adapter = adapter
        presenter.bind(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.unbind()
    }

    override fun setConditionMessage(message: String) {
        tvConditionsMessage.text = message
    }

    override fun setConditions(conditions: List<String>) {
        adapter.setItems(conditions)
    }
}
