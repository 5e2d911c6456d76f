/*
 * Shows ride requests in a RecyclerView as either a compact row or a full card. reset replaces the
 * list and the overdraft flag, then getItemViewType picks a layout per row. Rows get the compact
 * layout when their visibility is MINIMAL or EXTENDED, or when ordersPresenter reports the id as
 * hidden; all other rows get the full layout. onBindViewHolder attaches the click callback and
 * hands the entity to the holder's bindItem. The full card works out the shown price from the
 * request's cost plus bonuses, reading preferences, local storage and the repository through
 * ordersPresenter.
 */
package valvatra.mirandakotlin.ui.requests.adapters

import android.annotation.SuppressLint
import android.graphics.PorterDuff
import android.location.Location
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import kotlinx.android.synthetic.main.recycler_ride_request_item.view.*
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.entities.requests.RideRequestEntity
import valvatra.mirandakotlin.core.entities.requests.RideRequestOrigin
import valvatra.mirandakotlin.core.entities.requests.RideRequestVisibility
import valvatra.mirandakotlin.core.extensions.isShowArrivalBonus
import valvatra.mirandakotlin.core.extensions.isShowScheduledBonus
import valvatra.mirandakotlin.extension.getColorFromAttr
import valvatra.mirandakotlin.ui.orders.item.OrdersPresenterImpl
import valvatra.mirandakotlin.utils.DateUtil
import valvatra.mirandakotlin.utils.calculateArrivingBonus
import valvatra.mirandakotlin.utils.isDayTimeValid
import valvatra.mirandakotlin.utils.isExtraBonusEnabledByPaymentType
import valvatra.mirandakotlin.utils.isExtraBonusEnabledByTarrif

/**
 * ordersPresenter is also read by both inner holders at bind time. itemClick receives the bound
 * entity. showAppOrigin is passed only to full-card holders.
 */
class RideRequestsRecyclerAdapter(
    val ordersPresenter: OrdersPresenterImpl,
    private val itemClick: (RideRequestEntity) -> Unit,
    private val showAppOrigin: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * reset copies the given elements into this list, so the caller's list is not kept.
     */
    private var items: ArrayList<RideRequestEntity> = arrayListOf()
    /**
     * Read by OrderViewHolder when it computes a cash price; stays false until reset sets it.
     */
    private var addOverdraftToPrice: Boolean = false

    /**
     * Both the list and the flag are updated before notifyDataSetChanged, so every rebound row
     * sees the new flag. An empty list leaves zero rows.
     */
    fun reset(items: List<RideRequestEntity>, addOverdraftToPrice: Boolean) {
        this.items.clear()
        this.items.addAll(items)
        this.addOverdraftToPrice = addOverdraftToPrice
        notifyDataSetChanged()
    }

    /**
     * For example, a MINIMAL request returns 0 whatever its hidden state; a request with another
     * visibility returns 0 only while getOrderHidden(id) is true, otherwise 1. A change in hidden
     * state shows only after the adapter is notified.
     */
    override fun getItemViewType(pos: Int): Int {
        return when (items[pos].visibility) {
            RideRequestVisibility.MINIMAL, RideRequestVisibility.EXTENDED -> 0
            else -> if (ordersPresenter.getOrderHidden(items[pos].id)) 0 else 1
        }
    }

    /**
     * 0 inflates the compact layout; any other value inflates the full card.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> OrderShortViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.recycler_short_order_item,
                    parent,
                    false
                )
            )
            else -> OrderViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.recycler_ride_request_item,
                    parent,
                    false
                ),
                showAppOrigin
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val entity = items[position]
        // The listener is set again on every bind and captures the entity, not the position, so a
        // recycled view reports the request it currently shows.
        holder.itemView.setOnClickListener {
            itemClick(entity)
        }
        (holder as AbstractOrderViewHolder).bindItem(entity)
    }

    override fun getItemCount() = items.size

    /**
     * Inner, so bindItem can read the adapter's ordersPresenter and addOverdraftToPrice.
     */
    inner class OrderViewHolder(val view: View, private val showAppOrigin: Boolean) : AbstractOrderViewHolder(view) {

        @SuppressLint("SetTextI18n")
        override fun bindItem(rideRequest: RideRequestEntity) {
            // The discount value, or 0 when price or discountValue is null; it is added to cash
            // totals and turns on the discount styling further down.
            var paymentCardPrice = 0.0
            if (rideRequest.price?.discountValue != null) {
                paymentCardPrice = rideRequest.price?.discountValue!!
            }

            view.intercityContainer.visibility = if (rideRequest.isIntercity) View.VISIBLE else View.GONE

            view.originAppContainer.visibility =
                if (rideRequest.origin == RideRequestOrigin.APP && showAppOrigin) View.VISIBLE else View.GONE

            // Addresses, time, price, distances and proposal are set only when waypoints is
            // non-null; otherwise this bind sets just the intercity, origin and top-container
            // visibilities.
            rideRequest.geography?.waypoints?.let {

                // single throws unless exactly one waypoint has type "start" and exactly one has
                // type "end". With fewer than two waypoints the address texts are left unchanged
                // and only the counter is hidden.
                if (it.size >= 2) {
                    val location = Location("b")
                    val startAddress = it.single { it.type == "start" }
                    val endAddress = it.single { it.type == "end" }
                    location.latitude = startAddress.lat
                    location.longitude = startAddress.lng

                    // A non-empty start comment is appended after the start name with one space.
                    if (rideRequest.geography?.startComment != null && rideRequest.geography?.startComment!!.length > 0) {
                        view.firstAddress.text = "${startAddress.name} ${rideRequest.geography?.startComment!!}"
                    } else {
                        view.firstAddress.text = startAddress.name
                    }

                    view.lastAddress.text = endAddress.name

                    // Counts intermediate stops: 4 waypoints show "2", while 2 waypoints hide the
                    // counter.
                    val count = it.size - 2
                    if (count > 0) {
                        view.countAddress.visibility = View.VISIBLE
                        view.countAddress.text = count.toString()
                    } else {
                        view.countAddress.visibility = View.GONE
                    }

                } else {
                    view.countAddress.visibility = View.GONE
                }

                // Shows assignedAt as HH:mm. If assignedAt is null the !! throws, and any failure
                // in parsing falls back to the raw assignedAt text.
                try {
                    view.preorder.text = DateUtil.formatServerBaseToLocale("HH:mm", rideRequest.assignedAt!!)
                } catch (e: Throwable) {
                    view.preorder.text = rideRequest.assignedAt
                }

                if (rideRequest.isPreorder) {
                    view.preorder.visibility = View.VISIBLE
                    view.preorderImage.visibility = View.VISIBLE
                    view.clockLinearLayout.visibility = View.VISIBLE
                } else {
                    view.preorder.visibility = View.GONE
                    view.preorderImage.visibility = View.GONE
                    view.clockLinearLayout.visibility = View.GONE
                }

                // The tariff label is translated through translateManager when productLocString is
                // present, otherwise productString is shown.
                if (!rideRequest.isProductHiddenName) {
                    view.carType.visibility = View.VISIBLE
                    view.carType.text = rideRequest.productLocString?.let {
                        ordersPresenter.translateManager.translateTariff(
                            it,
                            rideRequest.productString
                        )
                    }
                        ?: rideRequest.productString
                } else {
                    view.carType.visibility = View.GONE
                }


                // The base is costValue, or 0 when price or costValue is missing.
                var cost = 0.0 + (rideRequest.price?.costValue ?: 0.0)

                // The tariff bonus is bonusValue times the percentage, truncated: bonusValue 37
                // with tarrifsBonusValue 50 gives 18.5, which becomes 18.
                if (ordersPresenter.useBonusValue) {
                    if (rideRequest.bonusValue > 0.0) {
                        cost += (rideRequest.bonusValue * (ordersPresenter.tarrifsBonusValue / 100.0)).toInt().toDouble()
                    }
                }

                // Needs the "driver_skill_enabled" preference set to "1" and the skill groups to
                // allow the scheduled bonus. In this branch skill and bonusesParams must be
                // non-null, or !! throws.
                if (ordersPresenter.sharedPreferences.getString(
                        "driver_skill_enabled",
                        "0"
                    ) == "1" && ordersPresenter.localStorage.skillGroups.isShowScheduledBonus(
                        ordersPresenter.localStorage.skill!!
                    )
                ) {
                    // Sums every extra bonus whose requestType is "all" and which passes the
                    // tariff, payment-type and day-time checks. For example, matches of 10 and 5
                    // add 15 to cost.
                    var extraBonusV = 0.0F
                    ordersPresenter.localStorage.bonusesParams!!.extraBonuses?.forEach { eb ->
                        if (eb.requestType == "all" && eb.isExtraBonusEnabledByTarrif(
                                rideRequest.productId
                            ) && eb.isExtraBonusEnabledByPaymentType(
                                rideRequest.paymentType
                            ) && eb.isDayTimeValid(
                                ordersPresenter.localStorage.timeDifference
                            )
                        ) {
                            extraBonusV += eb.value
                        }
                    }
                    cost += extraBonusV
                }

                if (ordersPresenter.sharedPreferences.getString(
                        "driver_skill_enabled",
                        "0"
                    ) == "1" && ordersPresenter.localStorage.skillGroups.isShowArrivalBonus(
                        ordersPresenter.localStorage.skill!!
                    )
                ) {
                    val arrivalBonus = ordersPresenter.localStorage.bonusesParams!!.arrivalBonus

                    // Uses distanceToClient first, then geography.distToStart, else 0. A distance
                    // of 0 gets a bonus only if minDistance is 0 or below.
                    var distance = 0
                    if (rideRequest.distanceToClient != null) {
                        distance = rideRequest.distanceToClient!!
                    } else if (rideRequest.geography?.distToStart != null) {
                        distance = rideRequest.geography?.distToStart!!
                    }

                    if (arrivalBonus.isEnabled && distance.toDouble() >= arrivalBonus.minDistance) {
                        val arrivingBonus = arrivalBonus.calculateArrivingBonus(distance.toDouble())
                        // With queueType "all" the bonus is always added. Any queueType other than
                        // "all", "none" or "sending" adds nothing.
                        if (arrivalBonus.queueType == "all") {
                            cost += arrivingBonus
                        }

                        // Arrival bonus only counts when the driver has no current trip
                        if (arrivalBonus.queueType == "none" || arrivalBonus.queueType == "sending") {
                            if (ordersPresenter.repository.trips.find { it.isCurrent } == null) {
                                cost += arrivingBonus
                            }
                        }
                    }
                }
                // Cash requests add passengerOverdraftAmount (0 when null) only while
                // addOverdraftToPrice is set, plus the discount. For example, cost 100 with the
                // flag off and discount 15 gives 115. Card requests show cost alone.
                var priceValue = if (rideRequest.isCash) {
                    if (addOverdraftToPrice) {
                        cost + (rideRequest.passengerOverdraftAmount?.toDouble() ?: 0.0)
                    } else {
                        cost
                    } + paymentCardPrice
                } else {
                    cost
                }

                // Both branches round to a whole number with Locale.US, so 115.6 shows as "116";
                // only cash wraps the number in the hrn_symbol string.
                if (rideRequest.isCash) {
                    view.price.text = view.context.getString(
                        R.string.hrn_symbol,
                        String.format(Locale.US, "%.0f", priceValue)
                    )
                } else {
                    view.price.text = "${String.format(Locale.US, "%.0f", priceValue)}"
                }

                // Distance to the client is shown only when this preference is "1". The texts are
                // cleared first, so a missing distToStart leaves them blank.
                if (ordersPresenter.sharedPreferences.getString("driver_app_ether_show_arrival_distance", "0") == "1") {
                    view.distanceImageView.visibility = View.VISIBLE
                    view.kmPrice.visibility = View.VISIBLE
                    view.kmPriceText.visibility = View.VISIBLE

                    view.llDistance.visibility = View.VISIBLE

                    view.kmPrice.text = ""
                    view.kmPriceText.text = ""
                    rideRequest.geography?.distToStart?.let {
                        val distanceKm = rideRequest.geography?.distToStart?.toDouble()?.div(1000) ?: 0.0
                        val distanceToClientHome = when {
                            // Above 9 and below 99 km uses one decimal (9500 m gives "9.5"), below
                            // 10 km two decimals (4500 m gives "4.50"), and 99 km or more none
                            // (120000 m gives "120").
                            distanceKm < 99.0 && distanceKm > 9.0 ->
                                String.format(
                                    Locale.US,
                                    "%.1f",
                                    (rideRequest.geography?.distToStart?.toDouble()
                                        ?: 0.0) / 1000.0
                                )
                            distanceKm < 10.0 -> String.format(
                                Locale.US,
                                "%.2f",
                                (rideRequest.geography?.distToStart?.toDouble()
                                    ?: 0.0) / 1000.0
                            )
                            else -> String.format(
                                Locale.US,
                                "%.0f",
                                (rideRequest.geography?.distToStart?.toDouble()
                                    ?: 0.0) / 1000.0
                            )
                        }

                        view.kmPrice.text = distanceToClientHome
                        view.kmPriceText.text = view.kmPriceText.context.getString(R.string.km)
                    }

                } else {
                    view.distanceImageView.visibility = View.GONE
                    view.kmPrice.visibility = View.GONE
                    view.kmPriceText.visibility = View.GONE

                    view.llDistance.visibility = View.GONE
                }

                // The multiplier shows from 1.03 upward. Two decimals that end in "0" drop to one:
                // 1.50 becomes "1.5x", while 1.25 stays "1.25x". These formats use the default
                // locale, so any comma is turned into a dot.
                rideRequest.price?.apply {
                    if (multi >= 1.03f) {
                        view.multi.visibility = View.VISIBLE
                        if (String.format("%.2f", multi).endsWith("0")) {
                            view.multi.text = "${String.format("%.1f", multi).replace(',', '.')}x"
                        } else {
                            view.multi.text = "${String.format("%.2f", multi).replace(',', '.')}x"
                        }
                    } else {
                        view.multi.visibility = View.GONE
                    }
                }

                // Price distance when known, otherwise route distance
                if (rideRequest.price?.distance != null && (rideRequest.price?.distance?.toDouble()
                        ?.div(1000) ?: 0.0) > 99.0
                ) {
                    view.distance.text =
                        String.format(
                            Locale.US,
                            "%.0f",
                            (rideRequest.price?.distance?.toDouble() ?: 0.0) / 1000.0
                        )
                } else if (rideRequest.price?.distance != null && (rideRequest.price?.distance?.toDouble()
                        ?.div(1000) ?: 0.0) < 10.00
                ) {
                    view.distance.text =
                        String.format(
                            Locale.US,
                            "%.2f",
                            (rideRequest.price?.distance?.toDouble() ?: 0.0) / 1000.0
                        )
                } else if (rideRequest.price?.distance != null && (rideRequest.price?.distance?.toDouble()
                        ?.div(1000) ?: 0.0) < 99.00
                ) {
                    view.distance.text =
                        String.format(
                            Locale.US,
                            "%.1f",
                            (rideRequest.price?.distance?.toDouble() ?: 0.0) / 1000.0
                        )
                } else {
                    // A null routeDist counts as 0 and shows "0.00". Exactly 99 km takes the last
                    // branch and shows "99.0".
                    if ((rideRequest.geography?.routeDist?.toDouble() ?: 0.0) / 1000.0 > 99.0) {
                        view.distance.text = String.format(
                            Locale.US,
                            "%.0f",
                            (rideRequest.geography?.routeDist?.toDouble() ?: 0.0) / 1000.0
                        )
                    } else if ((rideRequest.geography?.routeDist?.toDouble() ?: 0.0) / 1000.0 < 10.00) {
                        view.distance.text = String.format(
                            Locale.US,
                            "%.2f",
                            (rideRequest.geography?.routeDist?.toDouble() ?: 0.0) / 1000.0
                        )
                    } else {
                        view.distance.text = String.format(
                            Locale.US,
                            "%.1f",
                            (rideRequest.geography?.routeDist?.toDouble() ?: 0.0) / 1000.0
                        )
                    }
                }

                // The proposal is matched by requestId in tripProposals. A reserved one shows
                // request_by_disp, otherwise request_sending. With no match, the block's
                // visibility is left as it was.
                if (rideRequest.isProposal) {
                    val proposal =
                        ordersPresenter.localStorage.tripProposals.find { it.requestId == rideRequest.id }
                    if (proposal != null) {
                        view.proposal.visibility = View.VISIBLE
                        view.proposalTitle.text =
                            view.proposalTitle.context.getString(if (proposal.isReserved) R.string.request_by_disp else R.string.request_sending)
                    }
                } else {
                    view.proposal.visibility = View.GONE
                }

                // Card requests show the card icon and a green price; cash shows the primary text
                // colour.
                view.cardImageView.visibility = if (rideRequest.isCash) View.GONE else View.VISIBLE
                view.price.setTextColor(
                    view.context.getColorFromAttr(
                        if (rideRequest.isCash) R.attr.primTextColor else R.attr.mainGreenColor
                    )
                )

                // A discount overrides the price colour set just above, with a colour chosen by
                // payment type. Without a discount, the icon tint is cleared and the container
                // background becomes colour 0, which is fully transparent.
                if (paymentCardPrice > 0) {
                    view.llPriceContainer.setBackgroundResource(R.drawable.bg_gray_discount_corner_8)
                    val attr = if (rideRequest.isCash) R.attr.discount_color_cash else R.attr.discount_color_card
                    view.cardImageView.setColorFilter(
                        view.context.getColorFromAttr(attr),
                        PorterDuff.Mode.SRC_IN
                    )
                    view.price.setTextColor(view.context.getColorFromAttr(attr))
                } else {
                    view.cardImageView.setColorFilter(null)
                    view.llPriceContainer.setBackgroundColor(0)
                }
            }

            // Extended requests already in progress hide the top block
            val showFull = rideRequest.visibility != RideRequestVisibility.EXTENDED || rideRequest.status != "in_progress"

            view.topContainer.visibility = if (showFull) View.VISIBLE else View.GONE
        }
    }

    /**
     * Compact row showing only the start address, tariff and distance to the client, using the
     * same distance rules as the full card.
     */
    inner class OrderShortViewHolder(val view: View) : AbstractOrderViewHolder(view) {
        @SuppressLint("SetTextI18n")
        override fun bindItem(rideRequest: RideRequestEntity) {
            rideRequest.geography?.let {
                it.waypoints?.apply {
                    // single throws unless exactly one waypoint has type "start". A null
                    // startComment becomes an empty string, so the text ends with a trailing
                    // space.
                    val startAddress = single { it.type == "start" }
                    val text = rideRequest.geography?.startComment ?: ""
                    view.firstAddress.text = "${startAddress.name} $text"
                }
            }

            if (!rideRequest.isProductHiddenName) {
                view.carType.visibility = View.VISIBLE
                view.carType.text = rideRequest.productLocString?.let {
                    ordersPresenter.translateManager.translateTariff(
                        it,
                        rideRequest.productString
                    )
                } ?: rideRequest.productString
            } else {
                // INVISIBLE keeps the label's space in the row, unlike GONE in the full card.
                view.carType.visibility = View.INVISIBLE
            }

            // Cleared first so that a missing distToStart leaves this row blank rather than
            // showing a recycled value.
            view.distance.text = ""
            rideRequest.geography?.distToStart?.let {
                val distanceKm = rideRequest.geography?.distToStart?.toDouble()?.div(1000) ?: 0.0
                val distanceToClient = when {
                    distanceKm < 99.0 && distanceKm > 9.0 ->
                        String.format(
                            Locale.US,
                            "%.1f",
                            (rideRequest.geography?.distToStart?.toDouble() ?: 0.0) / 1000.0
                        )
                    distanceKm < 10.0 -> String.format(
                        Locale.US,
                        "%.2f",
                        (rideRequest.geography?.distToStart?.toDouble() ?: 0.0) / 1000.0
                    )
                    else -> String.format(
                        Locale.US,
                        "%.0f",
                        (rideRequest.geography?.distToStart?.toDouble() ?: 0.0) / 1000.0
                    )
                }

                view.distance.text = distanceToClient
            }
        }
    }

    /**
     * Common base that lets onBindViewHolder call bindItem without knowing which layout was
     * inflated.
     */
    abstract class AbstractOrderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bindItem(rideRequest: RideRequestEntity)
    }
}
