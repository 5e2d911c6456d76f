/*
 * Holds an Address in LiveData that stays empty until something posts one.
 */
package valvatra.mirandakotlin.ui.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import valvatra.mirandakotlin.models.Address

class SharedTemplateVIewModel: ViewModel() {

    val addressLD = MutableLiveData<Address>()

}
