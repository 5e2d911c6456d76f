/*
 * Renders a mixed list of skill bonuses in a RecyclerView, with one row layout and one view holder
 * per bonus kind. The adapter keeps its own copy of the items, and reset replaces that copy as a
 * whole. getItemViewType turns each item's SkillBonusType into its ordinal, and onCreateViewHolder
 * builds the matching holder for that ordinal. onBindViewHolder then casts both the holder and the
 * item back by the same type and calls that holder's bind. Each bind fills texts from the item's
 * scales, trip counts, dates or time periods, greys the row out when the item is hidden, and
 * forwards taps to the click callback.
 */
package valvatra.mirandakotlin.ui.rating.adapters

import android.annotation.SuppressLint
import android.text.Html
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.android.synthetic.main.item_periodic_bonus.view.*
import kotlinx.android.synthetic.main.item_regular_payments.view.*
import kotlinx.android.synthetic.main.item_scheduled_bonuses.view.*
import kotlinx.android.synthetic.main.item_unbranding_bonus.view.*
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.ArrivalBonus
import valvatra.mirandakotlin.core.BaseSkillBonus
import valvatra.mirandakotlin.core.BonusStatus
import valvatra.mirandakotlin.core.Commission
import valvatra.mirandakotlin.core.PeriodicBonus
import valvatra.mirandakotlin.core.RegularPayments
import valvatra.mirandakotlin.core.ScheduledBonuses
import valvatra.mirandakotlin.core.SkillBonusItem
import valvatra.mirandakotlin.core.SkillBonusType
import valvatra.mirandakotlin.core.SkillGroup
import valvatra.mirandakotlin.core.TimePeriod
import valvatra.mirandakotlin.core.VehicleBranding
import valvatra.mirandakotlin.core.getways.repositories.SharedPrefManager
import valvatra.mirandakotlin.extension.getColorFromAttr
import valvatra.mirandakotlin.extension.getStringValue
import valvatra.mirandakotlin.extension.toDay
import valvatra.mirandakotlin.internal.TranslateManagerImpl
import valvatra.mirandakotlin.utils.getCurrentTripCount
import valvatra.mirandakotlin.utils.getNextBonus
import valvatra.mirandakotlin.utils.getPreScale
import valvatra.mirandakotlin.utils.inflate

/**
 * The click callback is passed to every holder except the scheduled and arrival holders, which set
 * no click listener. translateManager and sharedPref are read only by the inner holder classes,
 * through the adapter instance they belong to.
 */
class SkillBonusesAdapter(
    val listGroup: List<SkillGroup>,
    val translateManager: TranslateManagerImpl,
    val sharedPref: SharedPrefManager,
    val onClickBonusItem: (skill: SkillBonusItem) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Backing list for every lookup by position. Only reset fills it, so the adapter never shares
     * the caller's list, and later changes to that list do not appear until reset is called again.
     */
    private var items: ArrayList<SkillBonusItem> = arrayListOf()


    /**
     * Replaces the whole content and redraws every row, because notifyDataSetChanged carries no
     * per-item change. An empty list simply clears the view.
     */
    fun reset(list: List<SkillBonusItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }


    /**
     * Dispatches on the ordinal that getItemViewType produces. COMMISSION and VEHICLE_BRANDING
     * share one holder and reuse the regular payments layout, so that layout must contain every
     * view the holder touches. Any ordinal not listed falls to the arrival holder, which is built
     * on the scheduled bonuses layout and fills that layout's nameBonus view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        when (viewType) {
            SkillBonusType.SCHEDULED_BONUSES.ordinal -> {
                ScheduledBonusesViewHolder(parent.inflate(R.layout.item_scheduled_bonuses))
            }
            SkillBonusType.REGULAR_PAYMENTS.ordinal -> {
                RegularPaymentsViewHolder(
                    parent.inflate(R.layout.item_regular_payments),
                    onClickBonusItem
                )
            }
            SkillBonusType.COMMISSION.ordinal,
            SkillBonusType.VEHICLE_BRANDING.ordinal -> {
                ComissionOrBrandingViewHolder(
                    parent.inflate(
                        R.layout.item_regular_payments
                    ), onClickBonusItem
                )
            }
            SkillBonusType.VEHICLE_UNBRANDING.ordinal -> {
                UnbrandingViewHolder(
                    parent.inflate(
                        R.layout.item_unbranding_bonus
                    ), onClickBonusItem
                )
            }
            SkillBonusType.PERIODIC_BONUSES.ordinal -> {
                PeriodicBonusViewHolder(
                    parent.inflate(
                        R.layout.item_periodic_bonus
                    ), onClickBonusItem
                )
            }
            else -> ArrivalBonusViewHolder(parent.inflate(R.layout.item_scheduled_bonuses))
        }

    /**
     * The cast chosen here must match the holder created for the same type in onCreateViewHolder.
     * Both methods decide by items[position].type, so they stay in step. Any type without its own
     * branch is treated as an ArrivalBonus, and an item of another class reaching that branch
     * fails the cast with ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (items[position].type) {
            SkillBonusType.SCHEDULED_BONUSES -> {
                (holder as ScheduledBonusesViewHolder).bind(items[position] as ScheduledBonuses)
            }
            SkillBonusType.REGULAR_PAYMENTS -> {
                (holder as RegularPaymentsViewHolder).bind(items[position] as RegularPayments)
            }
            SkillBonusType.COMMISSION,
            SkillBonusType.VEHICLE_BRANDING -> {
                (holder as ComissionOrBrandingViewHolder).bind(items[position])
            }
            SkillBonusType.VEHICLE_UNBRANDING -> {
                (holder as UnbrandingViewHolder).bind(items[position] as VehicleBranding)
            }
            SkillBonusType.PERIODIC_BONUSES -> {
                // The bare cast smart-casts holder, so the next line can call bind without a
                // second cast.
                holder as PeriodicBonusViewHolder
                holder.bind(items[position] as PeriodicBonus)
            }
            else -> {
                (holder as ArrivalBonusViewHolder).bind(items[position] as ArrivalBonus)
            }
        }
    }

    /**
     * The enum ordinal serves as the view type, so RecyclerView only reuses a holder between rows
     * of the same bonus type.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].type.ordinal
    }

    override fun getItemCount() = items.size

    /**
     * Binds both commission and vehicle branding items to the regular payments layout. The two
     * kinds differ only in the date shift, the title wording, and whether the commission title
     * line is shown. Because this is a nested class rather than an inner one, it has no access to
     * the adapter's fields.
     */
    open class ComissionOrBrandingViewHolder(
        view: View,
        val onClick: (skill: BaseSkillBonus) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        @SuppressLint("SetTextI18n", "NewApi")
        fun bind(itemSkill: SkillBonusItem) {
            // Picks the concrete class by type: a COMMISSION item must be a Commission, and every
            // other type that reaches this holder is cast to VehicleBranding.
            val itemSkill1 = when (itemSkill.type) {
                SkillBonusType.COMMISSION -> {
                    itemSkill as Commission
                }
                else -> itemSkill as VehicleBranding
            }
            itemSkill1.let { skillItem ->
                with(itemView) {
                    // The pattern expects a timezone offset such as +0300 after the seconds.
                    // SimpleDateFormat.parse throws ParseException when the text does not match,
                    // rather than returning null. Locale.US keeps parsing independent of the
                    // device language.
                    val dateUs = SimpleDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ssZ",
                        Locale.US
                    ).parse(skillItem.endDateTz)
                    if (dateUs != null) {
                                  val cal = Calendar.getInstance()
                    // Calendar.getInstance uses the device's default time zone, so the day shown
                    // is the local day of the parsed end instant.
                    cal.time = dateUs
                    // a commission is shown as lasting until the day after its end date
                    if(itemSkill.type == SkillBonusType.COMMISSION){
                    // Calendar.add carries over month boundaries, so an end on the last day of a
                    // month is shown as the 1st of the following month.
                    cal.add(Calendar.DAY_OF_MONTH, 1)
                    }

                        // The dd.MM pattern is formatted with the device's default locale and time
                        // zone.
                        time.text = resources.getString(
                            R.string.date_bonus,
                            SimpleDateFormat("dd.MM").format(Date(cal.timeInMillis))
                        )
                    }

                    // The title and the trip counter are filled only when a current trip count
                    // exists. getNextBonus returns a scale step for the current count, and that
                    // step's amount and trip threshold feed both texts.
                    if (skillItem.getCurrentTripCount() != null) {
                        val nextScale = skillItem.scales.getNextBonus(skillItem.currentTripsCount)

                        when (itemSkill.type) {
                            SkillBonusType.COMMISSION -> {
                                // The commission title is built as HTML so the amount is bold, and
                                // Html.fromHtml turns the tags into styling. The plural form is
                                // chosen by nextScale.tripsCount, which is also the number
                                // printed.
                                bonusTitle.text = Html.fromHtml(
                                    "${
                                        resources.getString(R.string.commission_skill)
                                    } <b>${
                                        resources.getString(
                                            R.string.skill_commission_item,
                                            nextScale.amount
                                        )
                                    }</b> ${
                                        resources.getQuantityString(
                                            R.plurals.skill_trip_plurals,
                                            nextScale.tripsCount,
                                            nextScale.tripsCount
                                        )
                                    }"
                                )
                                tripCount.text = resources.getString(
                                    R.string.skill_bonus_trip_item,
                                    skillItem.currentTripsCount,
                                    nextScale.tripsCount
                                )
                            }
                            else -> {
                                // The branding title is plain concatenation assigned directly, so
                                // no HTML is parsed here. The amount reuses the
                                // skill_pre_bonus_item format, and the trips use the commission
                                // plurals.
                                bonusTitle.text =
                                    "${resources.getString(R.string.vehicle_branding_title)}" + resources.getString(
                                        R.string.skill_pre_bonus_item, nextScale.amount
                                    ) + " " + resources.getQuantityString(
                                        R.plurals.skill_trip_commission_plurals,
                                        nextScale.tripsCount, nextScale.tripsCount
                                    )

                                tripCount.text = resources.getString(
                                    R.string.skill_bonus_trip_item,
                                    skillItem.currentTripsCount,
                                    nextScale.tripsCount
                                )

                            }
                        }

                    }
                    // getPreScale decides whether the part already earned is shown. When it
                    // returns a scale, the check icon and the value appear with that scale's
                    // amount; when it returns null, the icon, the value and the title are all
                    // hidden.
                    val scale = skillItem.getPreScale()
                    if (scale != null) {
                        iconCheck.visibility = View.VISIBLE
                        comissionValueText.visibility = View.VISIBLE
                        // The pair holds the format string for the amount and the visibility of
                        // the title line. Commissions get their own format and a visible title,
                        // while branding reuses the bonus format and hides the title.
                        val onVisible = when (itemSkill.type) {
                            SkillBonusType.COMMISSION -> R.string.skill_pre_commission_item to View.VISIBLE
                            else -> R.string.skill_pre_bonus_item to View.GONE
                        }
                        comissionTitleText.visibility = onVisible.second
                        comissionValueText.text =
                            resources.getString(onVisible.first, scale.amount)
                    } else {
                        comissionValueText.visibility = View.GONE
                        comissionTitleText.visibility = View.GONE
                        iconCheck.visibility = View.GONE
                    }
                    // Both branches set every color and the icon, because holders are recycled.
                    // Without this, a row bound for a hidden item would keep its grey colors when
                    // reused for a visible one.
                    if (skillItem.isHidden) {
                        bonusTitle.setTextColor(context.getColorFromAttr(R.attr.ratingHiddenTextColor))
                        tripTitle.setTextColor(context.getColorFromAttr(R.attr.ratingHiddenTextColor))
                        tripCount.setTextColor(context.getColorFromAttr(R.attr.ratingHiddenTextColor))
                        time.setTextColor(context.getColorFromAttr(R.attr.ratingHiddenTextColor))
                        comissionTitleText.setTextColor(context.getColorFromAttr(R.attr.ratingHiddenTextColor))
                        comissionValueText.setTextColor(context.getColorFromAttr(R.attr.ratingHiddenTextColor))
                        iconCheck.setImageDrawable(
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_vector_black
                            )
                        )
                    } else {
                        bonusTitle.setTextColor(context.getColorFromAttr(R.attr.primTextColor))
                        tripTitle.setTextColor(context.getColorFromAttr(R.attr.primTextColor))
                        tripCount.setTextColor(context.getColorFromAttr(R.attr.primTextColor))
                        time.setTextColor(context.getColorFromAttr(R.attr.primTextColor))
                        comissionTitleText.setTextColor(context.getColorFromAttr(R.attr.mainGreenColor))
                        comissionValueText.setTextColor(context.getColorFromAttr(R.attr.mainGreenColor))
                        iconCheck.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_vector))
                    }
                    // Tapping the row's container, not the whole item view, sends the bound item
                    // to the callback.
                    regularPaymentsCL.setOnClickListener {
                        onClick(skillItem)
                    }
                    // The steps view receives the hidden flag first, then the full scale list and
                    // the current count to draw progress.
                    stepsView.setHidden(skillItem.isHidden)
                    stepsView.showBonusProgress(
                        skillItem.scales,
                        skillItem.currentTripsCount
                    )
                }
            }

        }
    }

    /**
     * Inner, so it can reach translateManager. It shows a name and a formatted value, and sets no
     * click listener.
     */
    inner class ScheduledBonusesViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view) {

        fun bind(item: ScheduledBonuses) {
            with(itemView) {
                if (item.isHidden) {
                    nameBonus.setTextColor(context.getColorFromAttr(R.attr.ratingHiddenTextColor))
                    countBonuses.setTextColor(context.getColorFromAttr(R.attr.ratingHiddenTextColor))
                } else {
                    nameBonus.setTextColor(context.getColorFromAttr(R.attr.primTextColor))
                    countBonuses.setTextColor(context.getColorFromAttr(R.attr.primTextColor))
                }
                // When the item has a localized key, that key is translated with the plain name as
                // fallback. With no key, the plain name is used. In both paths a null name becomes
                // the literal "name".
                item.locName?.let {
                    nameBonus.text = translateManager.translate(it, item.name ?: "name")
                } ?: kotlin.run {
                    nameBonus.text = item.name ?: "name"
                }
                countBonuses.text =
                    resources.getString(R.string.skill_pre_bonus_item, item.value)
            }
        }
    }

    /**
     * Shows a fixed title from resources. Only the text color depends on the item, turning grey
     * when the item is hidden.
     */
    open class ArrivalBonusViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view) {

        fun bind(item: ArrivalBonus) {
            with(itemView) {
                if(item.isHidden){
                    nameBonus.setTextColor(context.getColorFromAttr(R.attr.ratingHiddenTextColor))
                }else{
                    nameBonus.setTextColor(context.getColorFromAttr(R.attr.primTextColor))
                }

                nameBonus.text = resources.getString(R.string.arrival_bonus_title)
            }
        }
    }

    /**
     * Shows one periodic bonus: its date range, day progress, today's trip count, a progress bar,
     * and whether the bonus has ended. Tapping anywhere on the row sends the bonus to the
     * callback.
     */
    inner class PeriodicBonusViewHolder(
        view: View,
        val onClick: (skill: SkillBonusItem) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        @SuppressLint("SetTextI18n")
        fun bind(bonus: PeriodicBonus) {
            with(itemView) {
                tvDate.text = "${bonus.startDay} - ${bonus.endDay}"
                tvDayCount.text = "${bonus.dayCount}/${bonus.dayAmount}"

                // Only the entry whose date equals the bonus's currentDate is counted. When no
                // entry matches, the count is 0.
                val current = bonus.currentTripsCount
                    .find { it.date == bonus.currentDate }

                var currentCount = current?.count ?: 0
                // The count is capped at the goal. For example, 7 trips against a goal of 5 shows
                // 5/5, 3 trips shows 3/5, and no matching entry shows 0/5.
                currentCount =
                    if (currentCount >= bonus.tripsCount) bonus.tripsCount else currentCount

                tvTravelsCount.text = "$currentCount/${bonus.tripsCount}"

                // Any status other than IN_PROGRESS counts as over. The over label then appears,
                // and the trip label and counter become INVISIBLE, which keeps their space in the
                // layout.
                val isOver = bonus.status != BonusStatus.IN_PROGRESS
                tvBonusOver.visibility = if (isOver) View.VISIBLE else View.GONE
                tvTravels.visibility = if (isOver) View.INVISIBLE else View.VISIBLE
                tvTravelsCount.visibility = if (isOver) View.INVISIBLE else View.VISIBLE

                tvDescription.text = bonus.name
                pbBonus.progress = bonus.progressPercent

                // A bonus that is hidden or not yet started gets the grey palette and the inactive
                // progress drawable. The progress value itself is still set from progressPercent
                // above.
                if (bonus.isHidden || !bonus.isStarted) {
                    tvDate.setTextColor(context.getColorFromAttr(R.attr.ratingHiddenTextColor))
                    tvDayCount.setTextColor(context.getColorFromAttr(R.attr.ratingHiddenTextColor))
                    tvTravelsCount.setTextColor(context.getColorFromAttr(R.attr.ratingHiddenTextColor))
                    tvBonusOver.setTextColor(context.getColorFromAttr(R.attr.ratingHiddenTextColor))
                    tvTravels.setTextColor(context.getColorFromAttr(R.attr.ratingHiddenTextColor))
                    tvTravelsCount.setTextColor(context.getColorFromAttr(R.attr.ratingHiddenTextColor))
                    tvDescription.setTextColor(context.getColorFromAttr(R.attr.ratingHiddenTextColor))
                    tvDay.setTextColor(context.getColorFromAttr(R.attr.ratingHiddenTextColor))

                    pbBonus.progressDrawable = ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.inactive_progress_drawable,
                        context.theme
                    )
                } else {
                    tvDate.setTextColor(context.getColorFromAttr(R.attr.primTextColor))
                    tvDayCount.setTextColor(context.getColorFromAttr(R.attr.primTextColor))
                    tvTravelsCount.setTextColor(context.getColorFromAttr(R.attr.primTextColor))
                    tvBonusOver.setTextColor(context.getColorFromAttr(R.attr.primTextColor))
                    tvTravels.setTextColor(context.getColorFromAttr(R.attr.primTextColor))
                    tvTravelsCount.setTextColor(context.getColorFromAttr(R.attr.primTextColor))
                    tvDescription.setTextColor(context.getColorFromAttr(R.attr.primTextColor))
                    tvDay.setTextColor(context.getColorFromAttr(R.attr.primTextColor))

                    pbBonus.progressDrawable = ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.progress_drawable,
                        context.theme
                    )
                }

                // Unlike the regular payment holders, this listener sits on the whole item view.
                setOnClickListener { onClick(bonus) }
            }
        }
    }

    /**
     * Inner, so it can read sharedPref and translateManager. Apart from the maximum bonus, the
     * body text comes from a stored template rather than from the item.
     */
    inner class UnbrandingViewHolder(
        view: View,
        val onClick: (skill: BaseSkillBonus) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        @SuppressLint("SetTextI18n")
        fun bind(itemSkill: VehicleBranding) {
            with(itemView) {
                setOnClickListener {
                    onClick(itemSkill)
                }
                // The stored string is translated with itself as fallback, then every :max_value:
                // placeholder is replaced by maxBonus. For example, a template "up to :max_value:"
                // with maxBonus 500 reads "up to 500".
                sharedPref.getString("driver_notifications_branding_short_description").let {
                    tvBody.text = translateManager.translate(it, it).replace(":max_value:", itemSkill.maxBonus.toString())
                }
            }
        }
    }


    /**
     * Binds recurring payment bonuses. It is nested, so it depends only on the item and the
     * callback passed in.
     */
    open class RegularPaymentsViewHolder(
        val view: View,
        val onClick: (skill: RegularPayments) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        @SuppressLint("SetTextI18n", "NewApi")
        fun bind(item: RegularPayments) {
            with(itemView) {
                // The period text comes from calculateTime, so an unknown period type leaves this
                // view empty.
                time.text = calculateTime(item.timePeriod)
                if (item.getCurrentTripCount() != null) {
                    val nextScale = item.scales.getNextBonus(item.currentTripsCount)

                    // <br> puts the trip plural on a second line, and <b> bolds the amount
                    // formatted with grn_format. Html.fromHtml below interprets both tags.
                    val bonusTitleText =
                        "${resources.getString(R.string.bonus_skill)} <b>${
                            resources.getString(
                                R.string.grn_format,
                                nextScale.amount
                            )
                        }</b><br> ${
                            resources.getQuantityString(
                                R.plurals.skill_trip_commission_plurals,
                                nextScale.tripsCount,
                                nextScale.tripsCount
                            )
                        }"
                    bonusTitle.text = Html.fromHtml(bonusTitleText)
                    tripCount.text = resources.getString(
                        R.string.skill_bonus_trip_item,
                        item.currentTripsCount,
                        nextScale.tripsCount
                    )
                }
                val scale = item.getPreScale()
                // Unlike the commission holder, the value here always uses the bonus format.
                if (scale != null) {
                    iconCheck.visibility = View.VISIBLE
                    comissionValueText.visibility = View.VISIBLE
                    comissionValueText.text =
                        resources.getString(R.string.skill_pre_bonus_item, scale.amount)
                } else {
                    comissionValueText.visibility = View.GONE
                    comissionTitleText.visibility = View.GONE
                    iconCheck.visibility = View.GONE
                }
                // Hides the title line after either branch, so regular payments never show it,
                // whatever getPreScale returns.
                comissionTitleText.visibility = View.GONE

                // Uses the same palette as the commission holder: grey text and a black icon for
                // hidden items, primary text and green value texts otherwise.
                if (item.isHidden) {
                    bonusTitle.setTextColor(context.getColorFromAttr(R.attr.ratingHiddenTextColor))
                    tripTitle.setTextColor(context.getColorFromAttr(R.attr.ratingHiddenTextColor))
                    tripCount.setTextColor(context.getColorFromAttr(R.attr.ratingHiddenTextColor))
                    time.setTextColor(context.getColorFromAttr(R.attr.ratingHiddenTextColor))
                    comissionTitleText.setTextColor(context.getColorFromAttr(R.attr.ratingHiddenTextColor))
                    comissionValueText.setTextColor(context.getColorFromAttr(R.attr.ratingHiddenTextColor))
                    iconCheck.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_vector_black
                        )
                    )
                } else {
                    bonusTitle.setTextColor(context.getColorFromAttr(R.attr.primTextColor))
                    tripTitle.setTextColor(context.getColorFromAttr(R.attr.primTextColor))
                    tripCount.setTextColor(context.getColorFromAttr(R.attr.primTextColor))
                    time.setTextColor(context.getColorFromAttr(R.attr.primTextColor))
                    comissionTitleText.setTextColor(context.getColorFromAttr(R.attr.mainGreenColor))
                    comissionValueText.setTextColor(context.getColorFromAttr(R.attr.mainGreenColor))
                    iconCheck.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_vector))
                }
                regularPaymentsCL.setOnClickListener {
                    onClick(item)
                }
                stepsView.setHidden(item.isHidden)
                stepsView.showBonusProgress(
                    item.scales,
                    item.currentTripsCount
                )
            }
        }

        /**
         * Formats a time period according to its type string. day_time_range puts spaces around
         * the dash because each side holds a day and a time. day_range, and the day part of
         * day_range_with_time, join the two days with a bare dash. An unknown type yields an empty
         * string.
         */
        @SuppressLint("NewApi")
        private fun calculateTime(timePeriod: TimePeriod): String {
            val atr = timePeriod.timeAttributes
            // Logs the whole period at debug level on every bind of a regular payment row.
            Log.d("SkillBonusesAdapter", "type $timePeriod")
            return when (timePeriod.type) {
                "day_time_range" -> "${atr.startDayOfWeek.toDay()} ${atr.startTime.getStringValue()} - ${atr.endDayOfWeek.toDay()} ${atr.endTime.getStringValue()}"
                "day_range" -> "${atr.startDayOfWeek.toDay()}-${atr.endDayOfWeek.toDay()}"
                "day_list_with_time" -> "${getDayOfWeek(timePeriod)} ${atr.startTime.getStringValue()}-${atr.endTime.getStringValue()}"
                "day_range_with_time" -> "${atr.startDayOfWeek.toDay()}-${atr.endDayOfWeek.toDay()} ${atr.startTime.getStringValue()}-${atr.endTime.getStringValue()}"
                "day_list" -> getDayOfWeek(timePeriod)
                else -> ""
            }
        }

        /**
         * Joins the localized day names with commas and no spaces, so three days come out as
         * "A,B,C" and a single day is returned as is. daysOfWeek must be non-null, or !! throws
         * NullPointerException. It must also be non-empty, because reduce throws on an empty list.
         */
        @SuppressLint("NewApi")
        private fun getDayOfWeek(timePeriod: TimePeriod): String {
            val array = timePeriod.timeAttributes.daysOfWeek!!.map {
                it.toDay()
            }
            return array.reduce { acc, s -> "$acc,$s" }
        }
    }
}
