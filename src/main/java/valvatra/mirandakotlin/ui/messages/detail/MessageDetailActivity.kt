/*
 * Shows one message's time, date and text, taken from the extras of the launching intent, and
 * makes any links in the text clickable.
 */
package valvatra.mirandakotlin.ui.messages.detail

import android.os.Bundle
import android.text.util.Linkify
import android.widget.ImageView
import android.widget.TextView
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.ui.bases.BaseActivity

class MessageDetailActivity : BaseActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<ImageView>(R.id.btnBack).setOnClickListener { finish() }
        // A missing intent, extras bundle or key each fall back to empty text.
        findViewById<TextView>(R.id.messageTime).text = intent?.extras?.getString("MESSAGE_TIME", "") ?: ""
        findViewById<TextView>(R.id.messageDate).text = intent?.extras?.getString("MESSAGE_DATE", "") ?: ""
        findViewById<TextView>(R.id.messageText).text = intent?.extras?.getString("MESSAGE", "") ?: ""
        // Runs after the text is set, because Linkify scans the text the view currently holds.
        Linkify.addLinks(findViewById<TextView>(R.id.messageText), Linkify.ALL)
    }

    /**
     * Layout resource handed to BaseActivity.
     */
    override val layoutId = R.layout.activity_message_detail
}
