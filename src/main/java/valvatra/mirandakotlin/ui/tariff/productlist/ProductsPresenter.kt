/*
 * Presenter contract for the product list screen, adding nothing to Presenter.
 */
package valvatra.mirandakotlin.ui.tariff.productlist

import valvatra.mirandakotlin.ui.bases.Presenter

interface ProductsPresenter : Presenter
