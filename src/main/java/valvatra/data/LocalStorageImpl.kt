/*
 * Persists app settings and session state in the Hawk key-value store. Nearly every property
 * delegates to one of the nested delegate classes, which use the property's own name as the
 * storage key. StorageProperty delegates read with a default and write on assignment.
 * ExpirableProperty, ExpirableTimeProperty and PeriodProperty also store a "<name>.timeStamp"
 * entry on each write, so a read can report whether the value is older than a set period. A few
 * members stay out of storage: the two PublishSubject streams and the offline alarm state live in
 * memory, and localization and timeLocalLastModification are views onto maps keyed by serviceId.
 */
package valvatra.data

import com.orhanobut.hawk.Hawk

import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.math.abs
import kotlin.reflect.KProperty

import valvatra.mirandakotlin.core.DriverExpenseTypeEntity
import valvatra.mirandakotlin.core.DriverFilter
import valvatra.mirandakotlin.core.DriverRestTypeEntity
import valvatra.mirandakotlin.core.DriverStateEventEntity
import valvatra.mirandakotlin.core.DriverWorkingShiftStatisticEntity
import valvatra.mirandakotlin.core.Gender
import valvatra.mirandakotlin.core.GeoFenceEntity
import valvatra.mirandakotlin.core.HeatMap
import valvatra.mirandakotlin.core.MessageEvent
import valvatra.mirandakotlin.core.MessageResponse
import valvatra.mirandakotlin.core.OfflineAlarmData
import valvatra.mirandakotlin.core.OfflineAlarmState
import valvatra.mirandakotlin.core.RadiusEntity
import valvatra.mirandakotlin.core.RatingShow
import valvatra.mirandakotlin.core.RatingStatus
import valvatra.mirandakotlin.core.RegistrationStatus
import valvatra.mirandakotlin.core.RoboEventEntity
import valvatra.mirandakotlin.core.SignUpPhoto
import valvatra.mirandakotlin.core.SignUpPhotoStatus
import valvatra.mirandakotlin.core.SignUpPhotoType
import valvatra.mirandakotlin.core.SignUpUser
import valvatra.mirandakotlin.core.Skill
import valvatra.mirandakotlin.core.SkillGroup
import valvatra.mirandakotlin.core.StatisticValueItem
import valvatra.mirandakotlin.core.TripGeofence
import valvatra.mirandakotlin.core.TripProposal
import valvatra.mirandakotlin.core.UserRegistrationInfo
import valvatra.mirandakotlin.core.WorkingShiftModel
import valvatra.mirandakotlin.core.WorkingShiftTripCounterEventEntity
import valvatra.mirandakotlin.core.entities.AutoCallEntity
import valvatra.mirandakotlin.core.entities.DriverProfile
import valvatra.mirandakotlin.core.entities.DriverState
import valvatra.mirandakotlin.core.entities.EtherIndicatorShow
import valvatra.mirandakotlin.core.entities.Filter
import valvatra.mirandakotlin.core.entities.FilterOrder
import valvatra.mirandakotlin.core.entities.HeaderInfo
import valvatra.mirandakotlin.core.entities.MagnetAddressEntity
import valvatra.mirandakotlin.core.entities.TemplateDestinationEntity
import valvatra.mirandakotlin.core.entities.WorkCondition
import valvatra.mirandakotlin.core.entities.bonus.BonusesParams
import valvatra.mirandakotlin.core.entities.location.CurrentLocation
import valvatra.mirandakotlin.core.entities.location.UserLocation
import valvatra.mirandakotlin.core.entities.requests.LatLng
import valvatra.mirandakotlin.core.entities.tariffs.SendingFilterModel
import valvatra.mirandakotlin.core.entities.tariffs.TariffInfoModel
import valvatra.mirandakotlin.core.getways.repositories.LocalStorage
import valvatra.mirandakotlin.core.utils.WithdrawalMessage

@Singleton
class LocalStorageImpl @Inject constructor(): LocalStorage {

    /**
     * Each delegated property's storage key is its Kotlin name, so renaming a property here leaves
     * previously saved data under the old name; a read that finds no entry returns the default
     * given here without writing it.
     */
    override var serviceId: String? by StorageProperty("")
    override var isPublicOfferAgree: Boolean by StorageProperty(false)
    override var callSign by StorageProperty<String?>(null)

    override var statistics by StorageProperty<DriverWorkingShiftStatisticEntity?>(null)
    override var counterEvent by StorageProperty<WorkingShiftTripCounterEventEntity?>(null)
    override var restChecked by StorageProperty<DriverRestTypeEntity?>(null)
    override var startRequestId by StorageProperty<String?>(null)
    override var expenseList by StorageProperty<List<DriverExpenseTypeEntity>>(emptyList())
    override var restList by StorageProperty<List<DriverRestTypeEntity>>()
    override var driverVehicleState by StorageProperty<DriverStateEventEntity?>(null)
    override var shiftId by StorageProperty<String?>(null)
    override var isCompanyVehicle: Boolean by StorageProperty(false)

    override var tripId by StorageProperty<String?>(null)
    override var statusesGefence: ArrayList<TripGeofence> by StorageProperty(arrayListOf())
    override var currentLocation: CurrentLocation? by StorageProperty(CurrentLocation(0.0, 0.0, 600F, 0.0, 0F, 0F, 0))
    override var token: String? by StorageProperty<String?>("")
    override var sessionId by StorageProperty<String?>(null)
    override var cabId by StorageProperty<String?>(null)
    override var workingShiftModel: WorkingShiftModel? by StorageProperty(null)
    /**
     * These two streams are held in memory only; a PublishSubject delivers items only to observers
     * subscribed at emission time, and assigning a new subject leaves existing subscribers
     * attached to the old one.
     */
    override var messageResponse: PublishSubject<MessageResponse> = PublishSubject.create()
    override var messageEvent: PublishSubject<MessageEvent> = PublishSubject.create()
    override var isConnected by StorageProperty<Boolean?>(false)
    override var tripProposals: List<TripProposal> by StorageProperty(arrayListOf())
    override var onlineButtonState: Boolean by StorageProperty(false)
    override var isOnline: Boolean by StorageProperty(false)
    override var cardList: ArrayList<String>? by StorageProperty<ArrayList<String>?>()
    override var isSendingRoundEnabled: Boolean? by StorageProperty(false)
    override var locationType: String? by StorageProperty<String?>("fuse")
    /**
     * Backed by ExpirableProperty with a 60,000 ms period, so a read also carries an expired flag
     * and the age since the last write; each write records the current time under
     * isHotMapLoad.timeStamp.
     */
    override var isHotMapLoad: LocalStorage.ExpirableValue<List<HeatMap>>? by ExpirableProperty(emptyList(), TimeUnit.SECONDS.toMillis(60))
    override var isForeground: Boolean by StorageProperty(false)
    override var magnetAddresses: ArrayList<MagnetAddressEntity>? by StorageProperty(arrayListOf())


    override var lastLocation: UserLocation? by StorageProperty(UserLocation(0.0, 0.0))
    override var headers: HeaderInfo by StorageProperty(HeaderInfo())
    override var isQueueMuted: Boolean by StorageProperty(false)
    override var isHiddenModeEnabled: Boolean by StorageProperty(false)


    override var locale: String? by StorageProperty("")
    override var serviceIdsWithLocalizations: Map<String, String> by StorageProperty(mapOf())
    /**
     * Per-service localization text: the getter looks up the current serviceId in
     * serviceIdsWithLocalizations and falls back to "{}" when there is no entry.
     */
    override var localization: String
        get() = serviceIdsWithLocalizations[serviceId] ?: "{}"
        set(value) {
            // The stored map is copied, changed and assigned back whole, because only assignment
            // reaches the delegate's setValue and so Hawk.put; the entry goes under serviceId, or
            // under "" when serviceId is null.
            val mutableMap = serviceIdsWithLocalizations.toMutableMap()
            mutableMap[serviceId ?: ""] = value
            serviceIdsWithLocalizations = mutableMap
        }
    override var serviceIdsWithTimeLocalLastModifications: Map<String, String> by StorageProperty(mapOf())

    override var timeLocalLastModification: String?
        get() = serviceIdsWithTimeLocalLastModifications[serviceId] ?: ""
        set(value) {
            val mutableMap = serviceIdsWithTimeLocalLastModifications.toMutableMap()
            // Same pattern as localization, keyed by serviceId; a null value is stored as "", and
            // a missing entry reads as "".
            mutableMap[serviceId ?: ""] = value ?: ""
            serviceIdsWithTimeLocalLastModifications = mutableMap
        }
    override var timeStartupLastModification:String? by StorageProperty("")
    override var startupLastModificationLastServiceId:String? by StorageProperty("")

    override var recommenedBalance by StorageProperty(0)
    override var timeLastLocalizationRequest by StorageProperty(0L)
    override var startPlainedLocation: UserLocation? by StorageProperty(UserLocation(0.0, 0.0))
    override var isAutomationPauses: Boolean by StorageProperty(false)
    override var isParkingEnabled: Boolean by StorageProperty(false)
    override var isAutomationEnabled: Boolean by StorageProperty(true)
    override var tripListSize: Int by StorageProperty(0)
    override var targets: List<RoboEventEntity> by StorageProperty(arrayListOf())

    override var isMainActivityOpen:Boolean by StorageProperty(false)
    /**
     * Changes made to a set read from here are saved only when the set is assigned back to the
     * property, since the delegate writes to Hawk in setValue alone.
     */
    override var readReceipts: MutableSet<String> by StorageProperty(mutableSetOf())
    override var withdrawalRedirects: MutableSet<WithdrawalMessage> by StorageProperty(mutableSetOf())
    override var driverProfile: DriverProfile? by StorageProperty(null)
    override var lastMagnetEnabled: Long by StorageProperty(0L)

    override var trackUserLocationNotificationVisibleTimes: Int by StorageProperty(0)
    override var showPassengerLocationSpotlightPopup: Boolean by StorageProperty(true)
    override var autoCallEntities: List<AutoCallEntity> by StorageProperty(listOf())
    /**
     * Default registration record used until one is saved: status CREATED, empty strings, zero
     * numbers and twelve SignUpPhoto placeholders, one for each photo type listed, all with status
     * CREATED.
     */
    override var signUpUser: SignUpUser? by StorageProperty(
        SignUpUser(
            RegistrationStatus.CREATED,
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            Gender.GenderState.MALE,
            listOf(
                SignUpPhoto("0", false, " ", SignUpPhotoStatus.CREATED, "0", "", SignUpPhotoType.DRIVER),
                SignUpPhoto("0", false, " ", SignUpPhotoStatus.CREATED, "0", "", SignUpPhotoType.DRIVER_LICENSE_FRONT),
                SignUpPhoto("0", false, " ", SignUpPhotoStatus.CREATED, "0", "", SignUpPhotoType.DRIVER_LICENSE_REAR),

                SignUpPhoto("0", false, " ", SignUpPhotoStatus.CREATED, "0", "", SignUpPhotoType.REGISTRATION_FRONT),
                SignUpPhoto("0", false, " ", SignUpPhotoStatus.CREATED, "0", "", SignUpPhotoType.REGISTRATION_REAR),

                SignUpPhoto("0", false, " ", SignUpPhotoStatus.CREATED, "0", "", SignUpPhotoType.VEHICLE_FRONT),
                SignUpPhoto("0", false, "", SignUpPhotoStatus.CREATED, "0", "", SignUpPhotoType.VEHICLE_REAR),
                SignUpPhoto("0", false, " ", SignUpPhotoStatus.CREATED, "0", "", SignUpPhotoType.VEHICLE_RIGHT_SIDE),
                SignUpPhoto("0", false, " ", SignUpPhotoStatus.CREATED, "0", "", SignUpPhotoType.VEHICLE_LEFT_SIDE),
                SignUpPhoto("0", false, " ", SignUpPhotoStatus.CREATED, "0", "", SignUpPhotoType.VEHICLE_INTERIOR_FRONT),
                SignUpPhoto("0", false, " ", SignUpPhotoStatus.CREATED, "0", "", SignUpPhotoType.VEHICLE_INTERIOR_REAR),
                SignUpPhoto("0", false, " ", SignUpPhotoStatus.CREATED, "0", "", SignUpPhotoType.VEHICLE_TRUNK)),
            "",
            0L,
            0L,
            0L,
            0L,
            0L,
            "",
            0L,
            "",
            emptyList(),
            ""
        )
    )
    override var isBillShow by StorageProperty(false)
    override var registrationList: List<UserRegistrationInfo>? by StorageProperty(arrayListOf())

    override var driverFilter: DriverFilter by StorageProperty(DriverFilter(false, 0.0, ""))
    override var driverState: DriverState by StorageProperty(DriverState(false, false, false, false, false, false))

    override var addedListsGeofence: List<GeoFenceEntity>? by StorageProperty(listOf())

    override var isSendingQueueEnabled: Boolean by StorageProperty(false)
    override var isSendingQueueMuted: Boolean by StorageProperty(false)
    override var tariffsModels: List<TariffInfoModel>? by StorageProperty(arrayListOf())
    override var timeDifference: Long by StorageProperty(0L)
    override var serverTimeDifference: Long by StorageProperty(0L)
    override var maxActiveSectorCount: Int by StorageProperty(0)
    override var isLoginLaunch: Boolean by StorageProperty(false)
    override var currentTripLastAddress: LatLng? by StorageProperty(LatLng(0.0, 0.0))
    override var nextTripId: String? by StorageProperty("")
    override var ratingUpdate: RatingShow? by StorageProperty(RatingShow(false, false, false, false, 0, 0, 0, RatingStatus.HIGH, ""))
    override var verificationCode: String? by StorageProperty("")
    override var skill: Skill? by StorageProperty(Skill(true, null, null, "0", 0, false, ""))
    override var isSkillActivationShow: Boolean by StorageProperty(true)
    override var skillGroups: List<SkillGroup> by StorageProperty(listOf())
    override var selectWorkModeExpireTime: Long by StorageProperty(0L)
    override var radiusList: List<RadiusEntity> by StorageProperty(listOf())
    override var radiusList2: List<RadiusEntity> by StorageProperty(listOf())
    override var skillStats: List<StatisticValueItem> by StorageProperty(listOf())
    override var filterCityIntercity: List<SendingFilterModel> by StorageProperty(listOf())
    override var infoDriverFilter: Filter? by StorageProperty(Filter(
        enabled = false,
        isPeakHour = false,
        value = null,
        scope = null,
        values = ArrayList(),
        peakValues = ArrayList(),
        nextPeak = null,
        currentPeak = null,
        peakHourRules = emptyList()))
    override var templates: List<TemplateDestinationEntity> by StorageProperty(arrayListOf())
    override var bonusesParams: BonusesParams? by StorageProperty(BonusesParams())
    override var showWorkConditionDialog: Boolean by StorageProperty(true)
    override var workConditions:  List<WorkCondition> by StorageProperty(listOf())
    override var filterOrders:  List<FilterOrder> by StorageProperty(arrayListOf())
    override var etherIndicatorTypeShow:  EtherIndicatorShow by StorageProperty(EtherIndicatorShow.KM_COST)
    /**
     * Not delegated: reads and writes go to cachedOfflineAlarmState in the companion object, so
     * the value starts as DISABLED in each new process, while offlineAlarmData below is persisted
     * through Hawk.
     */
    override var offlineAlarmState: OfflineAlarmState
        get() = cachedOfflineAlarmState
        set(value) {
            cachedOfflineAlarmState = value
        }
    override var offlineAlarmData: OfflineAlarmData by StorageProperty(OfflineAlarmData(true, 0))
    override var simpleAutomatFilter: FilterOrder? by StorageProperty()

    /**
     * The companion holds the single copy of the offline alarm state, shared by every instance of
     * this class.
     */
    companion object {
        // Kept in memory only, not persisted
        private var cachedOfflineAlarmState = OfflineAlarmState.DISABLED
    }







    /**
     * Basic delegate: reads return Hawk.get(name, defaultValue) and writes call Hawk.put(name,
     * value). When constructed with no argument, the default is null cast to T without a check.
     */
    @Suppress("UNCHECKED_CAST")
    class StorageProperty<T>(
        private val defaultValue: T = null as T
    ) {

        operator fun getValue(thisRef: Any, property: KProperty<*>): T = Hawk.get(
            property.name,
            defaultValue
        )

        operator fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
            Hawk.put(property.name, value)
        }
    }

    /**
     * The read first checks Hawk.contains. With no entry under the name, it returns the default
     * with expired set to true and never consults the timestamp. Otherwise it returns the stored
     * value with the result of isTimeExpired.
     */
    class ExpirableTimeProperty<T>(
        private val defaultValue: T,
        private val expiresAfterMillis: Long
    ) {

        operator fun getValue(thisRef: Any, property: KProperty<*>): LocalStorage.ExpirableTimeValue<T> {
            val result = if (Hawk.contains(property.name)) Hawk.get(
                property.name,
                defaultValue
            ) to isTimeExpired(property) else defaultValue to true

            return LocalStorage.ExpirableTimeValue(result.first, result.second)
        }

        /**
         * Only value.value is stored; the flag inside the passed object is not used, and the write
         * time is recorded afresh under <name>.timeStamp.
         */
        operator fun setValue(
            thisRef: Any,
            property: KProperty<*>,
            value: LocalStorage.ExpirableTimeValue<T>,
        ) {
            Hawk.put(property.name, value.value)
            fixChangeTime(property)
        }

        /**
         * Stamps are wall-clock times from System.currentTimeMillis, so a change to the device
         * clock shifts every age and expiry measured from them.
         */
        private fun fixChangeTime(property: KProperty<*>) {
            Hawk.put(property.timeStampKey(), System.currentTimeMillis())
        }

        /**
         * Elapsed time is an absolute difference, so a stored stamp that lies after the current
         * clock also counts toward expiry: with expiresAfterMillis 60,000, a stamp 70,000 ms ahead
         * gives 70,000 and reads as expired. A missing stamp reads as 0.
         */
        private fun isTimeExpired(property: KProperty<*>): Boolean {
            val changeTime: Long = Hawk.get(property.timeStampKey(), 0L)
            return abs(System.currentTimeMillis() - changeTime) >= expiresAfterMillis
        }

        /**
         * The timestamp lives in its own Hawk entry beside the value, named after the property,
         * for example isHotMapLoad.timeStamp.
         */
        private fun KProperty<*>.timeStampKey(): String {
            return "$name.timeStamp"
        }
    }

    /**
     * Unlike ExpirableTimeProperty, this delegate does not check whether the value key exists, so
     * an unwritten property reads as defaultValue together with the timestamp-based flag and age.
     */
    class ExpirableProperty<T>(
        private val defaultValue: T,
        private val expiresAfterMillis: Long
    ) {

        /**
         * The result is built from separate Hawk reads for the value, the expiry check and the
         * age; the expiry check and the age each read the stamp and the clock on their own.
         */
        operator fun getValue(thisRef: Any, property: KProperty<*>): LocalStorage.ExpirableValue<T> {
            return LocalStorage.ExpirableValue(
                Hawk.get(property.name, defaultValue),
                isTimeExpired(property),
                getTime(property)
            )
        }

        /**
         * Accepts a null wrapper and then stores a null value; the timestamp is updated in every
         * case, so even clearing the value restarts the period.
         */
        operator fun setValue(
            thisRef: Any,
            property: KProperty<*>,
            value: LocalStorage.ExpirableValue<T>?,
        ) {
            Hawk.put(property.name, value?.value)
            fixChangeTime(property)
        }

        private fun fixChangeTime(property: KProperty<*>) {
            Hawk.put(property.timeStampKey(), System.currentTimeMillis())
        }


        /**
         * Age in milliseconds since the last write, taken without absolute value. If the property
         * was never written, the stamp defaults to 0, so the age equals the current epoch time in
         * milliseconds.
         */
        private fun getTime(property: KProperty<*>): Long {
            val changeTime: Long = Hawk.get(property.timeStampKey(), 0L)
            return (System.currentTimeMillis() - changeTime)
        }

        /**
         * A value counts as expired once expiresAfterMillis have passed since the last write: with
         * 60,000, a write at t reads fresh at t+59,999 and expired at t+60,000. A value never written
         * reads as expired.
         */
        private fun isTimeExpired(property: KProperty<*>): Boolean {
            val changeTime: Long = Hawk.get(property.timeStampKey(), 0L)
            return System.currentTimeMillis() - changeTime >= expiresAfterMillis
        }

        private fun KProperty<*>.timeStampKey(): String {
            return "$name.timeStamp"
        }
    }

    /**
     * Same timestamp scheme as ExpirableProperty, but the result carries only the value and the
     * expired flag, without the age.
     */
    class PeriodProperty<T>(
        private val defaultValue: T,
        private val expiresAfterMillis: Long
    ) {

        /**
         * The value comes from Hawk with defaultValue as fallback, and the flag from the separate
         * timestamp entry, so the two are read independently.
         */
        operator fun getValue(thisRef: Any, property: KProperty<*>): LocalStorage.PeriodValue<T> {
            return LocalStorage.PeriodValue(
                value = Hawk.get(property.name, defaultValue),
                expired = isTimeExpired(property)
            )
        }

        /**
         * Stores value.value and restamps the write time, so each assignment starts a new period
         * of expiresAfterMillis.
         */
        operator fun setValue(
            thisRef: Any,
            property: KProperty<*>,
            value: LocalStorage.PeriodValue<T>,
        ) {
            Hawk.put(property.name, value.value)
            fixChangeTime(property)
        }

        private fun fixChangeTime(property: KProperty<*>) {
            Hawk.put(property.timeStampKey(), System.currentTimeMillis())
        }

        /**
         * Expired once expiresAfterMillis or more have passed since the last write; a property
         * never written has stamp 0 and so reads as expired.
         */
        private fun isTimeExpired(property: KProperty<*>): Boolean {
            val changeTime: Long = Hawk.get(property.timeStampKey(), 0L)
            return System.currentTimeMillis() - changeTime  >= expiresAfterMillis
        }

        /**
         * Uses the same "<name>.timeStamp" naming as the other delegates, so two delegates on
         * properties with the same name would share a stamp entry.
         */
        private fun KProperty<*>.timeStampKey(): String = "$name.timeStamp"
    }
}
