/*
 * Fills an inflated layout with a PersonalMessage's title and text and plays the root's swipe show
 * from top to bottom and bottom to top, keeping the message so clicks can return it.
 */
package valvatra.mirandakotlin.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import kotlinx.android.synthetic.main.view_personal_message.view.*

import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.entities.PersonalMessage
import valvatra.mirandakotlin.ui.custom.swipedwrapper.SwipeType

class PersonalMessageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr) {

    init {
        bindView()
    }

    private var personalMessage: PersonalMessage? = null

    private fun bindView() {
        addView(FrameLayout.inflate(context, R.layout.view_personal_message, null))
    }

    fun show(message: PersonalMessage) {
        personalMessage = message

        tvTitle.text = message.title
        tvMessage.text = message.message

        tswvRoot.show(SwipeType.TOP_TO_BOTTOM, SwipeType.BOTTOM_TO_TOP)
    }

    /**
     * Taps before the first show call are ignored because no message is stored yet, and a null
     * listener makes taps do nothing.
     */
    fun setOnClickListener(listener: ((PersonalMessage) -> Unit)?) {
        tswvRoot.setOnClickListener {
            personalMessage?.let { listener?.invoke(it) }
        }
    }
}
