/*
 * Contract the screen calls to load, page, bind and release archive rows.
 */
package valvatra.mirandakotlin.ui.archive.item

interface ArchivePresenter {
    fun onLoadArchive()
    fun onLoadMoreArchive()
    fun bindViewAtPos(holder: RecyclerArchiveAdapter.ArchiveViewHolder, position: Int)
    fun onDestroy()
}
