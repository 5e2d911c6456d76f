/*
 * Marker interface with no methods. ProposalDialogActivity implements it as the presenter's view.
 */
package valvatra.mirandakotlin.ui.dashboard.dialog

interface ProposalDialogView
