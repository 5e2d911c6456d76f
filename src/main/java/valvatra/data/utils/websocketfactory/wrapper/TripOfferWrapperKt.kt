@file:JvmName("TripOfferWrapperKt")

package valvatra.data.utils.websocketfactory.wrapper

import pro.valvatra.miranda.driver.DriverOuterClass

/**
 * A null TripOffer yields null and no wrapper is built.
 */
fun TripOfferWrapper(source: DriverOuterClass.TripOffer?): TripOfferWrapper? {
    return source?.let { TripOfferWrapper(it) }
}
