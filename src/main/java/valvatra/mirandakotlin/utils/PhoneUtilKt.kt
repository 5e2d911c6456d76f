/*
 * Patterns PhoneUtil matches against a whole phone number to choose its operator.
 */
@file:JvmName("PhoneUtilKt")

package valvatra.mirandakotlin.utils

const val KIEV_STAR_REGEX = "^\\+?3?8?(0(67|68|96|97|98)\\d{7})$"
const val VODAFONE_REGEX = "^\\+?3?8?(0(66|95|99|50)\\d{7})$"
const val LIFE_REGEX = "^\\+?3?8?(0[679]3\\d{7})$"
