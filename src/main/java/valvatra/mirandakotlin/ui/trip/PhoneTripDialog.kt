/*
 * Shows a bottom-sheet dialog that lists a trip's phone numbers, and tapping any of them starts a
 * call and closes the sheet. It can also show a passenger number, a chat entry, an automatic-call
 * row and a delivery receiver, each driven by one immutable Content object. onCreate fills the
 * views through init helpers whose order matters: initAutoCall reads the visibility and background
 * that initChat and initPassengerPhone set, and initReceiver overwrites the passenger title.
 * Between onStart and onStop, two subscriptions keep autoCallEntity current and recompute
 * isAutoCallClickable every 200 ms. That flag is what the auto-call click listener checks.
 */
package valvatra.mirandakotlin.ui.trip

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.entities.AutoCallEntity
import valvatra.mirandakotlin.core.entities.requests.DeliveryReceiverEntity
import valvatra.mirandakotlin.extension.getColorFromAttr
import valvatra.mirandakotlin.extension.isPortraitOrientation
import valvatra.mirandakotlin.ui.bases.BaseAdapter
import valvatra.mirandakotlin.utils.DisplayUtils
import valvatra.mirandakotlin.utils.PhoneUtil
import valvatra.mirandakotlin.utils.dpToPx
import valvatra.mirandakotlin.utils.inflate

/**
 * The two callbacks default to no-ops, and each one is followed by dismiss() once it runs.
 */
class PhoneTripDialog(
    context: Context,
    private val content: Content,
    private val onAutoCallClick: () -> Unit = {},
    private val onChatClick: () -> Unit = {}
) : BottomSheetDialog(context, R.style.BottomSheetDialog) {

    // Holds the ticker and the subject subscriptions, which are created in onStart and released in
    // onStop, so a restarted dialog subscribes again.
    private val autoCallEnabledDisposable = CompositeDisposable()
    // Written by the ticker and read by the auto-call click listener; it starts true, so a tap
    // before the first 200 ms tick goes through.
    private var isAutoCallClickable = true
    // Placeholder until content.autoCallEntitySubject emits; each emission replaces it wholesale.
    private var autoCallEntity: AutoCallEntity = AutoCallEntity("")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_phones)
        val size = DisplayUtils.getSize(context)
        // Sizes the dialog window to the dimensions DisplayUtils reports for the display.
        window?.setLayout(size.x, size.y)
        // In landscape the scroll view is pinned to 500 dp converted to pixels, and requestLayout
        // makes the new width take effect.
        if (!context.isPortraitOrientation()) {
            findViewById<NestedScrollView>(R.id.scrollView)!!.layoutParams.width =
                500.dpToPx(context)
            findViewById<NestedScrollView>(R.id.scrollView)!!.requestLayout()
        }
        // initPassengerPhone must run before initAutoCall, which checks vPassenger visibility, and
        // before initReceiver, which overwrites its title.
        initRV()
        initChat()
        initPassengerPhone()
        initAutoCall()
        initReceiver()
        // Dragging down hides the sheet instead of stopping at a collapsed state.
        behavior.skipCollapsed = true
    }

    override fun onStart() {
        super.onStart()
        // Periodically refresh whether an automatic call is currently allowed
        autoCallEnabledDisposable.add(Observable.interval(200, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Both conditions must hold. For example, a nextCallTimestamp 5000 ms ahead gives
                // 5000 > 0, so the flag is false; callsCount 3 against a maximum of 3 is also
                // false.
                isAutoCallClickable = (
                        autoCallEntity.nextCallTimestamp - System.currentTimeMillis() <= 0
                                && autoCallEntity.callsCount < content.autoCallMaxCallsCount
                        )
                // The icons and title colour are reapplied on every tick, even when the flag has
                // not changed.
                if (isAutoCallClickable) {
                    findViewById<ImageView>(R.id.ivAutoCall)!!.setImageResource(R.drawable.ic_auto_call_disp)
                    findViewById<TextView>(R.id.tvAutoCallTitle)!!.setTextColor(context.getColorFromAttr(R.attr.primTextColor))
                    findViewById<ImageView>(R.id.ivAutoCallUser)!!.setImageResource(R.drawable.ic_passenger)
                } else {
                    findViewById<ImageView>(R.id.ivAutoCall)!!.setImageResource(R.drawable.ic_auto_call_disp_disabled)
                    findViewById<TextView>(R.id.tvAutoCallTitle)!!.setTextColor(context.getColorFromAttr(R.attr.auto_call_disabled_color))
                    findViewById<ImageView>(R.id.ivAutoCallUser)!!.setImageResource(R.drawable.ic_passenger_disabled)
                }
            }, {})
        )

        // Errors from the subject are swallowed, so the last received entity stays in use.
        autoCallEnabledDisposable.add(
            content.autoCallEntitySubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    autoCallEntity = it
                }, {
                })
        )
    }

    override fun onStop() {
        super.onStop()
        // clear() disposes the current subscriptions but leaves the container reusable for the
        // next onStart.
        autoCallEnabledDisposable.clear()
    }

    private fun initChat() {
        findViewById<LinearLayout>(R.id.llChat)!!.visibility = if (content.showChat) View.VISIBLE else View.GONE
        // Without chat, the passenger view gets a background with rounded corners, and the
        // listener and badge setup are skipped.
        if (!content.showChat) {
            findViewById<View>(R.id.vPassenger)!!.setBackgroundResource(R.drawable.bg_white_dark_corner_16)
            return
        }
        findViewById<LinearLayout>(R.id.llChat)!!.setOnClickListener {
            onChatClick()
            dismiss()
        }

        // The unread badge appears only for a positive count; its text is set either way.
        findViewById<TextView>(R.id.tvNewMessages)!!.visibility =
            if (content.newChatMessages > 0) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tvNewMessages)!!.text = content.newChatMessages.toString()
    }

    private fun initAutoCall() {
        // When auto-call is not enabled, nothing in that row or its neighbours is touched.
        if (!content.isShowAutoCall) return
        findViewById<ConstraintLayout>(R.id.lAutoCall)!!.visibility = View.VISIBLE
        // The passenger background depends on whether the chat entry sits next to it.
        findViewById<View>(R.id.vPassenger)!!.setBackgroundResource(if (content.showChat) R.drawable.bg_white_dark else R.drawable.bg_white_dark_top_corner_16)
        // Relies on initPassengerPhone having already hidden vPassenger when there is no passenger
        // number.
        if (findViewById<View>(R.id.vPassenger)!!.visibility != View.VISIBLE) {
            findViewById<ConstraintLayout>(R.id.lAutoCall)!!.setBackgroundResource(R.drawable.bg_white_dark_corner_16)
        }
        findViewById<ConstraintLayout>(R.id.lAutoCall)!!.setOnClickListener {
            // Uses the flag from the last tick rather than recomputing it, so a change up to 200
            // ms old may not be reflected yet.
            if (isAutoCallClickable) {
                onAutoCallClick()
                dismiss()
            } else {
                // The limit message takes precedence when both conditions block. If neither holds
                // (a stale false flag), the tap does nothing.
                if (autoCallEntity.callsCount >= content.autoCallMaxCallsCount) {
                    Toast.makeText(
                        context,
                        R.string.the_limit_for_the_use_of_automatic_calls_has_been_exhausted,
                        Toast.LENGTH_SHORT
                    )
                        .show()
                } else if (autoCallEntity.nextCallTimestamp - System.currentTimeMillis() > 0) {
                    // Integer division truncates, so 4500 ms left shows as 4 seconds and anything
                    // under 1000 ms shows as 0.
                    val remaining =
                        (autoCallEntity.nextCallTimestamp - System.currentTimeMillis()) / 1000
                    val text = context.getString(
                        R.string.the_next_automatic_call_can_be_made_after_format_seconds,
                        remaining
                    )
                    Toast.makeText(context, text, Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
    }

    private fun initReceiver() {
        // With no delivery receiver, the receiver views are left untouched and the sender title is
        // not rewritten.
        val receiverEntity = content.deliveryReceiver ?: return
        findViewById<TextView>(R.id.tvReceiverTitle)!!.visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.clReceiver)!!.visibility = View.VISIBLE
        val phone = receiverEntity.phoneNumber
        val name = receiverEntity.name
        findViewById<ConstraintLayout>(R.id.clReceiver)!!.setOnClickListener { call(phone) }
        // With a name, the title becomes the recipient string followed by the name in parentheses.
        findViewById<TextView>(R.id.tvReceiverTitle)!!.text = if (name.isNullOrEmpty()) {
            context.getString(R.string.recipient)
        } else {
            context.getString(R.string.recipient) + " ($name)"
        }
        findViewById<TextView>(R.id.tvReceiverPhone)!!.text = formattedPhone(phone)
        findViewById<TextView>(R.id.tvReceiverOperator)!!.text = PhoneUtil.getOperatorName(phone)
        findViewById<ImageView>(R.id.ivReceiverOperator)!!.setImageResource(PhoneUtil.getIcon(phone))

        // The passenger title is relabelled as the sender only when a receiver exists, and it uses
        // the same parenthesised-name pattern.
        findViewById<TextView>(R.id.tvPassengerPhoneTitle)!!.text = if (content.senderName.isNullOrEmpty()) {
            context.getString(R.string.sender)
        } else {
            context.getString(R.string.sender) +
                    " (${content.senderName})"
        }

    }

    private fun initRV() {
        // Each list item calls its own number and then dismisses the dialog.
        val mAdapter = PhoneTripAdapter {
            call(it)
        }

        findViewById<RecyclerView>(R.id.rvPhone)!!.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
        }

        mAdapter.setItems(content.phoneList)
        // Posting defers the expansion until the list has been laid out, so the sheet opens fully
        // expanded.
        findViewById<RecyclerView>(R.id.rvPhone)!!.post {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun initPassengerPhone() {
        // A non-empty contact phone wins; otherwise passengerPhone is used.
        val passengerPhoneFinal =
            if (content.passengerContactPhone.isNullOrEmpty()) {
                content.passengerPhone
            } else {
                content.passengerContactPhone
            }

        // When both numbers are null or empty, the passenger title and view are hidden and no
        // click listener is set.
        if (passengerPhoneFinal.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tvPassengerPhoneTitle)!!.visibility = View.GONE
            findViewById<View>(R.id.vPassenger)!!.visibility = View.GONE
            return
        }

        findViewById<View>(R.id.vPassenger)!!.findViewById<ImageView>(R.id.ivOperator)
            .setImageResource(PhoneUtil.getIcon(passengerPhoneFinal))
        findViewById<View>(R.id.vPassenger)!!.findViewById<TextView>(R.id.tvOperator).text =
            PhoneUtil.getOperatorName(passengerPhoneFinal)
        findViewById<View>(R.id.vPassenger)!!.findViewById<TextView>(R.id.tvPhone).text =
            formattedPhone(passengerPhoneFinal)

        findViewById<View>(R.id.vPassenger)!!.findViewById<ImageView>(R.id.ivPhoneOwner)
            .setImageResource(R.drawable.ic_passenger)

        // Captures the chosen number, so the call uses the same number that is displayed.
        findViewById<View>(R.id.vPassenger)!!.setOnClickListener {
            call(passengerPhoneFinal)
        }
    }

    // Formats a number as XXX-XXX-XX-XX; leaves it unchanged if it is too short
    private fun formattedPhone(phone: String): String {
        // This exact input yields an empty display string.
        if (phone == "838") return ""

        // Removes every occurrence of "+38", not only a leading one.
        var phoneNumber = phone.replace("+38", "")

        // Trace: "+380501234567" becomes "0501234567", which becomes "050-123-45-67". Digits past
        // the tenth are dropped; for fewer than ten, substring throws before reassignment and the
        // stripped string is returned.
        try {
            val t1 = phoneNumber.substring(0, 3)
            val t2 = phoneNumber.substring(3, 6)
            val t3 = phoneNumber.substring(6, 8)
            val t4 = phoneNumber.substring(8, 10)
            phoneNumber = "$t1-$t2-$t3-$t4"
        } catch (ex: RuntimeException) {
        }

        return phoneNumber
    }

    private fun call(phone: String) {
        // Starts the intent PhoneUtil builds for the number, then closes the dialog.
        context.startActivity(PhoneUtil.getCallIntent(phone))
        dismiss()
    }

    // Inner so that binding can use the dialog's formattedPhone.
    inner class PhoneTripAdapter(
        val onItemClick: (text: String) -> Unit
    ) :
        BaseAdapter<String, PhoneTripAdapter.PhoneTripVH>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhoneTripVH {
            return PhoneTripVH(
                parent.inflate(R.layout.item_trip_phone)
            )
        }

        override fun onBindViewHolder(holder: PhoneTripVH, position: Int) {
            val model = list[position]
            holder.itemView.apply {
                findViewById<ImageView>(R.id.ivOperator).setImageResource(PhoneUtil.getIcon(model))
                findViewById<TextView>(R.id.tvOperator).text = PhoneUtil.getOperatorName(model)
                findViewById<TextView>(R.id.tvPhone).text = formattedPhone(model)
                setOnClickListener {
                    onItemClick(model)
                }
                // Corners follow the position in the list. A single item is rounded all round;
                // with three items, position 0 gets the top corners, 1 gets none and 2 gets the
                // bottom corners.
                findViewById<ConstraintLayout>(R.id.container)
                    .setBackgroundResource(
                        when {
                            itemCount == 1 -> {
                                R.drawable.bg_white_dark_corner_16
                            }
                            position == 0 -> {
                                R.drawable.bg_white_dark_top_corner_16
                            }
                            position == itemCount - 1 -> {
                                R.drawable.bg_white_dark_bottom_corner_16
                            }
                            else -> {
                                R.drawable.bg_white_dark
                            }
                        }
                    )
            }
        }

        inner class PhoneTripVH(view: View) : RecyclerView.ViewHolder(view)
    }

    // The defaults give an empty list with every optional section hidden. The subject emits one
    // placeholder entity, and the Int.MAX_VALUE maximum means the call-count limit never blocks.
    class Content(
        val phoneList: List<String> = emptyList(),
        val passengerPhone: String? = null,
        val passengerContactPhone: String? = null,
        val isShowAutoCall: Boolean = false,
        val newChatMessages: Int = 0,
        val showChat: Boolean = false,
        val deliveryReceiver: DeliveryReceiverEntity? = null,
        val senderName: String? = null,
        val autoCallEntitySubject: Observable<AutoCallEntity> = Observable.just(AutoCallEntity("")),
        val autoCallMaxCallsCount: Int = Int.MAX_VALUE,
    )
}
