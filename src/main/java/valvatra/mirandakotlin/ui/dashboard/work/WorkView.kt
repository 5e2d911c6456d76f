/*
 * Declares the callbacks the work dashboard screen implements, so another component can push it
 * driver state and trip counts, errors, heat maps, map setup and driver location, online state,
 * sector templates and radius data. It also carries toggles for auto mode, filters, radius options
 * and the magnet modes. The interface fixes no call order.
 */
package valvatra.mirandakotlin.ui.dashboard.work

import valvatra.mirandakotlin.core.HeatMap
import valvatra.mirandakotlin.core.RadiusEntity
import valvatra.mirandakotlin.core.entities.DriverCabState
import valvatra.mirandakotlin.core.entities.FilterOrder
import valvatra.mirandakotlin.core.entities.TemplateDestinationEntity
import valvatra.mirandakotlin.core.utils.WithdrawalMessage

interface WorkView{
        fun onDriverCabState(driverCabState: DriverCabState)
        fun onTripsCount(size: Int, driverCabState: DriverCabState)
        /**
         * Two overloads: one takes a string resource id, the other ready text.
         */
        fun onError(resId: Int)
        fun onError(message: String)
        /**
         * The onOsm and onGoogle methods mirror each other, one set per map backend, each with an
         * isCenter flag.
         */
        fun onOsmDriverLocation(isCenter: Boolean)
        fun onMap(it: List<HeatMap>)
        fun onErrorDialog(internetError: Int)
        fun onEtherCount(sizeEther: Int)
        fun hideHomeKring()
        fun onAutoDisable()
        fun onAutoEnable()
        fun onFiltersEnabled()
        fun onFiltersDisabled()
        fun onRadiusOptionsEnabled()
        fun onRadiusOptionsDisabled()
        fun onMagnetWithoutAutocapture()
        fun onAutomatWithMagnetSimple()
        fun onMagnetAutocapture()
        fun showSimpleNotification(text: String)
        fun onEnableOnline()
        fun onProgressEnableOnline()
        fun onOsmHeatMap(list: List<HeatMap>)
        fun onOsmSetUpMap(isCenter: Boolean)
        fun onOsmMapInit()
        fun pauseOnline()
        fun onGoogleDriverLocation(isCenter: Boolean)
        fun onGoogleSetUpMap(isCenter: Boolean)
        fun onGoogleMapInit()
        fun onGpsBlock()
        fun onMagnetSettings()
        fun showTraffic(showTraffic: Boolean)
        fun onDriverSettingsSettings()
        fun hideFilter()
        fun onBalanceWarning(isBalanceRecommended: Boolean)
        fun showSectors(templates: List<TemplateDestinationEntity>)
        fun updateRadius(radiusEntity: RadiusEntity)
        /**
         * A caller that omits isSimpleRadius passes false; overriding implementations inherit this
         * default and cannot redeclare it.
         */
        fun showFilterRadius(filter: FilterOrder?, isSimpleRadius: Boolean = false)
        /**
         * Omitting isActive passes true.
         */
        fun showMagnetRadiusList(radiusList: List<RadiusEntity>, isActive: Boolean = true)
        fun showAutomatRadius(radius: Int)
        fun showNotAvailableRadius(strRes: Int)
        fun showRadiusProgress(show: Boolean)
        /**
         * Takes a Set, so duplicates are already collapsed by the equality of WithdrawalMessage.
         */
        fun showUnreadWithdrawalRedirects(redirects: Set<WithdrawalMessage>)
        fun openSelectWorkMode()
    }
