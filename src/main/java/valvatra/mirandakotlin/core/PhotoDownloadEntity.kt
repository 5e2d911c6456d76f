/*
 * Serializable single-id data class; equal ids mean equal instances.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

data class PhotoDownloadEntity(val id: String) : Serializable
