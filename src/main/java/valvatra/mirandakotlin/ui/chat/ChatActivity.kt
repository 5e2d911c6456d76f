/*
 * Shows the chat for one trip request: the request id comes from the launch intent and selects the
 * injected ChatPresenter. Typed text, suggestion taps, typing changes and the toolbar action go to
 * the presenter, which answers through the ChatView methods. The presenter observes chat updates
 * only between onStart and onStop.
 */
package valvatra.mirandakotlin.ui.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_chat.*
import valvatra.data.utils.chat.entity.ChatUpdateEntity
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.di.components.ChatComponent
import valvatra.mirandakotlin.extension.addOnTypingChangeListener
import valvatra.mirandakotlin.ui.bases.BaseActivity
import valvatra.mirandakotlin.ui.login.LoginActivity
import valvatra.mirandakotlin.utils.KeyboardUtil

class ChatActivity : BaseActivity(), ChatView {

    companion object {
        private const val EXTRA_REQUEST_ID = "request-id"

        /**
         * Builds the intent this screen expects; without the extra, onCreate falls back to an
         * empty request id.
         */
        fun newIntent(packageContext: Context, requestId: String): Intent =
                Intent(packageContext, ChatActivity::class.java)
                        .putExtra(EXTRA_REQUEST_ID, requestId)
    }

    @Inject
    lateinit var presenter: ChatPresenter

    override val layoutId: Int = R.layout.activity_chat

    /**
     * Lazy because it reads presenter.userId, which works only after injection in onCreate; it is
     * first touched at the adapter assignment.
     */
    private val chatAdapter: ChatAdapter by lazy { ChatAdapter(presenter.userId) }

    private val disposables = CompositeDisposable()

    override fun showPersonalNotifications(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val requestId = intent.getStringExtra(EXTRA_REQUEST_ID) ?: ""
        ChatComponent.Companion.inject(this, requestId)

        rvChat.adapter = chatAdapter

        // Keeps the send button active only while the field holds text; clearing the field after a
        // send deactivates it again through this watcher.
        etMessage.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                setSendButtonEnabled(!s.isNullOrEmpty())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })

        ivSend.setOnClickListener {
            val message = etMessage.text?.toString() ?: ""
            presenter.sendMessage(message)
            etMessage.setText("")
        }

        // Starts inactive because the watcher only runs on a text change.
        setSendButtonEnabled(isEnabled = false)

        csvSuggestions.setSuggestions(resources.getStringArray(R.array.chat_suggestions).toList())

        // Suggestions go straight to the presenter without touching the text field.
        csvSuggestions.setOnSuggestionClickListener { suggestion -> presenter.sendMessage(suggestion) }

        KeyboardUtil.openKeyboard(etMessage)

        // The returned disposable is kept so onDestroy can stop the typing reports.
        disposables.add(etMessage.addOnTypingChangeListener(presenter::sendTyping))

        toolbarView.setOnActionClickListener { presenter.callPassenger() }
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    override fun onStop() {
        super.onStop()
        presenter.onStop()
    }

    private fun setSendButtonEnabled(isEnabled: Boolean) {
        ivSend.isClickable = isEnabled
        ivSend.setImageResource(if (isEnabled) R.drawable.ic_send else R.drawable.ic_send_inactive)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Nulls the presenter's view so callbacks that arrive after destruction reach no activity.
        presenter.unbind()
        disposables.clear()
    }

    override fun updateChat(updates: List<ChatUpdateEntity>) =
        chatAdapter.setChatUpdates(updates) {
            // Once the adapter has applied the updates, scrolls to position 0 after 350 ms; a
            // NullPointerException thrown there is only logged.
            Handler(Looper.getMainLooper()).postDelayed({
                try {
                    rvChat.smoothScrollToPosition(0)
                } catch (e: NullPointerException) {
                    Log.d("mainThread", e.message.toString())
                }
            }, 350)

        }

    override fun showEmptyChatMessage(show: Boolean) {
        tvEmptyChat.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Goes through onBackPressed so closing as the task root still opens LoginActivity.
     */
    override fun closeChat() = onBackPressed()

    override fun onBackPressed() {
        // As the task root, going back would leave no screen behind, so LoginActivity is started
        // before finishing.
        if (isTaskRoot) {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        } else {
            super.onBackPressed()
        }
    }
}
