/*
 * Runs address searches through SearchApi for the bound view, using the city id read from
 * SharedPreferences. It reports progress, results or failure back through SearchAddressView.
 * Requests are held in the base class's disposables until unbindView clears them.
 */
package valvatra.mirandakotlin.ui.home.searchaddress

import android.content.SharedPreferences
import javax.inject.Inject
import valvatra.mirandakotlin.SearchApi
import valvatra.mirandakotlin.models.Address
import valvatra.mirandakotlin.ui.bases.BasePresenter

class SearchAddressPresenter @Inject constructor(
    private val searchApi: SearchApi,
    private val storage: SharedPreferences
) : BasePresenter() {

    private var view: SearchAddressView? = null
    /**
     * Read once when the presenter is constructed, so a later change to CITY_ID is not seen by
     * this instance.
     */
    private val city = storage.getString("CITY_ID", "")!!

    fun bindView(view: SearchAddressView) {
        this.view = view
    }

    interface SearchAddressView {
        fun showAddresses(data: List<Address>)
        fun showProgress()
        fun showError()
    }

    /**
     * Searches in "fuzzy" mode, narrowed by streetId when it is not null. The view callbacks use
     * safe calls, so they are skipped once unbindView has run.
     */
    fun onSearchAddress(text: String, streetId: String?) {
        disposables.add(searchApi.address(city, text, "fuzzy", streetId)
            .execute {
                onStart {
                    view?.showProgress()
                }
                onSuccess {
                    view?.showAddresses(it.data)
                }
                onError {
                    view?.showError()
                }
            })
    }

    fun unbindView() {
        // Clearing first drops in-flight requests before the view reference is released.
        disposables.clear()
        view = null
    }
}
