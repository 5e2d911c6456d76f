package valvatra.mirandakotlin.ui.chat

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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

@RunWith(RobolectricTestRunner::class)
class ChatWithPassengerTest {

    @After
    fun stop() = TripJobs.tearDown()

    private fun chatLog(type: String) = StandInServer.log().filter { it["channel"].asString == "chat" && it["message_type"]?.asString == type }

    @Test
    fun thePassengersMessageIsFlaggedOnTheTripReadInTheChatAndAnswered() {
        val trip = arrivingTrip("trips_show_chat" to "1")
        val requestId = http("/requests").first()["params"].asJsonObject["id"].asJsonArray[0].asString
        waitFor("the chat socket") { StandInServer.log().any { it["channel"].asString == "chat" && it["event"]?.asString == "open" } }
        StandInServer.push(JsonObject().apply {
            addProperty("socket", "chat"); addProperty("event", "message")
            addProperty("request_uuid", requestId); addProperty("text", "I am at the entrance")
        })
        val badge = trip.findViewById<TextView>(R.id.tvNewMessages)
        waitFor("the unread badge") { badge.visibility == View.VISIBLE && badge.text == "1" }

        trip.findViewById<View>(R.id.btnPhone).performClick()
        (ShadowDialog.getLatestDialog() as PhoneTripDialog).findViewById<View>(R.id.llChat)!!.performClick()
        val chat = show(ChatActivity::class.java, started(ChatActivity::class.java))
        val rows = chat.findViewById<RecyclerView>(R.id.rvChat)
        waitFor("the passenger's message") { rows.adapter!!.itemCount == 1 }
        waitFor("the read confirmation") { chatLog("read_confirm").isNotEmpty() }

        chat.findViewById<EditText>(R.id.etMessage).setText("Coming out")
        chat.findViewById<View>(R.id.ivSend).performClick()
        waitFor("the driver's answer in the chat") { rows.adapter!!.itemCount == 2 }
        assertEquals("Coming out", chatLog("text_message").single()["payload"].asJsonObject["text"].asString)
        waitFor("the badge cleared") { badge.visibility == View.GONE }
    }
}
