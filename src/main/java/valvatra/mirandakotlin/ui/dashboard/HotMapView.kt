/*
 * Operations a heat-map screen must support: map setup, driver location, heat-map points, sectors,
 * radius updates, radius options, online status and balance warnings. Setup, location and heat-map
 * calls come in two forms, one for Google Maps and one for the osmdroid map, so callers pick
 * whichever engine is in use.
 */
package valvatra.mirandakotlin.ui.dashboard

import valvatra.mirandakotlin.core.HeatMap
import valvatra.mirandakotlin.core.RadiusEntity
import valvatra.mirandakotlin.core.entities.TemplateDestinationEntity

/**
 * Интерфейс доступа к [HotMapFragment]
 */
interface HotMapView {

    fun hideDisableOnline()

    fun hideHomeKring()

    fun onErrorDisableOnline()

    fun onGoogleDriverLocation(isDriverOnline: Boolean)

    fun onGoogleSetUpMap(isDriverOnline: Boolean)

    fun showSectors(template: List<TemplateDestinationEntity>)

    fun onMap(heatMapPointsList: List<HeatMap>)

    fun onRadiusOptionsDisabled()

    fun onRadiusOptionsEnabled()

    fun onBalanceWarning(isBalanceRecommended: Boolean)

    fun onStatusDriver(isStatusOnline: Boolean)

    fun onOsmDriverLocation(isDriverOnline: Boolean)

    fun onOsmHeatMap(heatMapPointsList: List<HeatMap>)

    fun onOsmSetUpMap(isDriverOnline: Boolean)

    fun onProcessDisableWork()

    fun updateRadius(radiusEntity: RadiusEntity)

    fun onGoogleMapInit()

    fun onOsmMapInit()

}
