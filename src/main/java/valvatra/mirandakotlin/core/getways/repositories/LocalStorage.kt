/*
 * Declares one shared store of driver-app state as mutable properties that callers read and
 * reassign directly, leaving how each value is kept to the implementer. Non-null properties such
 * as driverState or templates must always yield a value, so implementations need a default before
 * anything is saved, while nullable ones can report absence. Two PublishSubject properties carry
 * events. ExpirableValue pairs a value with an expired flag that defaults to true and a timestamp
 * that defaults to 0.
 */
package valvatra.mirandakotlin.core.getways.repositories

import io.reactivex.subjects.PublishSubject
import valvatra.mirandakotlin.core.DriverExpenseTypeEntity
import valvatra.mirandakotlin.core.DriverFilter
import valvatra.mirandakotlin.core.DriverRestTypeEntity
import valvatra.mirandakotlin.core.DriverStateEventEntity
import valvatra.mirandakotlin.core.DriverWorkingShiftStatisticEntity
import valvatra.mirandakotlin.core.GeoFenceEntity
import valvatra.mirandakotlin.core.HeatMap
import valvatra.mirandakotlin.core.MessageEvent
import valvatra.mirandakotlin.core.MessageResponse
import valvatra.mirandakotlin.core.OfflineAlarmData
import valvatra.mirandakotlin.core.OfflineAlarmState
import valvatra.mirandakotlin.core.RadiusEntity
import valvatra.mirandakotlin.core.RatingShow
import valvatra.mirandakotlin.core.RoboEventEntity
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
import valvatra.mirandakotlin.core.utils.WithdrawalMessage

interface LocalStorage {

    /**
     * A PublishSubject only delivers items emitted after a subscriber joins, so subscribers must
     * attach before events are sent. Reassigning this property leaves existing subscribers on the
     * old subject. messageResponse below works the same way.
     */
    var messageEvent: PublishSubject<MessageEvent>

    var callSign: String?
    var tariffsModels: List<TariffInfoModel>?
    var recommenedBalance: Int
    var driverState: DriverState
    var etherIndicatorTypeShow: EtherIndicatorShow
    var localization: String
    var lastLocation: UserLocation?
    var startPlainedLocation: UserLocation?
    var driverFilter: DriverFilter
    var verificationCode: String?
    var token: String?
    var nextTripId: String?
    var cabId: String?
    var driverVehicleState: DriverStateEventEntity?
    var locationType: String?
    var signUpUser: SignUpUser?
    var simpleAutomatFilter: FilterOrder?
    var templates: List<TemplateDestinationEntity>
    var timeDifference: Long
    var serverTimeDifference: Long
    /**
     * As a MutableSet held in a var, this can change in place through add or remove as well as by
     * reassignment, and only reassignment passes through the property setter; withdrawalRedirects
     * works the same way.
     */
    var readReceipts: MutableSet<String>
    /**
     * These are read-only Map types, so changing an entry means building a new map and assigning
     * it, which always goes through the setter.
     */
    var serviceIdsWithTimeLocalLastModifications: Map<String, String>
    var serviceIdsWithLocalizations: Map<String, String>
    var startupLastModificationLastServiceId: String?
    var offlineAlarmState: OfflineAlarmState
    var offlineAlarmData: OfflineAlarmData
    var maxActiveSectorCount: Int
    var headers: HeaderInfo
    var isMainActivityOpen: Boolean
    var ratingUpdate: RatingShow?
    var restList: List<DriverRestTypeEntity>
    var statistics: DriverWorkingShiftStatisticEntity?
    var statusesGefence: ArrayList<TripGeofence>
    var addedListsGeofence: List<GeoFenceEntity>?
    var isSkillActivationShow: Boolean
    var sessionId: String?
    var isOnline: Boolean
    var onlineButtonState: Boolean
    /**
     * Holds a nullable ExpirableValue wrapping a heat-map list rather than a flag, so null
     * (nothing stored) is distinct from a stored wrapper whose expired flag is true.
     */
    var isHotMapLoad: ExpirableValue<List<HeatMap>>?
    var isQueueMuted: Boolean
    var isAutomationEnabled: Boolean
    var radiusList: List<RadiusEntity>
    var radiusList2: List<RadiusEntity>
    var skill: Skill?
    var workConditions: List<WorkCondition>
    var selectWorkModeExpireTime: Long

    var locale: String?
    var serviceId: String?
    var cardList: ArrayList<String>?
    var registrationList: List<UserRegistrationInfo>?
    var currentTripLastAddress: LatLng?
    var lastMagnetEnabled: Long
    var magnetAddresses: ArrayList<MagnetAddressEntity>?
    var isParkingEnabled: Boolean
    var isHiddenModeEnabled: Boolean
    var autoCallEntities: List<AutoCallEntity>
    var tripProposals: List<TripProposal>
    var workingShiftModel: WorkingShiftModel?
    var trackUserLocationNotificationVisibleTimes: Int
    var tripListSize: Int
    var isForeground: Boolean
    /**
     * As a nullable Boolean this has three states, null, true and false, and a check such as
     * isSendingRoundEnabled == true treats null as false; isConnected is typed the same way.
     */
    var isSendingRoundEnabled: Boolean?
    var isSendingQueueEnabled: Boolean
    var isSendingQueueMuted: Boolean
    var isCompanyVehicle: Boolean
    var tripId: String?
    var showPassengerLocationSpotlightPopup: Boolean
    var showWorkConditionDialog: Boolean
    var skillStats: List<StatisticValueItem>
    var skillGroups: List<SkillGroup>
    var isPublicOfferAgree: Boolean
    var isAutomationPauses: Boolean
    var filterOrders: List<FilterOrder>
    var timeStartupLastModification: String?
    var isConnected: Boolean?
    var timeLocalLastModification: String?
    var startRequestId: String?
    var isBillShow: Boolean
    var counterEvent: WorkingShiftTripCounterEventEntity?
    var bonusesParams: BonusesParams?
    var targets: List<RoboEventEntity>
    var isLoginLaunch: Boolean
    var withdrawalRedirects: MutableSet<WithdrawalMessage>
    var infoDriverFilter: Filter?
    var filterCityIntercity: List<SendingFilterModel>
    var timeLastLocalizationRequest: Long
    var driverProfile: DriverProfile?
    var restChecked: DriverRestTypeEntity?
    var messageResponse: PublishSubject<MessageResponse>
    var currentLocation: CurrentLocation?
    var expenseList: List<DriverExpenseTypeEntity>
    var shiftId: String?

    data class ExpirableValue<T>(
        val value: T,
        val expired: Boolean = true,
        val timeStamp: Long = 0L
    )

    /**
     * Has the same value and expired fields as ExpirableValue but no timestamp. Since expired
     * defaults to true, an instance built from a value alone counts as expired until false is
     * passed.
     */
    data class ExpirableTimeValue<T>(
        val value: T,
        val expired: Boolean = true
    )

    /**
     * Has the same shape as ExpirableTimeValue, but as a separate data class a PeriodValue never
     * equals an ExpirableTimeValue, even with identical fields.
     */
    data class PeriodValue<T>(
        val value: T,
        val expired: Boolean = true
    )
}
