/*
 * Compares two archive snapshots for DiffUtil. Rows match by id, and a matched row counts as
 * unchanged only when equals holds for the whole object. The presenter passes the rows as they
 * were before and after a page is appended.
 */
package valvatra.mirandakotlin.ui.archive.item

import androidx.recyclerview.widget.DiffUtil
import valvatra.mirandakotlin.models.archive.Archive

class ArchiveListDiffCallback(val oldArchiveList: ArrayList<Archive>,
                              val newArchiveList: ArrayList<Archive>): DiffUtil.Callback() {
    
    override fun getOldListSize() = oldArchiveList.size
    
    override fun getNewListSize() = newArchiveList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldArchiveList[oldItemPosition].id == newArchiveList[newItemPosition].id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldArchiveList[oldItemPosition] == newArchiveList[newItemPosition]
    }

}
