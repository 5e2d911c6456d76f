/*
 * Wraps a layout set by resource id in a full-screen FrameLayout that stacks the inflated content
 * under a NoInternetView and a PersonalMessageView, so subclasses get both overlays without adding
 * them to their own layouts. A NotificationBroadcastReceiver is registered from onStart to onStop
 * and calls back into showPersonalMessage. That method shows the message unless a subclass turns
 * it off through showPersonalNotifications. Both overlay fields stay null until setContentView
 * runs, so invalidateInternet and setNoInternetIconRes do nothing before then.
 */
package valvatra.mirandakotlin.ui.bases.internet

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.DrawableRes

import valvatra.mirandakotlin.core.entities.PersonalMessage
import valvatra.mirandakotlin.core.receivers.NotificationBroadcastReceiver
import valvatra.mirandakotlin.leakcanary.BaseLeakCanaryActivity
import valvatra.mirandakotlin.ui.chat.ChatActivity
import valvatra.mirandakotlin.ui.custom.NoInternetView
import valvatra.mirandakotlin.ui.custom.PersonalMessageView

abstract class BaseNotificationActivity : BaseLeakCanaryActivity(), NotificationBroadcastReceiver.Callback {

    fun invalidateInternet() {
        noInternetView?.invalidateInternet()
    }

    fun setNoInternetIconRes(@DrawableRes iconRes: Int) {
        noInternetView?.setNoInternetIcon(iconRes)
    }

    /**
     * Children are drawn in the order they are added, so the content sits at the bottom and the
     * personal message view, added last, draws above the no-internet view.
     */
    override fun setContentView(layoutResID: Int) {
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val root = FrameLayout(this).apply {
            layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            )
            // With a null parent the layout's root layout_ attributes are not applied, and addView
            // gives the view the FrameLayout's default params instead.
            addView(inflater.inflate(layoutResID, null))
        }

        noInternetView = NoInternetView(this).appendTo(root)
        personalMessageView = PersonalMessageView(this).apply {
            appendTo(root)
            // Only messages keyed CHAT_PERSONAL_NOTIFICATION open the chat, using the message id;
            // a click on a message with any other key does nothing.
            setOnClickListener { message ->
                if (message.key == CHAT_PERSONAL_NOTIFICATION) {
                    startActivity(ChatActivity.newIntent(this@BaseNotificationActivity, message.id))
                }
            }
        }

        super.setContentView(root)
    }

    private fun <T : View> T.appendTo(parent: ViewGroup): T = apply {
        layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )
        parent.addView(this)
    }


    override fun onResume() {
        super.onResume()
        // Connectivity is checked again each time the activity returns to the foreground.
        invalidateInternet()
    }

    override fun onStart() {
        super.onStart()
        notificationReceiver.register(this)
    }

    override fun onStop() {
        super.onStop()
        notificationReceiver.unregister(this)
    }

    override fun showPersonalMessage(message: PersonalMessage) {
        if (showPersonalNotifications()) {
            personalMessageView?.show(message)
        }
    }

    open fun showPersonalNotifications() = true

    private var noInternetView: NoInternetView? = null
    private var personalMessageView: PersonalMessageView? = null

    /**
     * Lazy, so the same receiver instance that onStart registers is the one onStop unregisters.
     */
    private val notificationReceiver by lazy { NotificationBroadcastReceiver(this) }

    companion object {
        const val CHAT_PERSONAL_NOTIFICATION = "chat-personal-notification"
    }
}
