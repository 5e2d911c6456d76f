/*
 * Shows ride requests in a RecyclerView using two row layouts: a short row with address, product
 * and distance to the start, and a full row with route, times, price and indicators. reset
 * replaces the whole list and stores the overdraft flag that pricing reads later. getItemViewType
 * picks the layout, onCreateViewHolder inflates it, and onBindViewHolder attaches the click
 * callback and hands the entity to the holder's bindItem. The full row reads presenter state
 * (shared preferences, local storage, repository trips, translations) to build the displayed price
 * from the base cost, bonuses, overdraft and discount.
 */
package valvatra.mirandakotlin.ui.dashboard.rides.adapters

import android.graphics.Color
import android.graphics.PorterDuff
import android.location.Location
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.entities.EtherIndicatorShow
import valvatra.mirandakotlin.core.entities.requests.RideRequestEntity
import valvatra.mirandakotlin.core.entities.requests.RideRequestOrigin
import valvatra.mirandakotlin.core.entities.requests.RideRequestVisibility
import valvatra.mirandakotlin.core.extensions.isShowArrivalBonus
import valvatra.mirandakotlin.core.extensions.isShowScheduledBonus
import valvatra.mirandakotlin.extension.getColorFromAttr
import valvatra.mirandakotlin.ui.dashboard.rides.RideListActivity
import valvatra.mirandakotlin.ui.dashboard.rides.RideListPresenter
import valvatra.mirandakotlin.utils.calculateArrivingBonus
import valvatra.mirandakotlin.utils.isDayTimeValid
import valvatra.mirandakotlin.utils.isExtraBonusEnabledByPaymentType
import valvatra.mirandakotlin.utils.isExtraBonusEnabledByTarrif
import valvatra.mirandakotlin.utils.DateUtil

class RideRequestsAdapter(val ordersPresenter: RideListPresenter, private val itemClick: (RideRequestEntity) -> Unit, private val showAppOrigin: Boolean = false) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Adapter-owned copy of the rows; reset copies the caller's elements in, so later changes to
     * the caller's list show up only after another reset.
     */
    private val items: ArrayList<RideRequestEntity> = ArrayList()
    /**
     * Read only by the full row when pricing cash requests; it changes only through reset, which
     * also triggers a full redraw.
     */
    private var addOverdraftToPrice: Boolean = false

    // 0 - short item, 1 - full item
    override fun getItemViewType(pos: Int): Int {
        // A request with status "in_progress" always gets the full layout, even when its
        // visibility is MINIMAL or EXTENDED.
        if (items[pos].status == "in_progress") {
            return 1
        }
        return when(items[pos].visibility){
            RideRequestVisibility.MINIMAL, RideRequestVisibility.EXTENDED -> 0
            else -> 1
        }

    }

    /**
     * The overdraft flag is stored before notifyDataSetChanged so that rebinding rows already see
     * the new value.
     */
    fun reset(items: List<RideRequestEntity>, addOverdraftToPrice: Boolean){
        this.items.clear()
        this.items.addAll(items)
        this.addOverdraftToPrice = addOverdraftToPrice
        notifyDataSetChanged()
        items.forEach {
            Log.d("LocatOrer", "vis ${it.visibility}")
        }
    }


    /**
     * Type 0 gets the short layout; any other type gets the full layout and receives the adapter's
     * showAppOrigin setting.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        lateinit var holder: RecyclerView.ViewHolder

        holder = if (viewType == 0) OrderShortViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.recycler_short_order_item, parent, false)
        )
        else OrderViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.recycler_ride_request_item, parent, false),
                showAppOrigin
        )

        return holder
    }

    /**
     * The click listener is set again on every bind so a recycled view reports the entity now at
     * this position, not the one it showed before.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val entity = items[position]
        holder.itemView.setOnClickListener { itemClick(entity) }
        (holder as AbstractOrderViewHolder).bindItem(entity)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Both holders extend this base, so onBindViewHolder can cast any holder it gets and make one
     * bindItem call for either layout.
     */
    abstract class AbstractOrderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bindItem(rideRequest: RideRequestEntity)
    }


    /**
     * Declared inner so that binding can read ordersPresenter and addOverdraftToPrice from the
     * adapter.
     */
    inner class OrderViewHolder(val view: View, private val showAppOrigin: Boolean = false) : AbstractOrderViewHolder(view) {
        override fun bindItem(rideRequest: RideRequestEntity) {

            // A missing price or discount counts as 0.0; the value is added to the displayed price
            // and also decides the discount styling further down.
            val discountPrice = rideRequest.price?.discountValue ?: 0.0
            view.findViewById<LinearLayout>(R.id.intercityContainer).visibility = if (rideRequest.isIntercity) View.VISIBLE else View.GONE
            view.findViewById<LinearLayout>(R.id.originAppContainer).visibility = if (rideRequest.origin == RideRequestOrigin.APP && showAppOrigin) View.VISIBLE else View.GONE

            // Addresses, times, product, price, indicators, multiplier, distance and proposal are
            // set only when the request has a waypoint list; the discount styling and top
            // container after this block are set in every case.
            val waypoints = rideRequest.geography?.waypoints
            if (waypoints != null) {
                if (waypoints.size >= 2) {
                    val position = Location("b")

                    // single throws unless exactly one waypoint has type "start"; the same holds
                    // for "end" on the next line.
                    val wayPointStart = rideRequest.geography!!.waypoints!!.single { it.type == "start" }
                    val wayPointEnd = rideRequest.geography!!.waypoints!!.single { it.type == "end" }

                    position.latitude = wayPointStart.lat
                    position.longitude = wayPointStart.lng

                    // The start comment is appended after the start name only when it is non-null
                    // and non-empty, so no trailing space appears otherwise.
                    if (rideRequest.geography!!.startComment != null && rideRequest.geography!!.startComment!!.isNotEmpty()) {
                        view.findViewById<TextView>(R.id.firstAddress).text = "${wayPointStart.name} ${rideRequest.geography!!.startComment!!}"
                    } else {
                        view.findViewById<TextView>(R.id.firstAddress).text = "${wayPointStart.name}"
                    }
                    view.findViewById<TextView>(R.id.lastAddress).text = "${wayPointEnd.name}"

                    // Intermediate stops are counted without the start and end: four waypoints
                    // show "2", and two waypoints hide the counter.
                    val diff = rideRequest.geography!!.waypoints!!.size - 2
                    if (diff > 0) {
                        view.findViewById<TextView>(R.id.countAddress).visibility = View.VISIBLE
                        view.findViewById<TextView>(R.id.countAddress).text = "$diff"
                    } else {
                        view.findViewById<TextView>(R.id.countAddress).visibility = View.GONE
                    }

                } else {
                    view.findViewById<TextView>(R.id.countAddress).visibility = View.GONE
                }

                // assignedAt is shown as HH:mm; if formatting throws for any reason, including a
                // null assignedAt hitting !!, the raw assignedAt string is shown instead.
                var strDate: String? = null
                try {
                    val ds = DateUtil.formatServerBaseToLocale("HH:mm", rideRequest.assignedAt!!)
                    strDate = ds
                } catch (err: Throwable) {
                    strDate = rideRequest.assignedAt
                }

                view.findViewById<TextView>(R.id.preorder).text = strDate

                // The time text, its icon and its container are shown together for preorders and
                // hidden together otherwise, so a recycled row never shows a stale time.
                if (rideRequest.isPreorder) {
                    view.findViewById<TextView>(R.id.preorder).visibility = View.VISIBLE
                    view.findViewById<ImageView>(R.id.preorderImage).visibility = View.VISIBLE
                    view.findViewById<LinearLayout>(R.id.clockLinearLayout).visibility = View.VISIBLE
                } else {
                    view.findViewById<TextView>(R.id.preorder).visibility = View.GONE
                    view.findViewById<ImageView>(R.id.preorderImage).visibility = View.GONE
                    view.findViewById<LinearLayout>(R.id.clockLinearLayout).visibility = View.GONE
                }


                if (!rideRequest.isProductHiddenName) {
                    view.findViewById<TextView>(R.id.carType).visibility = View.VISIBLE
                    // When a localization key exists, the translated tariff name is shown, falling
                    // back to productString when the translation returns null.
                    view.findViewById<TextView>(R.id.carType).text = rideRequest.productLocString?.let { ordersPresenter.translateManager.translateTariff(it, rideRequest.productString) ?: rideRequest.productString } ?: rideRequest.productString
                } else {
                    view.findViewById<TextView>(R.id.carType).visibility = View.GONE
                }


                // The total starts from the base cost, or 0.0 when the price is missing, and
                // bonuses are added to it step by step.
                val tarrif = rideRequest.price?.costValue ?: 0.0
                var totalValue = 0.0

                totalValue += tarrif

                // The request bonus is scaled by the presenter's percentage and truncated:
                // bonusValue 25 at 50% gives 12.5, which adds 12.
                if (ordersPresenter.useBonusValue && rideRequest.bonusValue > 0.0) {
                    totalValue += (rideRequest.bonusValue * (ordersPresenter.tarrifsBonusValue / 100.0)).toInt()
                }

                // Scheduled bonuses count only when the "driver_skill_enabled" preference is "1"
                // and the driver's skill group allows them; skill and bonusesParams are
                // dereferenced with !! here.
                if (ordersPresenter.sharedPreferences.getString("driver_skill_enabled", "0") == "1" &&
                        ordersPresenter.localStorage.skillGroups.isShowScheduledBonus(ordersPresenter.localStorage.skill!!)) {
                    // Sums the values of every extra bonus with requestType "all" that matches
                    // this request's tariff and payment type and the current day time; a null
                    // bonus list adds 0.
                    val scheduledBonus = ordersPresenter.localStorage.bonusesParams!!.extraBonuses?.fold(0f) { sum, extraBonus ->
                        var value = 0f

                        if (extraBonus.requestType == "all" &&
                                extraBonus.isExtraBonusEnabledByTarrif(rideRequest.productId) &&
                                extraBonus.isExtraBonusEnabledByPaymentType(rideRequest.paymentType) &&
                                extraBonus.isDayTimeValid(ordersPresenter.localStorage.timeDifference)) {
                            value = extraBonus.value
                        }

                        sum + value
                    } ?: 0f

                    totalValue += scheduledBonus.toDouble()

                }

                if (ordersPresenter.sharedPreferences.getString("driver_skill_enabled", "0") == "1" &&
                        ordersPresenter.localStorage.skillGroups.isShowArrivalBonus(ordersPresenter.localStorage.skill!!)) {
                    val arrivalBonus = ordersPresenter.localStorage.bonusesParams!!.arrivalBonus

                    // The arrival bonus applies only when enabled and when the distance to the
                    // client (distanceToClient, or distToStart as a fallback, 0 if both are null)
                    // reaches minDistance.
                    if (arrivalBonus.isEnabled &&
                            (if (rideRequest.distanceToClient != null) rideRequest.distanceToClient?.toDouble() ?: 0.0 else rideRequest.geography?.distToStart?.toDouble() ?: 0.0) >= arrivalBonus.minDistance) {

                        val distance = if (rideRequest.distanceToClient != null) rideRequest.distanceToClient else rideRequest.geography?.distToStart

                        val value = arrivalBonus.calculateArrivingBonus(distance?.toDouble() ?: 0.0)

                        // Queue type "all" always adds the bonus; "none" and "sending" add it only
                        // while the repository has no current trip.
                        if (arrivalBonus.queueType == "all") totalValue += value
                        if (arrivalBonus.queueType == "none" || arrivalBonus.queueType == "sending") {
                            if (ordersPresenter.repository.trips.firstOrNull { it.isCurrent } == null) {
                                totalValue += value
                            }
                        }
                    }

                }


                // Cash requests show the currency symbol and, when the overdraft flag is set, add
                // the passenger overdraft: total 110, overdraft 15 and discount 5 show "130".
                if (rideRequest.isCash) {
                    val overdraft = if (addOverdraftToPrice) { (rideRequest.passengerOverdraftAmount?.toDouble() ?: 0.0) } else 0.0
                    view.findViewById<TextView>(R.id.price).text = view.context.getString(R.string.hrn_symbol, String.format(Locale.US,"%.0f", totalValue + overdraft + discountPrice))
                } else {
                    view.findViewById<TextView>(R.id.price).text = String.format(Locale.US,"%.0f", totalValue + discountPrice)
                }

                // Only in the ETHER list does the indicator slot show either cost per km or the
                // distance to the client, chosen by preferences and the stored indicator type; in
                // every other case its views are hidden.
                if (ordersPresenter.sharedPreferences.getString("driver_app_show_cost_per_km", "1") == "1" &&
                        ordersPresenter.localStorage.etherIndicatorTypeShow == EtherIndicatorShow.KM_COST &&
                        ordersPresenter.fragmentType == RideListActivity.RideType.ETHER) {

                    showPerKm(rideRequest, totalValue)

                } else if (ordersPresenter.sharedPreferences.getString("driver_app_ether_show_arrival_distance", "0") == "1" &&
                        ordersPresenter.localStorage.etherIndicatorTypeShow == EtherIndicatorShow.DISTANCE_TO_CLIENT &&
                        ordersPresenter.fragmentType == RideListActivity.RideType.ETHER) {

                    view.findViewById<ImageView>(R.id.distanceImageView).visibility = View.VISIBLE
                    view.findViewById<TextView>(R.id.kmPrice).visibility = View.VISIBLE
                    view.findViewById<TextView>(R.id.kmPriceText).visibility = View.VISIBLE

                    view.findViewById<LinearLayout>(R.id.llDistance).visibility = View.VISIBLE
                    // Texts are cleared first so that a request without distToStart leaves the
                    // slot blank instead of keeping a recycled value.
                    view.findViewById<TextView>(R.id.kmPrice).text = ""
                    view.findViewById<TextView>(R.id.kmPriceText).text = ""
                    if (rideRequest.geography != null &&
                            rideRequest.geography!!.distToStart != null) {
                        // The metre value becomes kilometres and is formatted by size: 25 km shows
                        // "25.0", 5 km shows "5.00", and 150 km shows "150".
                        val distToStartKm = rideRequest.geography?.distToStart?.toDouble()?.div(1000.0) ?: 0.0
                        val format = if (distToStartKm < 99.0 && distToStartKm > 9.0) {
                            "%.1f"
                        } else  if (distToStartKm < 10.0){
                            "%.2f"
                        }
                        else "%.0f"

                        view.findViewById<TextView>(R.id.kmPrice).text = String.format(Locale.US, format, distToStartKm)
                        view.findViewById<TextView>(R.id.kmPriceText).text = view.findViewById<TextView>(R.id.kmPriceText).context.getString(R.string.km)
                    }
                } else {
                    view.findViewById<ImageView>(R.id.distanceImageView).visibility = View.GONE
                    view.findViewById<TextView>(R.id.kmPrice).visibility = View.GONE
                    view.findViewById<TextView>(R.id.kmPriceText).visibility = View.GONE

                    view.findViewById<LinearLayout>(R.id.llDistance).visibility = View.GONE
                }

                // The price multiplier shows only from 1.03 up; a null multiplier leaves the view
                // as it was.
                val multi = rideRequest.price?.multi
                if (multi != null) {
                    if (multi >= 1.03f) {
                        with(view) {
                            findViewById<TextView>(R.id.multi).visibility = View.VISIBLE
                            // Two-decimal text ending in zero is cut to one decimal, so 1.50 shows
                            // "1.5x" and 1.25 shows "1.25x"; commas from the default locale are
                            // turned into dots.
                            if (String.format("%.2f", multi).endsWith("0"))
                                findViewById<TextView>(R.id.multi).text = String.format("%.1f", multi).replace(',', '.') + "x"
                            else
                                findViewById<TextView>(R.id.multi).text = String.format("%.2f", multi).replace(',', '.') + "x"

                        }
                    } else {
                        view.findViewById<TextView>(R.id.multi).visibility = View.GONE
                    }
                }


                // Trip distance: the priced distance first, the route distance as a fallback
                run<Unit> distance@{
                    // Each block returns from the labelled run once it has written the text, so
                    // the first matching range wins: 150000 shows "150", 5000 shows "5.00", and
                    // 25000 shows "25.0".
                    rideRequest.price?.distance?.let {
                        if (it/1000.0 > 99.0) {
                            view.findViewById<TextView>(R.id.distance).text =
                                    String.format(Locale.US, "%.0f", (rideRequest?.price?.distance?.toDouble()
                                            ?: 0.0) / 1000.0)
                            return@distance
                        }
                    }

                    rideRequest.price?.distance?.let {
                        if (it/1000.0 < 10.0) {
                            view.findViewById<TextView>(R.id.distance).text =
                                    String.format(Locale.US, "%.2f", (rideRequest?.price?.distance?.toDouble()
                                            ?: 0.0) / 1000.0)
                            return@distance
                        }
                    }


                    rideRequest.price?.distance?.let {
                        if (it/1000.0 < 99.0) {
                            view.findViewById<TextView>(R.id.distance).text =
                                    String.format(Locale.US, "%.1f", (rideRequest?.price?.distance?.toDouble()
                                            ?: 0.0) / 1000.0)
                            return@distance
                        }
                    }


                    // Reached only when the priced distance is null or matched no range; the route
                    // distance is used, with 0 when that is also missing, which shows "0.00".
                    val routeDistanceKm = rideRequest.geography?.routeDist?.toDouble()?.div(1000.0) ?: 0.0

                    if (routeDistanceKm > 99.0) {
                        view.findViewById<TextView>(R.id.distance).text = String.format(Locale.US, "%.0f", routeDistanceKm)
                        return@distance
                    }

                    if (routeDistanceKm < 10.0) {
                        view.findViewById<TextView>(R.id.distance).text = String.format(Locale.US, "%.2f", routeDistanceKm)
                    } else
                        view.findViewById<TextView>(R.id.distance).text = String.format(Locale.US, "%.1f", routeDistanceKm)
                }

                // For proposals, the matching stored trip proposal chooses the title: reserved
                // ones show the dispatcher text, others show the sending text.
                if (rideRequest.isProposal) {
                    val proposal = ordersPresenter.localStorage.tripProposals.firstOrNull { it.requestId == rideRequest.id }

                    if (proposal != null) {
                        view.findViewById<LinearLayout>(R.id.proposal).visibility = View.VISIBLE
                        view.findViewById<TextView>(R.id.proposalTitle).text = view.findViewById<TextView>(R.id.proposalTitle).context.getString(if (proposal.isReserved) R.string.request_by_disp else R.string.request_sending)
                    }
                } else {
                    view.findViewById<LinearLayout>(R.id.proposal).visibility = View.GONE
                }

                // The card icon marks non-cash requests, and the price colour follows the payment
                // type: primary text for cash, green for card.
                view.findViewById<ImageView>(R.id.cardImageView).visibility = if (rideRequest.isCash) View.GONE else View.VISIBLE

                val textColor = if (rideRequest.isCash) R.attr.primTextColor else R.attr.mainGreenColor
                view.findViewById<TextView>(R.id.price).setTextColor(view.context.getColorFromAttr(textColor))
            }

            // Runs after the price colour is set, so a positive discount replaces that colour with
            // the discount colour for cash or card and tints the card icon; otherwise the tint and
            // the background are cleared for recycled rows.
            if (discountPrice > 0) {
                view.findViewById<LinearLayout>(R.id.llPriceContainer).setBackgroundResource(R.drawable.bg_gray_discount_corner_8)
                val textColorCard = if (rideRequest.isCash) R.attr.discount_color_cash else R.attr.discount_color_card

                view.findViewById<ImageView>(R.id.cardImageView).setColorFilter(view.context.getColorFromAttr(textColorCard), PorterDuff.Mode.SRC_IN)

                view.findViewById<TextView>(R.id.price).setTextColor(view.context.getColorFromAttr(textColorCard))
            } else {
                view.findViewById<ImageView>(R.id.cardImageView).setColorFilter(null)
                view.findViewById<LinearLayout>(R.id.llPriceContainer).setBackgroundColor(Color.TRANSPARENT)
            }

            // The top container is hidden only for EXTENDED requests in progress, the case that
            // getItemViewType routes to this full layout despite its visibility.
            view.findViewById<ConstraintLayout>(R.id.topContainer).visibility = if (rideRequest.visibility == RideRequestVisibility.EXTENDED &&
                    rideRequest.status == "in_progress") {
                View.GONE
            } else
                View.VISIBLE
        }

        /**
         * Shows the total price divided by the trip distance in km, taking the priced distance
         * first and the route distance second; the distance icon stays hidden in this mode.
         */
        fun showPerKm(rideRequest: RideRequestEntity, price: Double) {
            view.findViewById<ImageView>(R.id.distanceImageView).visibility = View.GONE
            view.findViewById<TextView>(R.id.kmPrice).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.kmPriceText).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.kmPriceText).text = view.findViewById<TextView>(R.id.kmPriceText).context.getString(R.string.hrn_symbol_km)

            var distance = rideRequest.price?.distance ?: rideRequest.geography?.routeDist ?: 0
            // A zero or missing distance shows ">100" instead of dividing by zero.
            if (distance <= 0) {

                view.findViewById<TextView>(R.id.kmPrice).text = ">100"
            } else {
                val distance = rideRequest.price?.distance?.toDouble()?.div(1000.0)
                        ?: ((rideRequest.geography?.routeDist?.toDouble() ?: 0.0) / 1000.0)

                // For example, a price of 300 over 12000 m gives 25.0; results of 100 or more show
                // ">100".
                val calucation = price / distance

                view.findViewById<TextView>(R.id.kmPrice).text = if (calucation >= 100.0) ">100"
                else String.format(Locale.US, "%.1f", calucation)
            }
        }
    }
    /**
     * Short rows show only the start address, product name and distance to the start point.
     */
    inner class OrderShortViewHolder(val view: View) : AbstractOrderViewHolder(view) {
        override fun bindItem(rideRequest: RideRequestEntity) {
            rideRequest.geography?.waypoints?.let {
                // single throws unless exactly one waypoint has type "start"; a missing comment
                // becomes an empty string, which leaves a trailing space after the name.
                val wayPointStart = it.single { it.type == "start" }
                val comment = rideRequest.geography?.startComment ?: ""
                view.findViewById<TextView>(R.id.firstAddress).text = "${wayPointStart.name} $comment"
            }

            if (!rideRequest.isProductHiddenName) {
                view.findViewById<TextView>(R.id.carType).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.carType).text = rideRequest.productLocString?.let { ordersPresenter.translateManager.translateTariff(it, rideRequest.productString) ?: rideRequest.productString } ?: rideRequest.productString
            } else {
                // INVISIBLE, unlike GONE in the full row, keeps the product slot's space so the
                // short row layout does not shift.
                view.findViewById<TextView>(R.id.carType).visibility = View.INVISIBLE
            }

            // Cleared before the optional distance so a recycled row without distToStart shows
            // nothing stale.
            view.findViewById<TextView>(R.id.distance).text = ""
            rideRequest.geography?.distToStart?.let { distToStart ->
                val distToClient = distToStart / 1000.0

                // 25 km uses one decimal, 5 km uses two, and values from 99 km up show no
                // decimals.
                val s = when {
                    distToClient < 99.0 && distToClient > 9.0 -> "%.1f"
                    distToClient < 10.0 -> "%.2f"
                    else -> "%.0f"
                }

                view.findViewById<TextView>(R.id.distance).text = String.format(Locale.US, s, distToClient)
            }
        }

    }
}
