/*
 * Feeds the presenter's archive list to a RecyclerView. Rows are inflated from one layout, the
 * count is read from the presenter's list, and binding each row is handed back to the presenter by
 * position.
 */
package valvatra.mirandakotlin.ui.archive.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import valvatra.mirandakotlin.R

class RecyclerArchiveAdapter(val archivePresenter: ArchivePresenterImpl) : RecyclerView.Adapter<RecyclerArchiveAdapter.ArchiveViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArchiveViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.recycler_archive_item, parent, false)
        return ArchiveViewHolder(view)
    }

    override fun getItemCount(): Int {
        // The count is zero when either the list or its data is null.
        return if (archivePresenter.archiveList?.data != null) {
            archivePresenter.archiveList?.data?.size ?: 0
        } else 0
    }

    override fun onBindViewHolder(holder: ArchiveViewHolder, position: Int) {
        archivePresenter.bindViewAtPos(holder, position)
    }

    inner class ArchiveViewHolder(val view: View): RecyclerView.ViewHolder(view)

}
