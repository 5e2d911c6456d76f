/*
 * Converts network response models into the core entities the app shows, resolving display names
 * through a localisation map or the app language. The small mappers look up a localisation key and
 * fall back to a raw field. The stock discount mappers pick the ua, en or ru name from
 * LocaleManager.supported. mapToModel does most of the work: it parses date and time strings,
 * derives the status, period length, current day and progress percentage, and builds one
 * TripsCount per listed day. No state is kept; any parse failure propagates to the caller.
 */
package valvatra.data.models

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

import valvatra.data.models.utax.ColorResponse
import valvatra.data.models.utax.CountryResponse
import valvatra.data.models.utax.ServiceResponse
import valvatra.data.models.utax.VehicleTypeResponse
import valvatra.mirandakotlin.core.BonusStatus
import valvatra.mirandakotlin.core.City
import valvatra.mirandakotlin.core.ColorCar
import valvatra.mirandakotlin.core.CountryCar
import valvatra.mirandakotlin.core.PeriodicBonus
import valvatra.mirandakotlin.core.SelectableItem
import valvatra.mirandakotlin.core.TripsCount
import valvatra.mirandakotlin.core.TypeCar
import valvatra.mirandakotlin.core.entities.PeriodicBonusesResponse
import valvatra.mirandakotlin.core.entities.stock.Discount
import valvatra.mirandakotlin.core.entities.stock.OkkoPersonalResponse
import valvatra.mirandakotlin.core.entities.stock.RemainsDiscount
import valvatra.mirandakotlin.core.entities.stock.WogFuelResponse
import valvatra.mirandakotlin.core.utils.LocaleManager


/**
 * getBillEntity is public, while the four accessors below are visible only inside this module.
 */
fun getBillEntity() = billEntity
internal fun getCompensationTripModel() = compensationTripModel
internal fun getHttpBodyUtaxExceptionEntity() = httpBodyUtaxExceptionEntity
internal fun getRadiusEntity() = radiusEntity
internal fun getSkillGroup() = skillGroup

/**
 * The city name comes from the localisation map. When the key is missing, the raw city key is
 * shown instead.
 */
public fun ServiceResponse.mapToCity(localization: Map<String, String>) =
    City(
        id = this.id,
        name = localization[this.city.locName] ?: this.city.key,
        state = SelectableItem.State.UNCHECKED_ITEM
    )

/**
 * An untranslated colour shows its raw color value.
 */
public fun ColorResponse.mapColor(localization: Map<String, String>) =
    ColorCar(
        id = this.id,
        name = localization[this.loc] ?: this.color,
        state = SelectableItem.State.UNCHECKED_ITEM
    )

/**
 * An untranslated country shows its code.
 */
public fun CountryResponse.mapCarCountry(localization: Map<String, String>) =
    CountryCar(
        id = this.id,
        name = localization[this.loc] ?: this.code
    )

/**
 * An untranslated vehicle type shows its raw type string.
 */
public fun VehicleTypeResponse.mapToVehicleType(localization: Map<String, String>): TypeCar =
    TypeCar(
        id = this.id,
        name = localization[this.loc] ?: this.type
    )

/**
 * Only "uk" and "en" have their own names. Every other language, including an unrecognised one,
 * falls back to the ru name.
 */
public fun WogFuelResponse.mapToDiscount(isPercent: Boolean): Discount {
    // The language is read at mapping time, so the chosen name is fixed into the Discount and does
    // not follow a later locale change.
    val localizedName = when (LocaleManager.supported.language) {
        "uk" -> name.ua
        "en" -> name.en
        else -> name.ru
    }
    // isPercent comes from the caller and is not taken from the response. id and discount pass
    // through unchanged.
    return Discount(id, localizedName, discount, isPercent)
}

/**
 * Names are chosen by language the same way as in mapToDiscount.
 */
public fun OkkoPersonalResponse.mapToRemainsDiscount(): RemainsDiscount {
    val localizedName = when (LocaleManager.supported.language) {
        "uk" -> name.ua
        "en" -> name.en
        else -> name.ru
    }
    // A value that is not a number, including an empty string, becomes 0.
    return RemainsDiscount(id, localizedName, value.toFloatOrNull() ?: 0.0F)
}


/**
 * Builds the display model of a periodic bonus: localised texts, a status from completion and
 * result, day-month labels, HH:mm times unless the bonus is whole-day, the period length, per-day
 * trip entries, the current day and a progress percentage. A malformed date or time, or a null
 * time on a part-day bonus, throws out of this function, so no partial model is returned.
 */
public fun PeriodicBonusesResponse.mapToModel(localization: Map<String, String>): PeriodicBonus {
    // These formatters are local because SimpleDateFormat instances are not thread-safe. The
    // numeric patterns use Locale.ENGLISH so that parsing does not depend on the device locale.
    val startDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
    // Despite its name, this formatter is used only for output, and it formats both the start and
    // end day labels.
    val endDateFormat = SimpleDateFormat("dd.MM", Locale.ENGLISH)
    // Despite its name, this formatter parses the incoming HH:mm:ss strings of both the start and
    // the end time.
    val endTimeFormat = SimpleDateFormat("HH:mm:ss", Locale.ENGLISH)
    // This formatter writes both parsed times back out as HH:mm.
    val startTimeFormat = SimpleDateFormat("HH:mm", Locale.ENGLISH)
    // Weekday names follow the app's chosen locale rather than English, so the labels match the
    // interface language.
    val dayOfWeek = SimpleDateFormat("EEEE", LocaleManager.supported)


    // The localised name is looked up by lockName, and the raw name is used when there is no
    // entry.
    val nameBonus = localization[lockName] ?: name
    // An empty key is not looked up. A missing translation falls back to the key text.
    val description =
        if(locDescription.isNullOrEmpty()) ""
        else localization[locDescription] ?: locDescription

    // result is compared case-sensitively with "positive" and "negative". A completed bonus with
    // any other result stays IN_PROGRESS.
    val status = when {
        // Both conditions are needed. For example, isCompleted false with result "positive" still
        // falls through to IN_PROGRESS.
        isCompleted && result == "positive" -> BonusStatus.SUCCESS
        isCompleted && result == "negative" -> BonusStatus.FAILED
        else -> BonusStatus.IN_PROGRESS
    }


    // The title key depends on the outcome. A null or empty key yields an empty title, and a key
    // with no translation is shown as the key itself.
    val title = when (status) {
        BonusStatus.SUCCESS ->
            if(locResultPositive.isNullOrEmpty())
                ""
            else localization[locResultPositive] ?: locResultPositive
        BonusStatus.FAILED ->
            if(locResultNegative.isNullOrEmpty())
                ""
            else localization[locResultNegative] ?: locResultNegative
        BonusStatus.IN_PROGRESS ->
            if(locConditions.isNullOrEmpty())
                ""
            else localization[locConditions] ?: locConditions
    }


    // startDate and endDate must be in yyyy-MM-dd form, or parse throws ParseException. The dates
    // are shown as day and month only, so the 7th of March displays as "07.03". The parsed values
    // are also kept to count the days below.
    val parsedEndDate = startDateFormat.parse(this.endDate)!!
    // The local startDate and endDate shadow the properties and hold the labels. PeriodicBonus
    // receives the raw this.startDate as startDate and the label as startDay.
    val endDate = endDateFormat.format(parsedEndDate)
    // SimpleDateFormat.parse throws on bad input rather than returning null, so the !! only
    // narrows the type.
    val parsedStartDate = startDateFormat.parse(this.startDate)!!
    val startDate = endDateFormat.format(parsedStartDate)

    // Only these exact strings count as a whole-day bonus. An end of "23:59:59", or times without
    // seconds, make this false and send the raw times through the HH:mm:ss parser below.
    val isFullTimeBonus = this.startTime == "00:00:00" && this.endTime == "23:59:00"


    // When the bonus is not whole-day, startTime must be non-null and in HH:mm:ss form. Otherwise
    // the !! or parse throws and the whole mapping fails. The value is shortened to hours and
    // minutes, so "08:30:00" becomes "08:30".
    val startTime: String? =
        if(isFullTimeBonus) null
        else startTimeFormat.format(endTimeFormat.parse(this.startTime!!)!!)

    // The same rule applies as for startTime: a non-null HH:mm:ss value is required unless the
    // bonus covers the whole day.
    val endTime: String? =
        if(isFullTimeBonus) null
        else startTimeFormat.format(endTimeFormat.parse(this.endTime!!)!!)

    // Number of days in the bonus period, both ends included
    val daysCount = Math.round(
        (parsedEndDate.time - parsedStartDate.time).toDouble() / TimeUnit.DAYS.toMillis(1)
    ) + 1


    // idDay is numbered from the original order before the list is reversed. The first element of
    // the result is therefore the last entry of currentTripsCount and carries the highest idDay.
    // Each bonus.date must be in yyyy-MM-dd form, or parse throws.
    val tripPerDay: List<TripsCount> = currentTripsCount.mapIndexed { index, bonus ->
        TripsCount(
            dayCount = index + 1,
            dayAmount = daysCount.toInt(),
            count = bonus.count,
            startTime = startTime,
            endTime = endTime,
            isAllDay = isFullTimeBonus,
            dayOfWeek = dayOfWeek.format(startDateFormat.parse(bonus.date)!!),
            tripsAmount = tripsCount,
            date = bonus.date
        )
    }.reversed()


    // This is the 1-based position of currentDate within currentTripsCount. It is 0 before the
    // bonus has started, and daysCount when the date is not listed. For example, a match at index
    // 2 gives day 3.
    val currentDay =
        currentTripsCount.indexOfFirst{ it.date == currentDate }.let {
            // isStarted is checked first, so a bonus that has not started gives 0 even when
            // currentDate is listed. daysCount divides the millisecond gap by one day and rounds,
            // which absorbs a one-hour daylight-saving shift. Ends two days apart give 2 + 1 = 3.
            if (!isStarted) 0
            else if(it >= 0) it+1
            else daysCount.toInt()
        }

    // Progress caps each day's count at the daily target, sums them, and divides by the target
    // over the whole period. For example, a target of 10 trips over 3 days with counts 12, 5 and 0
    // gives (10 + 5 + 0) / 30 * 100 = 50, and trips above the target on one day never make up for
    // a short day. The result is truncated toward zero. A zero target makes the ratio 0 / 0, which
    // is NaN, and NaN converts to 0.
    return PeriodicBonus(
        name = nameBonus,
        description = description ?: "",
        conditions = title ?: "",
        amount = amount.toInt(),
        startDate = this.startDate,
        startDay = startDate,
        endDay = endDate,
        startTime = startTime,
        endTime = endTime,
        isAllDay = isFullTimeBonus,
        tripsCount = this.tripsCount,
        status = status,
        dayCount = currentDay,
        dayAmount = daysCount.toInt(),
        currentDate = this.currentDate,
        currentTripsCount = tripPerDay,
        isStarted = this.isStarted,
        progressPercent = (currentTripsCount.sumOf { if(it.count > tripsCount) tripsCount else it.count }.toDouble() /
                (daysCount * this.tripsCount).toDouble() * 100).toInt(),
    )
}
