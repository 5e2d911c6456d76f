/*
 * Marker interface for the penalty presenter; it declares no members.
 */
package valvatra.mirandakotlin.ui.archive.penalty

interface PenaltyPresenter
