/*
 * Fills destination templates with the H3 cell ids around their location and radius, then tests a
 * ride's end cell against those ids. Anti-sector templates exclude rides ending in their cells.
 * Other templates admit only rides ending in theirs, and when there are none, any ride that is not
 * excluded passes. The cell lists must be written before filtering, since matching reads only the
 * stored cellIds. The end cell, or 0 when geography is missing, is compared as a decimal string.
 */
package valvatra.mirandakotlin.core.extensions

import valvatra.mirandakotlin.core.entities.TemplateDestinationEntity
import valvatra.mirandakotlin.core.entities.TemplateDestinationModel
import valvatra.mirandakotlin.core.entities.requests.RideRequestEntity

/**
 * The copy gives back new templates with cellIds replaced, leaving the input list unchanged.
 */
fun List<TemplateDestinationEntity>.writeCellIdsToTemplates(resolution: Int) = map {
    it.copy(
        cellIds = getCellId(
            it.location,
            it.radius, resolution
        )
    )
}

fun List<TemplateDestinationModel>.writeCellsToTemplates(resolution: Int) = map {
    it.copy(
        cellIds = getCellId(
            it.location,
            it.radius, resolution
        )
    )
}

/**
 * Despite the name this filters and does not reorder. Only checked templates count, and intercity
 * or preorder rides are always kept. Example: a regular ride outside every anti-sector with one
 * sector set gives (false||true) && (false||!inSector), so it is dropped unless its cell is in
 * that sector.
 */
fun List<RideRequestEntity>.sortByCellIds(allSectors : List<TemplateDestinationEntity>) : List<RideRequestEntity> {
    val antiSectors : List<TemplateDestinationEntity> = allSectors.filter { it.antiSector && it.checked }
    val sectors: List<TemplateDestinationEntity> = allSectors.filter { !it.antiSector && it.checked }
    // keeps intercity and preorder rides, and rides outside anti-sectors that hit a sector (or when no sectors are set)
    return filter { rideEntity ->
        val isCellIdApplicableToAntiSector = antiSectors.isCellIdSectors((rideEntity.geography?.endCellId ?: 0).toString())
        val isCellIdApplicableToSectors = sectors.isCellIdSectors((rideEntity.geography?.endCellId ?: 0).toString())
        !(!rideEntity.isIntercity &&
                !rideEntity.isPreorder &&
                (isCellIdApplicableToAntiSector || !sectors.isEmpty()) &&
                (isCellIdApplicableToAntiSector || !isCellIdApplicableToSectors))
    }
}

/**
 * Stops at the first template holding the id; an empty list gives false.
 */
private fun List<TemplateDestinationEntity>.isCellIdSectors(str: String?): Boolean {
    forEach {
        if (it.cellIds.contains(str)) {
            return true
        }
    }
    return false
}

/**
 * Unlike sortByCellIds, this ignores checked and gives intercity or preorder rides no exemption;
 * an empty template list lets every ride through.
 */
fun RideRequestEntity.isRideInCell(allSectors : List<TemplateDestinationModel>) : Boolean {
    if (allSectors.isEmpty()) return true
    val antiSectors = allSectors.filter { it.antiSector }
    val sectors = allSectors.filter { !it.antiSector }
    val isCellIdApplicableToAntiSector = antiSectors.isCellId((this.geography?.endCellId ?: 0).toString())
    val isCellIdApplicableToSectors = sectors.isCellId((this.geography?.endCellId ?: 0).toString())
    return (!isCellIdApplicableToAntiSector && sectors.isEmpty()) ||
            (!isCellIdApplicableToAntiSector && isCellIdApplicableToSectors)

}

private fun List<TemplateDestinationModel>.isCellId(str: String?): Boolean {
    forEach {
        if (it.cellIds.contains(str)) {
            return true
        }
    }
    return false
}
