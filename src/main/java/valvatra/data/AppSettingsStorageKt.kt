/*
 * These are the setting keys that saveSettings matches exactly in the payload.
 */
@file:JvmName("AppSettingsStorageKt")

package valvatra.data

internal const val FEATURE_DRIVER_REGISTRATION_ENABLED = "feature_driver_registration_enabled"
internal const val MAP_PACKAGE_BLACK_LIST = "android_external_maps_package_black_list"
