/*
 * Maps registration and event models to Android resource ids or display text. Item types give a
 * title string. Selectable items give their name, and gender is resolved through the Context.
 * Event targets give an icon and a title. Sign-up photo types give a name, a title and a hint.
 * Every when falls back to a default (the city title, an empty string, R.string.empty or the
 * transportation icon), so a value that is not listed never throws.
 */
package valvatra.mirandakotlin.mapping

import android.content.Context
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.BrandCar
import valvatra.mirandakotlin.core.City
import valvatra.mirandakotlin.core.ColorCar
import valvatra.mirandakotlin.core.CountryCar
import valvatra.mirandakotlin.core.Gender
import valvatra.mirandakotlin.core.ModelCar
import valvatra.mirandakotlin.core.RoboEventEntity
import valvatra.mirandakotlin.core.SelectableItem
import valvatra.mirandakotlin.core.SignUpPhoto
import valvatra.mirandakotlin.core.SignUpPhotoType
import valvatra.mirandakotlin.core.TypeCar
import valvatra.mirandakotlin.core.YearCar
import valvatra.mirandakotlin.internal.TranslateManagerImpl

/**
 * Uses the item's type, not its concrete class.
 */
fun SelectableItem.getTitleName() = itemType.getTitleName()

/**
 * Any type not listed, including the city type, falls through to the city title.
 */
fun SelectableItem.ItemType.getTitleName(): Int {
    return when (this) {
        SelectableItem.ItemType.GENDER_INPUT -> R.string.gender_title
        SelectableItem.ItemType.BRAND_CAR -> R.string.brand_car
        SelectableItem.ItemType.MODEL_CAR -> R.string.model_car
        SelectableItem.ItemType.COLOR_CAR -> R.string.color_title
        SelectableItem.ItemType.COUNTRY_CAR -> R.string.country_title
        SelectableItem.ItemType.VEHICLE_TYPE -> R.string.vehicle_type_title
        SelectableItem.ItemType.YEAR -> R.string.year_title
        else -> R.string.city_title
    }
}

/**
 * Returns text rather than a resource id. Gender is localized through the context, the listed car
 * and city models return their own name, and any other subclass returns an empty string.
 */
fun SelectableItem.getItemNameByType(context: Context, translate: TranslateManagerImpl? =null): String {
    return when (this) {
        is Gender -> when (gender) {
            // Every gender state other than MALE shows the female string.
            Gender.GenderState.MALE -> context.getString(R.string.male)
            else -> context.getString(R.string.female)
        }
        is City -> name
        is BrandCar -> name
        is ModelCar -> name
        is ColorCar -> name
        is CountryCar -> name
        is TypeCar -> name
        is YearCar -> name
        else -> ""
    }
}

/**
 * Only WASHER and FUEL_STATION have their own icons; every other target, including BASE, uses the
 * transportation icon.
 */
fun RoboEventEntity.drawableArrow(): Int =
    when (type) {
        RoboEventEntity.TargetType.WASHER -> R.drawable.ic_car
        RoboEventEntity.TargetType.FUEL_STATION -> R.drawable.ic_gas
        else -> R.drawable.ic_transportation
    }

/**
 * Unlike drawableArrow, BASE has its own title. Other targets map to the empty string resource.
 */
fun RoboEventEntity.getName(): Int =
    when (type) {
        RoboEventEntity.TargetType.WASHER -> R.string.washing_title
        RoboEventEntity.TargetType.FUEL_STATION -> R.string.fuel_title
        RoboEventEntity.TargetType.BASE -> R.string.base_title
        else -> R.string.empty
    }

/**
 * Uses the photo's type. DRIVER uses the plain driver name here, while getTitleName uses a
 * separate title string for it.
 */
fun SignUpPhoto.getName(): Int =
    when (type) {
        SignUpPhotoType.DRIVER -> R.string.photo_type_driver
        SignUpPhotoType.DRIVER_LICENSE_FRONT -> R.string.photo_type_driver_license_front
        SignUpPhotoType.DRIVER_LICENSE_REAR -> R.string.photo_type_driver_license_rear
        SignUpPhotoType.REGISTRATION_FRONT -> R.string.photo_type_registration_front
        SignUpPhotoType.REGISTRATION_REAR -> R.string.photo_type_registration_rear
        SignUpPhotoType.VEHICLE_FRONT -> R.string.photo_type_vehicle_front
        SignUpPhotoType.VEHICLE_INTERIOR_FRONT -> R.string.photo_type_interior_front
        SignUpPhotoType.VEHICLE_INTERIOR_REAR -> R.string.photo_type_interior_rear
        SignUpPhotoType.VEHICLE_LEFT_SIDE -> R.string.photo_type_vehicle_left_side
        SignUpPhotoType.VEHICLE_REAR -> R.string.photo_type_vehicle_rear
        SignUpPhotoType.VEHICLE_RIGHT_SIDE -> R.string.photo_type_vehicle_right_side
        SignUpPhotoType.VEHICLE_TRUNK -> R.string.photo_type_vehicle_trunk
        else -> R.string.empty
    }

/**
 * Matches SignUpPhoto.getName for every type except DRIVER.
 */
fun SignUpPhotoType.getTitleName(): Int =
    when (this) {
        SignUpPhotoType.DRIVER -> R.string.photo_type_title_driver
        SignUpPhotoType.DRIVER_LICENSE_FRONT -> R.string.photo_type_driver_license_front
        SignUpPhotoType.DRIVER_LICENSE_REAR -> R.string.photo_type_driver_license_rear
        SignUpPhotoType.REGISTRATION_FRONT -> R.string.photo_type_registration_front
        SignUpPhotoType.REGISTRATION_REAR -> R.string.photo_type_registration_rear
        SignUpPhotoType.VEHICLE_FRONT -> R.string.photo_type_vehicle_front
        SignUpPhotoType.VEHICLE_INTERIOR_FRONT -> R.string.photo_type_interior_front
        SignUpPhotoType.VEHICLE_INTERIOR_REAR -> R.string.photo_type_interior_rear
        SignUpPhotoType.VEHICLE_LEFT_SIDE -> R.string.photo_type_vehicle_left_side
        SignUpPhotoType.VEHICLE_REAR -> R.string.photo_type_vehicle_rear
        SignUpPhotoType.VEHICLE_RIGHT_SIDE -> R.string.photo_type_vehicle_right_side
        SignUpPhotoType.VEHICLE_TRUNK -> R.string.photo_type_vehicle_trunk
        else -> R.string.empty
    }

/**
 * Hints are shared by group. The four license and registration sides share one hint, the four
 * exterior vehicle sides share a second, and the interior front, interior rear and trunk share a
 * third.
 */
fun SignUpPhotoType.getHint(): Int =
    when (this) {
        SignUpPhotoType.DRIVER -> R.string.photo_type_title_driver_hint
        SignUpPhotoType.DRIVER_LICENSE_FRONT, SignUpPhotoType.DRIVER_LICENSE_REAR, SignUpPhotoType.REGISTRATION_FRONT, SignUpPhotoType.REGISTRATION_REAR -> R.string.photo_type_driver_license_front_hint
        SignUpPhotoType.VEHICLE_FRONT, SignUpPhotoType.VEHICLE_LEFT_SIDE, SignUpPhotoType.VEHICLE_REAR, SignUpPhotoType.VEHICLE_RIGHT_SIDE -> R.string.photo_type_vehicle_front_hint
        SignUpPhotoType.VEHICLE_INTERIOR_FRONT, SignUpPhotoType.VEHICLE_INTERIOR_REAR, SignUpPhotoType.VEHICLE_TRUNK -> R.string.photo_type_interior_front_hint
        else -> R.string.empty
    }
