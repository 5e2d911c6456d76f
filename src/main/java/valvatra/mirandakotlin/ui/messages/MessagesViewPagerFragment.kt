/*
 * Shows the messages list inside a paging container whose tab strip is hidden. The adapter is
 * built in onViewCreated with childFragmentManager, so the message pages belong to this fragment's
 * lifecycle rather than the activity's.
 */
package valvatra.mirandakotlin.ui.messages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.ui.bases.CustomViewPager
import valvatra.mirandakotlin.ui.bases.internet.BaseNotificationFragment

class MessagesViewPagerFragment : BaseNotificationFragment() {


    companion object {
        fun newInstance(): MessagesViewPagerFragment = MessagesViewPagerFragment()
    }

    /**
     * Assigned only in onViewCreated, so reading it before the view exists throws.
     */
    lateinit var viewPagerFragmentAdapter: ViewPagerMessagesAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opts this fragment into options-menu callbacks.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_messages_viewpager, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewPagerFragmentAdapter = ViewPagerMessagesAdapter(childFragmentManager)
        // Set before the adapter is attached, so pages near the current one stay alive instead of
        // being destroyed and rebuilt.
        view.findViewById<CustomViewPager>(R.id.viewPager).offscreenPageLimit = 3
        view.findViewById<CustomViewPager>(R.id.viewPager).adapter = viewPagerFragmentAdapter
        // The adapter reports one page, so there is nothing for tabs to switch between.
        view.findViewById<TabLayout>(R.id.tabLayout).visibility = View.GONE
    }
}
