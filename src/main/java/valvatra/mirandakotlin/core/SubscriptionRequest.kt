/*
 * Stateless Serializable class; as a plain class, its instances compare by identity.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

class SubscriptionRequest : Serializable
