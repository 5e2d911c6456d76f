/*
 * Tells whether the stored version differs from a fixed build number, and lets callers mark the
 * current one as seen.
 */
package valvatra.mirandakotlin.utils

import valvatra.data.LocalStorageImpl.StorageProperty

interface AppVersionControl {
    fun isVersionChanged(): Boolean
    fun updateLatestVersion()

    class Default : AppVersionControl {
        // The default 0 differs from 1357, so isVersionChanged returns true until
        // updateLatestVersion first assigns the value.
        private var latestVersion: Int by StorageProperty(0)
        private val currentVersion: Int = 1357

        override fun isVersionChanged(): Boolean {
            return latestVersion != currentVersion
        }

        override fun updateLatestVersion() {
            latestVersion = currentVersion
        }
    }
}
