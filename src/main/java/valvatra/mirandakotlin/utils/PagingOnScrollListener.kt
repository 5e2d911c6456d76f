/*
 * Asks for the next page once a RecyclerView with a LinearLayoutManager is scrolled to its end,
 * checked on every scroll event against the subclass's received item count.
 */
package valvatra.mirandakotlin.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class PagingOnScrollListener : RecyclerView.OnScrollListener() {

    abstract fun getReceivedItemsCount(): Int

    abstract fun onReceiveNewItems()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val visibleItemsCount = layoutManager.childCount
        val totalItemsCount = layoutManager.itemCount
        // The first visible position plus childCount marks the end of the visible window: 5
        // children from position 15 with 20 items gives 20 >= 20.
        val lastVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

        val receivedItemsCount = getReceivedItemsCount()

        // This fires on every scroll event while the condition holds; the position check skips an
        // empty list, where the position is -1.
        if ((visibleItemsCount + lastVisibleItemPosition) >= totalItemsCount
            && lastVisibleItemPosition >= 0
            && (totalItemsCount >= receivedItemsCount)
        ) {
            onReceiveNewItems()
        }
    }
}
