/*
 * Empty view contract implemented by RestActivity and passed to RestPresenter.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.rest

interface RestView {
}
