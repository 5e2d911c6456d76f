/*
 * Ready-made Mapper instances that convert core entities to view items and back. Each copies the
 * matching fields and fills the rest with fixed values. Any of them can be lifted with
 * asListMapper, so templateItemAdapterEntity.asListMapper() given null returns an empty list.
 */
package valvatra.mirandakotlin.ui

import valvatra.mirandakotlin.core.CornerRound
import valvatra.mirandakotlin.core.SkillGroup
import valvatra.mirandakotlin.core.SkillSchemeItem
import valvatra.mirandakotlin.core.SkillSchemeState
import valvatra.mirandakotlin.core.entities.TemplateDestinationEntity
import valvatra.mirandakotlin.core.entities.parking.Parking
import valvatra.mirandakotlin.models.parking.ParkingViewItem
import valvatra.mirandakotlin.ui.home.listtemplate.TemplateItemAdapterEntity
import valvatra.mirandakotlin.ui.home.listtemplate.TemplateState

/**
 * Every parking item starts unchecked, whatever the source holds.
 */
val parkingViewItem: Mapper<Parking, ParkingViewItem> = Mapper.build {
    ParkingViewItem(
        id = it.id,
        name = it.name,
        isChecked = false
    )
}
/**
 * value, isActive, state and corners are fixed defaults here, and none of them are taken from the
 * group.
 */
val skillSchemeItem: Mapper<SkillGroup, SkillSchemeItem> = Mapper.build {
    SkillSchemeItem(
        id = it.id,
        value = 0,
        minValue = it.minValue,
        maxValue = it.maxValue,
        isActive = false,
        skillSchemeState = SkillSchemeState.UNCHEKCED,
        cornerRound = CornerRound.DEFAULT
    )
}
/**
 * cellIds is always empty and checked/state are dropped, so a round trip loses them.
 */
val templateDestinationEntity: Mapper<TemplateItemAdapterEntity, TemplateDestinationEntity> = Mapper.build {
    TemplateDestinationEntity(
        id = it.id,
        addressName = it.addressName,
        name = it.name,
        radius = it.radius,
        location = it.location,
        antiSector = it.antiSector,
        cellIds = emptyList()
    )
}
/**
 * Every adapter item starts ENABLED; checked is copied here, though templateDestinationEntity does
 * not carry it back.
 */
val templateItemAdapterEntity: Mapper<TemplateDestinationEntity, TemplateItemAdapterEntity> = Mapper.build {
    TemplateItemAdapterEntity(
        id = it.id,
        addressName = it.addressName,
        name = it.name,
        radius = it.radius,
        location = it.location,
        antiSector = it.antiSector,
        checked = it.checked,
        state = TemplateState.ENABLED
    )
}
