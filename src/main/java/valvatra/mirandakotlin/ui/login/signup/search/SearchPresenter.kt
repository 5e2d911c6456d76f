/*
 * Loads the option lists for a sign-up search screen and hands each one to the view through
 * onListLoaded. Cities, brands, models, colors, countries and vehicle types come from the
 * interactor, and each subscription is added to the shared disposables. Genders and years are
 * built locally. checkError turns a failed load into a message or a string resource for the view.
 */
package valvatra.mirandakotlin.ui.login.signup.search

import android.content.SharedPreferences
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Calendar
import javax.inject.Inject
import valvatra.data.exeption.SignUpException
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.Gender
import valvatra.mirandakotlin.core.SelectableItem
import valvatra.mirandakotlin.core.YearCar
import valvatra.mirandakotlin.core.getways.repositories.LocalStorage
import valvatra.mirandakotlin.core.interactors.utax.SignUpInteractor
import valvatra.mirandakotlin.ui.bases.BasePresenter

class SearchPresenter
@Inject
internal constructor(
        val view: SearchSignInView,
        val interactor: SignUpInteractor,
        val sharedPreferences: SharedPreferences,
        val localStorage: LocalStorage
) : BasePresenter() {

    // Two fixed entries with ids "1" and "2", both unchecked at first. getGenderList passes this
    // same list instance on every call.
    val genderList =
            arrayListOf(Gender("1", Gender.GenderState.MALE.nameGender, SelectableItem.State.UNCHECKED_ITEM, Gender.GenderState.MALE),
                    Gender("2", Gender.GenderState.FEMALE.nameGender, SelectableItem.State.UNCHECKED_ITEM, Gender.GenderState.FEMALE))

    fun getCities() {
        disposables.add(interactor.getCities().execute {
            // Sorted by name in ascending order; sortedBy keeps equal names in their received
            // order.
            onSuccess { view.onListLoaded(ArrayList(it.sortedBy { it.name }.toMutableList())) }
            onError { checkError(it) }
        })
    }

    fun getGenderList() = view.onListLoaded(genderList)

    fun getBrandList() {
        disposables.add(interactor.getBrands().execute {
            onSuccess { view.onListLoaded(ArrayList(it.sortedBy { it.name })) }
            onError { checkError(it) }
        })
    }

    // The id is passed straight to the interactor to choose which models to load.
    fun getModelList(id: Long) {
        disposables.add(interactor.getModels(id = id).execute {
            onSuccess { view.onListLoaded(ArrayList(it.sortedBy { it.name })) }
            onError { checkError(it) }
        })
    }

    fun getColorList() {
        disposables.add(interactor.getColorList().execute {
            onSuccess { view.onListLoaded(ArrayList(it.sortedBy { it.name })) }
            onError { checkError(it) }
        })
    }

    fun getCountyList() {
        disposables.add(interactor.getCountryList().execute {
            onSuccess {
                // Countries keep the interactor's order, unlike the name-sorted lists above.
                view.onListLoaded(ArrayList(it.toMutableList()))
            }

            onError { checkError(it) }
        })
    }

    fun getVehicleTypes(id: Long) {
        disposables.add(interactor.getVehicleTypes(id).execute{
            onSuccess { view.onListLoaded(ArrayList(it.toMutableList())) }
            onStart { }
            onError { }
        })
    }

    // No connection, timeout and unresolved host all map to one internet-error resource. A
    // SignUpException passes its own message. Any other error passes message.toString(), which
    // yields "null" when there is no message.
    fun checkError(error: Throwable) {
        when (error) {
            is SignUpException -> view.onError(error.message)
            is ConnectException, is SocketTimeoutException, is UnknownHostException -> view.onError(R.string.internet_error)
            else -> view.onError(error.message.toString())
        }

    }

    // Years from 1991 up to the current year, ids starting at 0
    fun getYearList() {
        val list = ArrayList<YearCar>()
        val yearStart = 1991
        // Calendar.getInstance reads the year in the default time zone.
        val yearEnd = Calendar.getInstance().get(Calendar.YEAR)
        // The count includes the current year. Each id equals the offset, so offset 2 gives id 2
        // and year "1993".
        repeat(yearEnd - yearStart + 1) {
            val yearId = it.toLong()
            val year = yearStart.plus(it).toString()
            list.add(YearCar(yearId, year, SelectableItem.State.ITEM))
        }

        view.onListLoaded(list)
    }

}
