/*
 * Upload states of a sign-up photo, each with a lowercase string.
 */
package valvatra.mirandakotlin.core

enum class SignUpPhotoStatus(val status: String) {

    CREATED("created"),
    UPLOADED("uploaded")
}
