/*
 * JvmName exposes this top-level value to Java through the PathsKt class.
 */
@file:JvmName("PathsKt")

package valvatra.data

val SESSION_START = "session.start"
