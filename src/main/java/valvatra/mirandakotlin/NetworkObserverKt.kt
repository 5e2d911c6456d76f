/*
 * Holds the sound delay; JvmName names the Java class NetworkObserverKt instead of
 * NetworkObserverKtKt.
 */
@file:JvmName("NetworkObserverKt")

package valvatra.mirandakotlin

internal const val TIME_TO_START_SOUND: Long = 3000 // [ms]
