/*
 * Runs the screen for creating, editing and removing a saved destination template. A view binds
 * through bindView, then reports user actions (map point, address pick, name, radius, anti-sector
 * flag) back to the presenter. In edit mode those actions change the held template directly and
 * reveal the save button. In create mode they build up location, currentAddress, name and
 * antiSector until a save builds a new model. Network results are written into
 * localStorage.templates, and the cell ids are recalculated before the screen closes.
 */
package valvatra.mirandakotlin.ui.home.templatemap

import android.content.Context

import javax.inject.Inject

import valvatra.data.LocalStorageImpl
import valvatra.data.models.templateDestinationEntity
import valvatra.data.models.templateDestinationModel
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.MirandaApi
import valvatra.mirandakotlin.SearchApi
import valvatra.mirandakotlin.core.entities.Location
import valvatra.mirandakotlin.core.entities.TemplateDestinationModel
import valvatra.mirandakotlin.core.extensions.writeCellIdsToTemplates
import valvatra.mirandakotlin.core.getways.repositories.SharedPrefManager
import valvatra.mirandakotlin.extension.isErrorCode
import valvatra.mirandakotlin.models.Address
import valvatra.mirandakotlin.models.StreetLocation
import valvatra.mirandakotlin.ui.bases.BasePresenter
import valvatra.mirandakotlin.ui.home.SectorState

class EditTemplatePresenter @Inject constructor(
        internal val localStorage: LocalStorageImpl,
        private val searchApi: SearchApi,
        private val mirandaApi: MirandaApi,
        internal val context: Context,
        private val sharedPrefManager: SharedPrefManager) : BasePresenter() {

    /**
     * Nullable so that late network callbacks after unbindView do nothing through view?.
     */
    private var view: EditTemplateView? = null

    /**
     * Last point chosen on the map. It is set by checkStartAddress, onGetAddress and onAddress.
     */
    var location: Location? = null

    /**
     * Null in create mode. In edit mode this same object is changed in place by each user action
     * and then sent to the API.
     */
    private var template: TemplateDestinationModel? = null

    internal var currentAddress: Address? = null

    /**
     * Если true, значит пользователь что-то отредактировал и кнопка сохранить отобразилась
     */
    internal var isChanged = false

    /**
     * Kept separately because in create mode there is no template to hold the name until save.
     */
    private var name: String? = null

    private var antiSector: Boolean? = null


    /**
     * Presenter fields survive unbind, so binding again restores the earlier edits. The address,
     * name and anti-sector values shown later override the template's values, and isChanged brings
     * the save button back.
     */
    fun bindView(view: EditTemplateView, template: TemplateDestinationModel?, address: Address?) {
        this.view = view
        this.template = template
        currentAddress = address

        // Must run first: it fills location, which the reverse lookup below depends on.
        checkStartAddress()
        getTemplates()

        if (template != null) {
            view.showName(template.name)
            view.showRadius(template.radius)
            view.showAddress(template.addressName)
            antiSector = template.antiSector

            if (isChanged) view.showSaveButton()
        }

        currentAddress?.let { view.showAddress(it.displayName) }
        name?.let { view.showName(it) }

        // A brand-new template with no picked address gets its address by looking up the start
        // location.
        if (this.template == null && currentAddress == null) {
            location?.let { onGetAddress(it) }
        }

        antiSector?.let { view.checkAntiSector(it) }
    }

    /**
     * Start point priority: the picked address, then the template's location, then the last stored
     * device location. The last fallback requires localStorage.lastLocation to be non-null.
     */
    private fun checkStartAddress() {
        val location = currentAddress?.location?.run { Location(lat, lng) }
            ?: template?.location
            ?: Location(localStorage.lastLocation!!.latitude, localStorage.lastLocation!!.longitude)

        view?.moveStartPosition(location)
        this@EditTemplatePresenter.location = location
    }

    private fun getTemplates() {
        // Shows every other stored template. The edited one is excluded by id; with no template,
        // the id comparison is against null.
        view?.showTemplates(templateDestinationModel.asListMapper().invoke(localStorage.templates.filter { it.id != template?.id }))
    }

    fun unbindView() {
        disposables.clear()
        view = null
    }

    /**
     * Skips the lookup when the point equals the template's saved location, so opening an
     * unchanged template does not mark it as edited.
     */
    fun onGetAddress(location: Location) {
        this.location = location

        if (template?.location == location) return

        disposables.add(searchApi.address(location.lat, location.lng).execute {
            onStart { view?.showGetAddressProgress() }
            onSuccess {
                // An empty result falls back to a placeholder address labelled point_on_map at the
                // tapped coordinates. Otherwise the first match is used.
                currentAddress = if(it.data.isEmpty())
                    Address( "", context.getString(R.string.point_on_map), "", StreetLocation(location.lat, location.lng))
                else
                    it.data[0]

                view?.showAddress(currentAddress!!)

                template?.let {
                    // Only a real move changes the template. The same coordinates leave isChanged
                    // and the save button as they were.
                    if (it.location != currentAddress!!.location.toLocation()) {
                        isChanged = true

                        it.addressName = currentAddress!!.displayName
                        it.location = currentAddress!!.location.toLocation()

                        view?.showSaveButton()
                    }
                }
            }
            onError {
                view?.showNetworkError()

                // On failure the point is still usable: the same placeholder address is set as for
                // an empty result.
                currentAddress = Address( "", context.getString(R.string.point_on_map), "", StreetLocation(location.lat, location.lng))
                view?.showAddress(currentAddress!!)
            }
        })
    }


    fun onNameChanged(name: String) {
        this.name = name

        template?.let {
            it.name = name
        }

        isChanged = true

        template?.let {
            it.name = name

            view?.showSaveButton()
        }
    }

    /**
     * An address picked from search replaces both location and currentAddress. It counts as an
     * edit only when a template exists.
     */
    fun onAddress(address: Address) {
        location = address.location.toLocation()
        currentAddress = address

        template?.let {
            isChanged = true

            it.addressName = address.displayName
            it.location = address.location.toLocation()

            view?.showSaveButton()
        }
    }

    /**
     * An existing template only gets the radius copied in before the edit call. A new one needs
     * currentAddress and name to be set, and a null antiSector becomes false.
     */
    fun onSaveClick(radius: Int) {
        if (template != null) {
            template?.radius = radius

            saveTemplate()
        } else {
            template = TemplateDestinationModel(
                id = "",
                addressName = currentAddress!!.displayName,
                name = name!!,
                location = currentAddress!!.location.toLocation(),
                radius = radius,
                antiSector = antiSector == true)
            createTemplate()
        }
    }

    private fun createTemplate() {
        disposables.add(mirandaApi.createTemplateDestination(template!!).execute {
            onStart { view?.showSaveProgress(show = true) }
            onSuccess {
                // The server response is turned into a storage entity and added to the stored
                // list. The whole list then gets its cell ids recalculated at the configured
                // resolution.
                val templates = templateDestinationEntity.invoke(it.data)

                localStorage.templates = localStorage.templates.toMutableList().apply {
                    add(templates)

                    // Пересчитываем ячейки
                }.writeCellIdsToTemplates(getResolutionH3())

                view?.closeScreen()
            }
            onError {
                view?.showSaveProgress(show = false)

                // The count_limit_exceeded error code shows the sector limit message; any other
                // failure shows the generic network error.
                if (it.isErrorCode("count_limit_exceeded"))
                    view?.onError(R.string.error_sector_limit)
                else
                    view?.showNetworkError()
            }
        })
    }

    private fun saveTemplate() {
        disposables.add(mirandaApi.editTemplateDestination(template!!).execute {
            onStart { view?.showSaveProgress(show = true) }
            // onComplete is used because the edit call gives back no model.
            onComplete {
                // т.к. API обновления не возвращает обновленную модель шаблона, будет сохраняем обновленную модель вручную
                val templates = localStorage.templates.toMutableList()
                val index = templates.indexOfFirst { it.id == template?.id }
                // The stored entry is replaced by id, and its local checked flag is copied over.
                // If no stored entry matches, storage stays as it was, but the screen still
                // closes.
                if (index >= 0) {
                    val checked = templates[index].checked
                    templates[index] = templateDestinationEntity.invoke(template!!).also {
                        it.checked = checked
                    }
                    localStorage.templates = templates.writeCellIdsToTemplates(getResolutionH3())
                }

                view?.closeScreen()
            }
            onError {
                view?.showSaveProgress(show = false)
                view?.showNetworkError()
            }
        })
    }

    /**
     * The radius value itself is read only at save time. This call just flags the edit in edit
     * mode.
     */
    fun onRadiusChanged() {
        template?.let {
            isChanged = true
            view?.showSaveButton()
        }
    }

    fun onRemoveClick() {
        // Needs an existing template. The local copy is removed only after the server confirms.
        disposables.add(mirandaApi.removeTemplateDestination(template!!.id).execute {
            onStart { view?.showRemoveProgress(show = true) }
            onComplete {
                localStorage.templates = localStorage.templates.filter { it.id != template!!.id }

                view?.closeScreen()
            }
            onError {
                view?.showNetworkError()
                view?.showRemoveProgress(show = false)
            }
        })
    }

    interface EditTemplateView {

        fun showAddress(address: Address)

        fun showGetAddressProgress()

        fun showNetworkError()

        fun showTemplates(templates: List<TemplateDestinationModel>)

        fun showSaveProgress(show: Boolean)

        fun closeScreen()

        fun onError(messageId: Int)

        fun moveStartPosition(location: Location)

        /**
         * Overload taking a plain display name, used when showing a template's stored addressName.
         */
        fun showAddress(address: String?)

        fun showSaveButton()

        fun showName(name: String)

        fun showRadius(radius: Int)

        fun checkAntiSector(state: Boolean)

        fun showRemoveProgress(show: Boolean)
    }

    /**
     * In edit mode the save button is shown, but isChanged is not set.
     */
    fun onAntiSectorChange(checked: Boolean) {
        antiSector = checked

        template?.let {
            it.antiSector = checked

            view?.showSaveButton()
        }
    }

    private fun getResolutionH3(): Int {
        // Resolution for writeCellIdsToTemplates. It comes from the stored string
        // sending_round_resolution and is 8 when that key is absent. Integer.parseInt throws on a
        // non-numeric value.
        return Integer.parseInt(sharedPrefManager.getString("sending_round_resolution") ?: "8")
    }

    /**
     * Creates a template directly from a SectorState. Address, name and radius must be non-null;
     * the radius is converted with toInt.
     */
    fun onCreateSector(state: SectorState) {
        template = TemplateDestinationModel(
            id = "",
            addressName = state.address!!.displayName,
            name = state.name!!,
            location = state.address!!.location.toLocation(),
            radius = state.radius!!.toInt(),
            antiSector = state.antisector)
        createTemplate()
    }
}
