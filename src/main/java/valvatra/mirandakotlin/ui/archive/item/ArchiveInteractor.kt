/*
 * Declares the data source for the archive screen: results and failures arrive through
 * ArchiveCallback instead of return values, and onDestroy cancels pending work.
 */
package valvatra.mirandakotlin.ui.archive.item

import valvatra.mirandakotlin.models.archive.ArchiveList

interface ArchiveInteractor {
    
    interface ArchiveCallback {
        
        fun onServerAddTimeLoaded(addTime: Long)
        fun onArchiveLoaded(archiveList: ArchiveList?)
        fun onError(error: String)
    }
    
    fun loadServerAddTime(archiveCallback: ArchiveCallback)
    fun loadArchive(archiveCallback: ArchiveCallback, startDate: String, finishDate: String, offset: Int, limit: Int)
    fun onDestroy()
}
