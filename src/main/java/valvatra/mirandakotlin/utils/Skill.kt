/*
 * Helpers for the skill and bonus screens that turn skill ratings, skill groups, bonus scales and
 * rating actions into colors, display lists and short strings. Many helpers pick a rating the same
 * way: the current skill when the skill is activated or has no real group, otherwise the real
 * skill. The scale helpers compare a current trip count with each scale's tripsCount to find
 * either the step already reached or the next one. The rating-action helpers tag each row with a
 * cell shape and put section headers in front of each group.
 */
package valvatra.mirandakotlin.utils

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.text.format.DateFormat
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import java.text.SimpleDateFormat
import java.util.Date
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.ArrivalBonus
import valvatra.mirandakotlin.core.BaseSkillBonus
import valvatra.mirandakotlin.core.BonusScale
import valvatra.mirandakotlin.core.ColorState
import valvatra.mirandakotlin.core.Commission
import valvatra.mirandakotlin.core.PossibilityType
import valvatra.mirandakotlin.core.RatingActionGroupType
import valvatra.mirandakotlin.core.RatingsAction
import valvatra.mirandakotlin.core.RatingsActionPrimaryHeader
import valvatra.mirandakotlin.core.RatingsActionSecondaryHeader
import valvatra.mirandakotlin.core.RegularPayments
import valvatra.mirandakotlin.core.Skill
import valvatra.mirandakotlin.core.SkillBonusItem
import valvatra.mirandakotlin.core.SkillBonusType
import valvatra.mirandakotlin.core.SkillGroup
import valvatra.mirandakotlin.core.SkillSchemeItem
import valvatra.mirandakotlin.core.StatisticItem
import valvatra.mirandakotlin.core.StatisticMarkItem
import valvatra.mirandakotlin.core.StatisticValueItem
import valvatra.mirandakotlin.core.TypMark
import valvatra.mirandakotlin.core.TypeCell

/**
 * Picks a start/end color pair by strict thresholds, so a value of exactly 90 falls in the second
 * band and 31 falls in the last. Inactive items get pairs whose start and end are the same, so no
 * gradient shows.
 */
fun SkillSchemeItem.getGradient(): ColorState {
    if (isActive) return when {
        value > 90 -> ColorState(Color.argb(255, 89, 165, 59), Color.argb(255, 124, 172, 60))
        value > 70 -> ColorState(Color.argb(255, 129, 173, 60), Color.argb(255, 162, 180, 61))
        value > 48 -> ColorState(Color.argb(255, 165, 181, 61), Color.argb(255, 182, 157, 55))
        value > 31 -> ColorState(Color.argb(255, 182, 152, 54), Color.argb(255, 184, 101, 44))
        else -> ColorState(Color.argb(255, 184, 99, 43), Color.argb(255, 187, 42, 31))
    }
    else return when {
        value > 90 -> ColorState(Color.argb(255, 183, 183, 183), Color.argb(255, 183, 183, 183))
        value > 70 -> ColorState(Color.argb(255, 176, 176, 176), Color.argb(255, 176, 176, 176))
        value > 48 -> ColorState(Color.argb(255, 168, 168, 168), Color.argb(255, 168, 168, 168))
        value > 31 -> ColorState(Color.argb(255, 161, 161, 161), Color.argb(255, 161, 161, 161))
        else -> ColorState(Color.argb(255, 151, 151, 151), Color.argb(255, 151, 151, 151))
    }
}

/**
 * Returns the lowest scale still above the current count. With scales 5, 10 and 20, a count of 7
 * gives 10. When every scale is reached (count 25), it falls back to the smallest scale, 5.
 * Returns null only when there are no scales.
 */
fun RegularPayments.getCurrentTripCount(): BonusScale? {
    val check = this.scales.filter { this.currentTripsCount < it.tripsCount }
    var preScale = check.minByOrNull { it.tripsCount }
    if (preScale == null) preScale = scales.minByOrNull { it.tripsCount }
    return preScale
}

/**
 * Returns the highest scale already reached, or null when none is reached. With scales 5, 10 and
 * 20, a count of 12 gives 10 and a count of 3 gives null.
 */
fun RegularPayments.getPreScale(): BonusScale? {
    val list = this.scales.filter { it.tripsCount <= this.currentTripsCount }
    return list.maxByOrNull { it.tripsCount }
}

/**
 * Among the scales above the current count, this takes the largest. With scales 5, 10 and 20 and a
 * count of 7, it returns 20. When no scale is above the count, it also returns the largest scale.
 */
fun BaseSkillBonus.getCurrentTripCount(): BonusScale? {
    val check = scales.filter { this.currentTripsCount < it.tripsCount }
    var preScale = check.maxByOrNull { it.tripsCount }
    if (preScale == null) preScale = scales.maxByOrNull { it.tripsCount }
    return preScale
}

fun BaseSkillBonus.getPreScale(): BonusScale? {
    val list = scales.filter { it.tripsCount <= currentTripsCount }
    return list.maxByOrNull { it.tripsCount }
}

/**
 * Returns the largest tripsCount, or 0 for an empty list.
 */
fun List<BonusScale>.getSumCount(): Int {
    val maxScale = maxByOrNull { it.tripsCount }
    return maxScale?.tripsCount ?: 0
}

/**
 * Finds the lowest scale above current. If none exists, it falls back to the highest scale. With
 * scales 5, 10 and 20, current 12 gives 20 and current 30 gives 20. An empty list leaves the value
 * null, so the final !! throws NullPointerException.
 */
fun List<BonusScale>.getNextBonus(current: Int): BonusScale {
    var minValueParams: BonusScale? = null
    forEach {
        if (current < it.tripsCount && (minValueParams == null || minValueParams!!.tripsCount > it.tripsCount))
            minValueParams = it
    }

    // Fallback scan: the first element seeds the value and each larger tripsCount replaces it.
    if (minValueParams == null) {
        forEach {
            if (minValueParams == null) {
                minValueParams = it
            }
            if (it.tripsCount > minValueParams!!.tripsCount) {
                minValueParams = it
            }
        }
    }
    return minValueParams!!
}

/**
 * Groups that list any of the four bonus features are skipped. The result is the largest maxValue
 * among the rest plus one, or 0 when none remain. Groups with null features count as plain groups.
 */
fun List<SkillGroup>.getGroupByMaxValue(): Int {
    val mutableList: MutableList<SkillGroup> = mutableListOf()
    forEach {
        val typeFilter = it.features?.filter {
            it == PossibilityType.REGULAR_PAYMENTS || it == PossibilityType.COMMISSION
                    || it == PossibilityType.SCHEDULED_BONUSES || it == PossibilityType.ARRIVAL_BONUS
        }

        if (typeFilter.isNullOrEmpty()) {
            mutableList.add(it)
        }
    }
    val max = mutableList.maxByOrNull {
        it.maxValue
    }
    return if (max != null) max.maxValue + 1 else 0
}

/**
 * Assigns a TypeCell to each action for drawing. A single item becomes UNIVERSAL if it is a bonus
 * add or BOTTOM if it is a subtraction. A single item of any other group is dropped. With two or
 * more items, the first is TOP and middle items are STANDART. The last item's shape depends on its
 * group and on whether allList has any bonus-add actions. An empty receiver yields an empty list.
 */
fun List<RatingsAction>.collectByFormatHolder(allList: List<RatingsAction>): List<RatingsAction> {
    val result = mutableListOf<RatingsAction>()
    val addCount =
        allList.filter { it.group == RatingActionGroupType.RATING_ACTION_BONUS_ADD }.size
    if (this@collectByFormatHolder.size == 1) {
        this@collectByFormatHolder.firstOrNull { it.group == RatingActionGroupType.RATING_ACTION_BONUS_ADD }
            ?.let {
                result.add(it.copy(typeCell = TypeCell.UNIVERSAL))
            }
        this@collectByFormatHolder.firstOrNull { it.group == RatingActionGroupType.RATING_ACTION_SUB }
            ?.let {
                result.add(it.copy(typeCell = TypeCell.BOTTOM))
            }
    } else {
        this@collectByFormatHolder.forEachIndexed { i, item ->
            if (i == 0) {
                result.add(item.copy(typeCell = TypeCell.TOP))
            } else if (i == this@collectByFormatHolder.size - 1) {
                // A plain add row closes the block with BOTTOM only when no bonus-add rows follow
                // anywhere in allList.
                if (item.group == RatingActionGroupType.RATING_ACTION_ADD && addCount == 0) {
                    result.add(item.copy(typeCell = TypeCell.BOTTOM))
                } else if (item.group == RatingActionGroupType.RATING_ACTION_BONUS_ADD) {
                    result.add(item.copy(typeCell = TypeCell.UNIVERSAL_MAIN))
                } else if (item.group == RatingActionGroupType.RATING_ACTION_SUB) {
                    result.add(item.copy(typeCell = TypeCell.BOTTOM))
                } else {
                    result.add(item.copy(typeCell = TypeCell.STANDART))
                }
            } else {
                result.add(item.copy(typeCell = TypeCell.STANDART))
            }
        }
    }
    return result
}

/**
 * Puts the header rows for the group type in front of the actions. An empty list gets no headers.
 * Any type other than the two add types gets the decline header with a bottom mark.
 */
fun List<RatingsAction>.addHeader(type: RatingActionGroupType): List<StatisticItem> {
    return when {
        this.isEmpty() -> emptyList()
        type == RatingActionGroupType.RATING_ACTION_BONUS_ADD
        -> listOf(RatingsActionSecondaryHeader(R.string.adding_comission))
        type == RatingActionGroupType.RATING_ACTION_ADD
        -> listOf(
            StatisticMarkItem(typeMark = TypMark.TOP),
            RatingsActionPrimaryHeader(R.string.raising_rules),
            RatingsActionSecondaryHeader(R.string.complete_order)
        )
        else -> listOf(
            StatisticMarkItem(margin = 14, typeMark = TypMark.BOTTOM),
            RatingsActionPrimaryHeader(R.string.decline_rating)
        )
    } + this
}

@Deprecated("Sea SkillView")
fun Skill.getRgbColor(): Int {
    // Same rating choice as showSkill and getBigRecColor: the real skill, or 0, is used only for a
    // non-activated skill with a real group id.
    val rating = if (isActivated) {
        currentSkill
    } else {
        if (realGroupId.isNullOrEmpty()) {
            currentSkill
        } else {
            realSkill ?: 0
        }
    }
    // Strict thresholds, so a rating of exactly 80 maps to the second band.
    return when {
        rating > 79 -> R.color.green_5FA63B
        rating > 49 -> R.color.yellow_90B03C
        rating > 39 -> R.color.yellow_B4B83D
        rating > 19 -> R.color.yellow_B78132
        else -> R.color.red_F33F4D
    }
}

@Deprecated("Sea SkillView")
fun Skill.getBigRecColor(): Int {
    val rating = if (isActivated) {
        currentSkill
    } else {
        if (realGroupId.isNullOrEmpty()) {
            currentSkill
        } else {
            realSkill ?: 0
        }
    }
    return when {
        rating > 79 -> R.color.green_345FA63B
        rating > 49 -> R.color.yellow_3290B03C
        rating > 39 -> R.color.yellow_34B4B83D
        rating > 19 -> R.color.yellow_32B78132
        // Only a negative rating reaches the else branch.
        rating >= 0 -> R.color.red_32F33F4D
        else -> R.color.red_F33F4D
    }
}

@Deprecated("Sea SkillView")
fun Skill.showSkill(
    skillBigBg: FrameLayout,
    skillsmallBg: FrameLayout,
    skillText: TextView,
    smallRating: FrameLayout?,
    list: List<SkillGroup>
) {
    // Uses the group's indicator color string when one exists. Otherwise it uses the resource
    // color with its alpha dropped. Color.parseColor throws IllegalArgumentException on an
    // unparsable string.
    val main = list.getColor(this)?.let {
        Color.parseColor(it)
    } ?: ContextCompat.getColor(skillBigBg.context, getRgbColor())
        .let {
            Color.rgb(Color.red(it), Color.green(it), Color.blue(it))
        }
    // The group color path gives the same value as main. Only the resource path keeps the
    // resource's own alpha.
    val bg = list.getColor(this)?.let {
        Color.parseColor(it)
    } ?: ContextCompat.getColor(skillBigBg.context, getBigRecColor())
        .let {
            Color.argb(Color.alpha(it), Color.red(it), Color.green(it), Color.blue(it))
        }
    val backGroundSkill = ResourcesCompat.getDrawable(
        skillBigBg.context.resources, R.drawable.oval_bg, null
    ) as GradientDrawable
    // mutate() gives this drawable its own state, so the radii and colors set below do not change
    // other users of the same resource.
    backGroundSkill.mutate()
    val bgRadius = 4f.toPx(skillsmallBg.context)
    // Eight values give x and y radii for the top-left, top-right, bottom-right and bottom-left
    // corners, in that order.
    backGroundSkill.cornerRadii = floatArrayOf(
        bgRadius,
        bgRadius,
        bgRadius,
        bgRadius,
        bgRadius,
        bgRadius,
        bgRadius,
        bgRadius
    )
    backGroundSkill.colors = intArrayOf(bg, bg)
    // The alpha is on the 0–255 scale, so 50 draws the background mostly transparent on top of the
    // bg color's own alpha.
    backGroundSkill.alpha = 50
    skillBigBg.background = backGroundSkill
    val bgsmall = ResourcesCompat.getDrawable(
        skillBigBg.context.resources,
        R.drawable.bg_skill_small_red,
        null
    ) as GradientDrawable
    bgsmall.mutate()
    // Only the left corners are rounded, so the small strip sits flush against the right side.
    bgsmall.cornerRadii = floatArrayOf(
        bgRadius,
        bgRadius,
        0f,
        0f,
        0f,
        0f,
        bgRadius,
        bgRadius
    )

    skillText.setTextColor(main)
    val rating = if (isActivated) {
        currentSkill
    } else {
        if (realGroupId.isNullOrEmpty()) {
            currentSkill
        } else {
            realSkill ?: 0
        }
    }
    skillText.text = "$rating%"
    bgsmall.setColors(intArrayOf(main, main))
    skillsmallBg.background = bgsmall

    // The extra rating badge shows only for non-activated skills, tinted with the group color or
    // else the rating color.
    if (!isActivated) {
        smallRating?.let {
            list.getColor(this)?.let {
                val prgb = Color.parseColor(it)
                Color.rgb(Color.red(prgb), Color.green(prgb), Color.blue(prgb))
            }?.let {
                smallRating.background?.setColorFilter(it, PorterDuff.Mode.SRC_ATOP)
            } ?: run {
                smallRating.background?.setColorFilter(
                    ContextCompat.getColor(
                        smallRating.context,
                        getRgbColor()
                    ),
                    PorterDuff.Mode.SRC_ATOP
                )
            }
        }
        smallRating?.visibility = View.VISIBLE
    } else {
        smallRating?.visibility = View.GONE
    }
}

/**
 * Keeps the groups whose maxValue is at or above the rating and returns true if any of them is a
 * warning group. For example, a rating of 30 with a warning group of maxValue 40 gives true. A
 * blank groupId with a null realGroupId leaves the list empty, which gives false.
 */
fun Skill.isLowSkill(list: List<SkillGroup>): Boolean {
    val mutableList = mutableListOf<SkillGroup>()
    // This check uses groupId and realGroupId, not the isActivated test used by getGroup.
    if (groupId.isNotBlank()) {
        list.forEach {
            if (it.maxValue >= currentSkill) {
                mutableList.add(it)
            }
        }
    } else if (realGroupId != null) {
        list.forEach {
            if (it.maxValue >= realSkill ?: 0) {
                mutableList.add(it)
            }
        }
    }

    val warnGroup = mutableList.filter { it.isWarning }.minByOrNull { it.maxValue }
    return warnGroup?.isWarning ?: false
}

/**
 * Returns the smallest minValue strictly above this group's minValue, or 0 when this group has the
 * highest minValue.
 */
fun SkillGroup.getNextMaxValue(list: List<SkillGroup>): Int {
    return list.filter { it.minValue > minValue }.minByOrNull { it.minValue }?.minValue ?: 0
}

fun List<SkillGroup>.getMaxFromBlockedGroup(): String {
    // When no group is blocking, the null converts to the string "null".
    return this.firstOrNull { it.isBlocking }?.maxValue.toString()
}

/**
 * Collects the minValues above the first blocking group's maxValue, or above 0 when nothing
 * blocks, and returns the smallest as text. The result is "null" when none qualify.
 */
fun List<SkillGroup>.getMinValueFromBlockedGroup(): String {
    val mutableList = mutableListOf<Int>()
    forEach {
        if (it.minValue > (firstOrNull { it.isBlocking }?.maxValue ?: 0)) {
            mutableList.add(it.minValue)
        }
    }
    return mutableList.minOrNull().toString()
}

/**
 * Picks the group id with the same activated/real rule as the rating, then looks it up. It returns
 * null when no group matches.
 */
fun Skill.getGroup(list: List<SkillGroup>): SkillGroup? {
    val id = if (isActivated) {
        groupId
    } else {
        if (realGroupId.isNullOrEmpty()) {
            groupId
        } else {
            realGroupId ?: ""
        }
    }
    return list.firstOrNull { it.id == id }
}

fun List<SkillGroup>.getColor(skill: Skill): String? {
    return skill.getGroup(this)?.indicatorColor
}

/**
 * Matches only on realGroupId, whatever the activation state.
 */
fun List<SkillGroup>.getGroupById(skill: Skill): SkillGroup? {
    return firstOrNull { it.id == skill.realGroupId }
}

/**
 * Returns 1, not 0, when the skill's real group is not in the list.
 */
fun List<SkillGroup>.getMinNextGrTrip(skill: Skill): Int {
    return firstOrNull { it.id == skill.realGroupId }?.maxValue ?: 1
}

fun Commission.getMaxScaleValue(): Int {
    val maxScale = scales?.maxByOrNull { it.tripsCount }
    return maxScale?.tripsCount ?: 0
}

fun RegularPayments.getMaxScaleValue(): Int {
    val maxScale = scales?.maxByOrNull { it.tripsCount }
    return maxScale?.tripsCount ?: 0
}

fun List<StatisticValueItem>.getSum(): Int {
    var sum = 0
    this.forEach {
        sum += it.value
    }
    return sum
}

/**
 * Parses a "yyyy-MM-dd HH:mm:ss" string in the default time zone and adds timeOffset in
 * milliseconds. It then formats the day and month into the resource string. Input in any other
 * layout throws ParseException.
 */
fun String.getDayMonth(context: Context, timeOffset: Long): String {
    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    val millis = sdf.parse(this).time
    val offsetedDate = millis + timeOffset
    val date = Date(offsetedDate)
    val day = DateFormat.format("dd", date)
    val month = DateFormat.format("MM", date)
    return context.getString(R.string.date_date_month, day, month)
}

/**
 * Same parsing and offset as getDayMonth, but it formats a 24-hour hour and the minutes.
 */
fun String.getHourMinutes(context: Context, timeOffset: Long): String {
    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    val millis = sdf.parse(this).time
    val offsetedDate = millis + timeOffset
    val date = Date(offsetedDate)
    val hour = DateFormat.format("HH", date)
    val minutes = DateFormat.format("mm", date)
    return context.getString(R.string.date_hour_minute, hour, minutes)
}

/**
 * True when nothing is offered: no regular-payment or scheduled-bonus items, an arrival bonus that
 * is absent or disabled, and a commission that is absent or has no scales.
 */
fun List<SkillBonusItem>.ckeckForEmpty(): Boolean {
    return if (
        this.filter {
            it.type == SkillBonusType.REGULAR_PAYMENTS
        }.size == 0 &&
        this.filter {
        it.type == SkillBonusType.SCHEDULED_BONUSES
        }.size == 0 &&
        !((this.firstOrNull {
        it.type == SkillBonusType.ARRIVAL_BONUS
        } as ArrivalBonus?)?.isEnabled ?: false)
        && ((this.firstOrNull {
        it.type == SkillBonusType.COMMISSION
        } as Commission?)?.scales?.size ?: 0) == 0
    ) true else false
}

/**
 * A scale counts as reached once current equals or passes its tripsCount.
 */
fun BonusScale.isBonusScaleCheck(current: Int): Boolean {
    return current >= tripsCount
}

/**
 * Same rule as getPreScale: the highest reached scale, or null when the count is below every
 * scale.
 */
fun List<BonusScale>.getCurrentBonusScale(currentTripsCount: Int): BonusScale? {
    val listCurrentCount = filter { it.tripsCount <= currentTripsCount }
    return listCurrentCount.maxByOrNull { it.tripsCount }
}
