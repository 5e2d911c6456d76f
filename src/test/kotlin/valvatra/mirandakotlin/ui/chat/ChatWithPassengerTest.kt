package valvatra.mirandakotlin.ui.chat

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.StandInServer
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.ui.TripJobs
import valvatra.mirandakotlin.ui.TripJobs.arrivingTrip
import valvatra.mirandakotlin.ui.TripJobs.http
import valvatra.mirandakotlin.ui.TripJobs.show
import valvatra.mirandakotlin.ui.TripJobs.started
import valvatra.mirandakotlin.ui.TripJobs.waitFor
import valvatra.mirandakotlin.ui.trip.PhoneTripDialog
import java.util.zip.GZIPInputStream

@RunWith(RobolectricTestRunner::class)
class ChatWithPassengerTest {

    @After
    fun stop() = TripJobs.tearDown()

    private fun tap(view: View) {
        // Clicks only once the view is shown and has a non-zero width and height. The resource
        // entry name makes a timeout message point at the view that never appeared.
        waitFor("${view.resources.getResourceEntryName(view.id)} shown with a size") { view.isShown && view.width > 0 && view.height > 0 }
        view.performClick()
    }

    /**
     * Filters the server log down to chat-channel entries of one message_type. Entries with no
     * message_type get null from the safe call, which never equals a string, so they drop out.
     */
    private fun chatLog(type: String) = StandInServer.log().filter { it["channel"].asString == "chat" && it["message_type"]?.asString == type }

    @Test
    fun thePassengersMessageIsFlaggedOnTheTripReadInTheChatAndAnswered() {
        // The pair turns on the trip setting that shows the chat, so the phone dialog offers it.
        val trip = arrivingTrip("trips_show_chat" to "1")
        // The request id is the first element of the id array sent with the first /requests call.
        // Pushed messages must carry it to be matched to this trip.
        val requestId = http("/requests").first()["params"].asJsonObject["id"].asJsonArray[0].asString
        waitFor("the chat socket") { StandInServer.log().any { it["channel"].asString == "chat" && it["event"]?.asString == "open" } }
        // Two messages at once, so in one second of the server's clock (it counts whole seconds).
        while (System.currentTimeMillis() % 1000 > 500) Thread.sleep(10)
        // Both texts go out back to back. The loop before this only proceeds when the millisecond
        // part is 500 or less, so at least about half a second is left before the next whole
        // second.
        for (text in listOf("I am at the entrance", "Blue jacket")) StandInServer.push(JsonObject().apply {
            addProperty("socket", "chat"); addProperty("event", "message")
            addProperty("request_uuid", requestId); addProperty("text", text)
        })
        val badge = trip.findViewById<TextView>(R.id.tvNewMessages)
        // "2" means both pushes were counted as unread before the chat is opened.
        waitFor("the unread badge") { badge.visibility == View.VISIBLE && badge.text == "2" }

        trip.findViewById<View>(R.id.btnPhone).performClick()
        (ShadowDialog.getLatestDialog() as PhoneTripDialog).findViewById<View>(R.id.llChat)!!.performClick()
        // The chat screen is built from what started returns for ChatActivity once the phone
        // dialog's chat row is clicked.
        val chat = show(ChatActivity::class.java, started(ChatActivity::class.java))
        val rows = chat.findViewById<RecyclerView>(R.id.rvChat)
        waitFor("the passenger's messages") { rows.adapter!!.itemCount == 2 }
        // Opening the chat must send at least one read confirmation over the chat channel.
        waitFor("the read confirmation") { chatLog("read_confirm").isNotEmpty() }
        // The newest message is row 0, at the bottom of the reversed list, where the chat scrolls to.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        // findViewHolderForAdapterPosition returns null for rows that were never laid out, so this
        // measure and layout at 1080x1920 must come before the `!!` lookups below.
        rows.layout(0, 0, 1080, 1920)
        val (newest, older) = (0..1).map { rows.findViewHolderForAdapterPosition(it)!!.itemView }
        assertEquals(listOf("Blue jacket", "I am at the entrance"), listOf(newest, older).map { it.findViewById<TextView>(R.id.tvMessage).text.toString() })
        // In the reversed list the newest row lies below the older one. A zero-height older row
        // would make the position check pass trivially, so its height is checked too.
        assertTrue(older.height > 0 && newest.top >= older.bottom)

        chat.findViewById<EditText>(R.id.etMessage).setText("Coming out")
        chat.findViewById<View>(R.id.ivSend).performClick()
        waitFor("the driver's answer in the chat") { rows.adapter!!.itemCount == 3 }
        // single fails on zero or on more than one logged text_message, so exactly one outgoing
        // message is allowed.
        assertEquals("Coming out", chatLog("text_message").single()["payload"].asJsonObject["text"].asString)
        // Reading the messages and answering must leave the trip's badge hidden.
        waitFor("the badge cleared") { badge.visibility == View.GONE }
    }

    @Test
    fun passengerMessagesThatComeWhileTheChatIsOpenStayInItNewestFirst() {
        val trip = arrivingTrip("trips_show_chat" to "1")
        val requestId = http("/requests").first()["params"].asJsonObject["id"].asJsonArray[0].asString
        waitFor("the chat socket") { StandInServer.log().any { it["channel"].asString == "chat" && it["event"]?.asString == "open" } }
        trip.findViewById<View>(R.id.btnPhone).performClick()
        (ShadowDialog.getLatestDialog() as PhoneTripDialog).findViewById<View>(R.id.llChat)!!.performClick()
        val chat = show(ChatActivity::class.java, started(ChatActivity::class.java))
        val rows = chat.findViewById<RecyclerView>(R.id.rvChat)
        // the number of rows each time the chat is redrawn
        val shown = mutableListOf<Int>()
        // Only full onChanged notifications are recorded, each with the item count at that moment.
        // Range notifications are not counted.
        rows.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { shown += rows.adapter!!.itemCount }
        })
        // The empty-chat view must show before any push, so the first message starts from zero
        // rows.
        waitFor("the empty chat") { chat.findViewById<View>(R.id.tvEmptyChat).visibility == View.VISIBLE }

        // Each message is read as it comes, which stores it as the last read one.
        val texts = listOf("I am at the entrance", "Blue jacket", "By the pharmacy", "Can you see me?")
        // Each push waits for both the row count and the count of distinct read-confirmed message
        // ids to reach i + 1. So message 3, for example, is pushed only after 2 rows and 2
        // distinct confirmations, and every message gets its own confirmation.
        texts.forEachIndexed { i, text ->
            StandInServer.push(JsonObject().apply {
                addProperty("socket", "chat"); addProperty("event", "message")
                addProperty("request_uuid", requestId); addProperty("text", text)
            })
            waitFor("message ${i + 1} in the chat and read") {
                rows.adapter!!.itemCount == i + 1 && chatLog("read_confirm").map { it["payload"].asJsonObject["message_id"] }.distinct().size == i + 1
            }
        }
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1080, 1920)
        // Adapter positions 0 to 3 must hold the four texts in reverse sending order, newest at
        // position 0.
        assertEquals(texts.reversed(), texts.indices.map { rows.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tvMessage).text.toString() })
        // A message once shown never leaves the chat for an earlier list.
        assertEquals(shown.sorted(), shown)
    }

    @Test
    fun theDriversAnswerGoesOutToThisAppOnly() {
        val trip = arrivingTrip("trips_show_chat" to "1")
        val requestId = http("/requests").first()["params"].asJsonObject["id"].asJsonArray[0].asString
        waitFor("the chat socket") { StandInServer.log().any { it["channel"].asString == "chat" && it["event"]?.asString == "open" } }
        StandInServer.push(JsonObject().apply {
            addProperty("socket", "chat"); addProperty("event", "message")
            addProperty("request_uuid", requestId); addProperty("text", "I am at the entrance")
        })
        // tap instead of a bare click, so the button and the dialog's chat row are laid out before
        // they are clicked.
        tap(trip.findViewById(R.id.btnPhone))
        tap((ShadowDialog.getLatestDialog() as PhoneTripDialog).findViewById(R.id.llChat)!!)
        val chat = show(ChatActivity::class.java, started(ChatActivity::class.java))
        waitFor("the passenger's message") { chat.findViewById<RecyclerView>(R.id.rvChat).adapter!!.itemCount == 1 }
        chat.findViewById<EditText>(R.id.etMessage).setText("Coming out")
        tap(chat.findViewById(R.id.ivSend))

        // the broadcast that hands the message's envelope to the socket
        val envelopes = { shadowOf(TripJobs.app).broadcastIntents.filter {
            // The lambda re-reads all broadcasts on each call. It keeps those with this action
            // whose gzip-compressed byte extra decompresses to text containing the answer.
            it.action == "valvatra.mirandakotlin.DRIVER_SOCKET_BYTE_MESSAGE" &&
                GZIPInputStream(it.getByteArrayExtra("DRIVER_SOCKET_DATA")!!.inputStream()).reader().readText().contains("Coming out")
        } }
        waitFor("the message's envelope") { envelopes().isNotEmpty() }
        // Comparing with a one-element list requires exactly one matching broadcast, with its
        // package set to this app's package.
        assertEquals(listOf(TripJobs.app.packageName), envelopes().map { it.`package` })
    }
}
