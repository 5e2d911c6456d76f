/*
 * Converts between wire data and the app's domain entities through a flat set of top-level Mapper
 * values, each built from a block that takes one input and returns one output. Socket traffic
 * comes in as bytes: eventMessage and responseMessage decode the protobuf envelopes, then payload
 * mappers parse the inner ByteString into a specific proto message and pass nested parts to
 * smaller mappers such as driverStateEntity. Outgoing socket requests go the other way, packing a
 * MessageRequest's id, name and payload into serialized RequestMessage bytes. The remaining
 * mappers copy fields between REST models and core entities, composing child mappers for nested
 * objects and lists. None of the blocks touch shared state, and mappers named inside a block are
 * read only when that block runs.
 */
package valvatra.data.models

import com.google.protobuf.ByteString

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.TimeUnit

import valvatra.data.models.utax.AddingNewCardResponse
import valvatra.data.models.utax.AppVersionData
import valvatra.data.models.utax.BrandModelDataResponse
import valvatra.data.models.utax.BrandResponse
import valvatra.data.models.utax.CabLocationModel
import valvatra.data.models.utax.CabStatusModel
import valvatra.data.models.utax.ColorResponse
import valvatra.data.models.utax.CountryResponse
import valvatra.data.models.utax.DistanceModel
import valvatra.data.models.utax.DownTimesModel
import valvatra.data.models.utax.DriverAppSetting
import valvatra.data.models.utax.DriverCabResponse
import valvatra.data.models.utax.DriverInfoGenderBirthdayRequest
import valvatra.data.models.utax.DriverInfoModel
import valvatra.data.models.utax.DriverInfoModelNumberColorRequest
import valvatra.data.models.utax.DriverInfoNameSurnameRequest
import valvatra.data.models.utax.DriverInfoRequest
import valvatra.data.models.utax.DriverModel
import valvatra.data.models.utax.GeographyModel
import valvatra.data.models.utax.HeatLngLtdEntity
import valvatra.data.models.utax.HeatMapEntity
import valvatra.data.models.utax.HttpBody
import valvatra.data.models.utax.HttpBodyError
import valvatra.data.models.utax.HttpErrorBody
import valvatra.data.models.utax.LocationParkingResponse
import valvatra.data.models.utax.OfferModel
import valvatra.data.models.utax.ParkingResponse
import valvatra.data.models.utax.PassengerModel
import valvatra.data.models.utax.PassengerTripModel
import valvatra.data.models.utax.PaymentMethod
import valvatra.data.models.utax.PhotoDownloadResponse
import valvatra.data.models.utax.PriceModel
import valvatra.data.models.utax.RegistrationResponse
import valvatra.data.models.utax.RideRequestModel
import valvatra.data.models.utax.RoutingTableModel
import valvatra.data.models.utax.ServiceResponse
import valvatra.data.models.utax.Settings
import valvatra.data.models.utax.SignUpDriverStatusResponse
import valvatra.data.models.utax.SignUpPhotoResponse
import valvatra.data.models.utax.StatusChangesModel
import valvatra.data.models.utax.TargetLocationModel
import valvatra.data.models.utax.TargetRoboModel
import valvatra.data.models.utax.TariffModel
import valvatra.data.models.utax.TokenResponse
import valvatra.data.models.utax.TripModel
import valvatra.data.models.utax.TripRequestBody
import valvatra.data.models.utax.TripRequestResponse
import valvatra.data.models.utax.VehicleInfoModel
import valvatra.data.models.utax.VehicleTypeResponse
import valvatra.data.models.utax.WaypointModel
import valvatra.data.models.utax.WogVerifyResponse
import valvatra.mirandakotlin.core.ActiveDriverPauseEntity
import valvatra.mirandakotlin.core.ActiveDriverRequestEntity
import valvatra.mirandakotlin.core.ActiveDriverRestEntity
import valvatra.mirandakotlin.core.ActiveSessionEntity
import valvatra.mirandakotlin.core.ActiveVehicleWashingEntity
import valvatra.mirandakotlin.core.AddingNewCardEntity
import valvatra.mirandakotlin.core.ArrivalBonus
import valvatra.mirandakotlin.core.BonusScale
import valvatra.mirandakotlin.core.BonusStatus
import valvatra.mirandakotlin.core.BrandCar
import valvatra.mirandakotlin.core.BrandModelCar
import valvatra.mirandakotlin.core.CancelDriverRequestPayloadEntity
import valvatra.mirandakotlin.core.City
import valvatra.mirandakotlin.core.ColorCar
import valvatra.mirandakotlin.core.Commission
import valvatra.mirandakotlin.core.CountryCar
import valvatra.mirandakotlin.core.CreateDriverRequestResponseEntity
import valvatra.mirandakotlin.core.CreateDriverRestPayloadEntity
import valvatra.mirandakotlin.core.CreateVehicleWashingPayloadEntity
import valvatra.mirandakotlin.core.DriverActiveWorkingShiftEntity
import valvatra.mirandakotlin.core.DriverContextEvent
import valvatra.mirandakotlin.core.DriverEntity
import valvatra.mirandakotlin.core.DriverExpenseTypeEntity
import valvatra.mirandakotlin.core.DriverInfoEntity
import valvatra.mirandakotlin.core.DriverPauseCanceledEventEntity
import valvatra.mirandakotlin.core.DriverPauseFinishedEventEntity
import valvatra.mirandakotlin.core.DriverPauseStatusEntity
import valvatra.mirandakotlin.core.DriverPauseTypeEntity
import valvatra.mirandakotlin.core.DriverReceiveActiveSessionsEventEntity
import valvatra.mirandakotlin.core.DriverReceiveActiveWorkingShiftEventEntity
import valvatra.mirandakotlin.core.DriverRequestEventCanceled
import valvatra.mirandakotlin.core.DriverRequestEventConfirmed
import valvatra.mirandakotlin.core.DriverRestEventEntity
import valvatra.mirandakotlin.core.DriverRestTypeEntity
import valvatra.mirandakotlin.core.DriverStateEntity
import valvatra.mirandakotlin.core.DriverStateEventEntity
import valvatra.mirandakotlin.core.DriverWorkingShiftEventCanceledEntity
import valvatra.mirandakotlin.core.DriverWorkingShiftEventStartEntity
import valvatra.mirandakotlin.core.DriverWorkingShiftStatisticEntity
import valvatra.mirandakotlin.core.EmptyResponseEntity
import valvatra.mirandakotlin.core.FinishWorkingResponse
import valvatra.mirandakotlin.core.GetDriverExpenseTypesResponseEntity
import valvatra.mirandakotlin.core.GetDriverRestTypesResponseEntity
import valvatra.mirandakotlin.core.HeatLngLtd
import valvatra.mirandakotlin.core.HeatMap
import valvatra.mirandakotlin.core.HttpBodyExceptionEntity
import valvatra.mirandakotlin.core.HttpBodyUtaxExceptionEntity
import valvatra.mirandakotlin.core.HttpProposalExceptionEntity
import valvatra.mirandakotlin.core.MessageEvent
import valvatra.mirandakotlin.core.MessageProperty
import valvatra.mirandakotlin.core.MessageRequest
import valvatra.mirandakotlin.core.MessageResponse
import valvatra.mirandakotlin.core.MessageStatus
import valvatra.mirandakotlin.core.ModelCar
import valvatra.mirandakotlin.core.OfferEntity
import valvatra.mirandakotlin.core.PaymentMethodEntity
import valvatra.mirandakotlin.core.PaymentType
import valvatra.mirandakotlin.core.PeriodicBonus
import valvatra.mirandakotlin.core.PhotoDownloadEntity
import valvatra.mirandakotlin.core.PhotoLoadingEntity
import valvatra.mirandakotlin.core.PossibilityType
import valvatra.mirandakotlin.core.RadiusEntity
import valvatra.mirandakotlin.core.RadiusRequest
import valvatra.mirandakotlin.core.RadiusResponse
import valvatra.mirandakotlin.core.Rating
import valvatra.mirandakotlin.core.RatingAction
import valvatra.mirandakotlin.core.RatingStats
import valvatra.mirandakotlin.core.RatingsAction
import valvatra.mirandakotlin.core.RegularPayments
import valvatra.mirandakotlin.core.RoboEventEntity
import valvatra.mirandakotlin.core.ScheduledBonuses
import valvatra.mirandakotlin.core.SelectableItem
import valvatra.mirandakotlin.core.SessionImageEntity
import valvatra.mirandakotlin.core.SetFinishingWorkingShiftResponseEntity
import valvatra.mirandakotlin.core.SignInUserStatusEntity
import valvatra.mirandakotlin.core.SignUpDriverInfo
import valvatra.mirandakotlin.core.SignUpPhoto
import valvatra.mirandakotlin.core.SignUpUser
import valvatra.mirandakotlin.core.Skill
import valvatra.mirandakotlin.core.SkillAction
import valvatra.mirandakotlin.core.SkillGroup
import valvatra.mirandakotlin.core.StartDriverRestResponseEntity
import valvatra.mirandakotlin.core.StartSessionResponseEntity
import valvatra.mirandakotlin.core.StartVehicleWashingResponseEntity
import valvatra.mirandakotlin.core.StartWorkingResponse
import valvatra.mirandakotlin.core.StatisticValueItem
import valvatra.mirandakotlin.core.StoreVehicleRefillResponseEntity
import valvatra.mirandakotlin.core.SubscriptionRequest
import valvatra.mirandakotlin.core.TargetLocation
import valvatra.mirandakotlin.core.TokenSignUp
import valvatra.mirandakotlin.core.TripProposal
import valvatra.mirandakotlin.core.TripsCount
import valvatra.mirandakotlin.core.TypeCar
import valvatra.mirandakotlin.core.VehicleBranding
import valvatra.mirandakotlin.core.VehicleGroup
import valvatra.mirandakotlin.core.VehicleInfoEntity
import valvatra.mirandakotlin.core.VehicleWashingEventCanceledEntity
import valvatra.mirandakotlin.core.VehicleWashingEventEntity
import valvatra.mirandakotlin.core.WogVerify
import valvatra.mirandakotlin.core.WorkingShiftTripCounterEventEntity
import valvatra.mirandakotlin.core.entities.ActionData
import valvatra.mirandakotlin.core.entities.ArrivalBonusModel
import valvatra.mirandakotlin.core.entities.ArrivalBonusResponse
import valvatra.mirandakotlin.core.entities.ArrivalBonusesResponse
import valvatra.mirandakotlin.core.entities.BillModel
import valvatra.mirandakotlin.core.entities.BonusParamResponse
import valvatra.mirandakotlin.core.entities.BreakdownModel
import valvatra.mirandakotlin.core.entities.CommissionResponse
import valvatra.mirandakotlin.core.entities.DriverCabState
import valvatra.mirandakotlin.core.entities.ItemsResponse
import valvatra.mirandakotlin.core.entities.Meta
import valvatra.mirandakotlin.core.entities.MetaEntity
import valvatra.mirandakotlin.core.entities.PeriodicBonusesResponse
import valvatra.mirandakotlin.core.entities.PostPaymentModel
import valvatra.mirandakotlin.core.entities.PostPaymentRequestModel
import valvatra.mirandakotlin.core.entities.RatingActionResponse
import valvatra.mirandakotlin.core.entities.RatingDataResponse
import valvatra.mirandakotlin.core.entities.RatingStatsResponse
import valvatra.mirandakotlin.core.entities.RegularPaymentsResponse
import valvatra.mirandakotlin.core.entities.ScaleResponse
import valvatra.mirandakotlin.core.entities.ScaleValueResponse
import valvatra.mirandakotlin.core.entities.ScheduledBonusesResponse
import valvatra.mirandakotlin.core.entities.SettingItem
import valvatra.mirandakotlin.core.entities.SkillActionsResponse
import valvatra.mirandakotlin.core.entities.SkillGroupResponse
import valvatra.mirandakotlin.core.entities.SkillResponse
import valvatra.mirandakotlin.core.entities.SkillStatsResponse
import valvatra.mirandakotlin.core.entities.TemplateDestinationEntity
import valvatra.mirandakotlin.core.entities.TemplateDestinationModel
import valvatra.mirandakotlin.core.entities.TripsCountResponse
import valvatra.mirandakotlin.core.entities.VehicleBrandingResponse
import valvatra.mirandakotlin.core.entities.VehicleGroupResponse
import valvatra.mirandakotlin.core.entities.balance.BalanceList
import valvatra.mirandakotlin.core.entities.balance.TransactionData
import valvatra.mirandakotlin.core.entities.bill.ArrivalBonusEntity
import valvatra.mirandakotlin.core.entities.bill.BillEntity
import valvatra.mirandakotlin.core.entities.bill.BreakdownEntity
import valvatra.mirandakotlin.core.entities.bill.PostPaymentEntity
import valvatra.mirandakotlin.core.entities.bill.PostPaymentRequestEntity
import valvatra.mirandakotlin.core.entities.bonus.ArrivalBonuses
import valvatra.mirandakotlin.core.entities.bonus.BonusesParams
import valvatra.mirandakotlin.core.entities.bonus.ExtraBonusItem
import valvatra.mirandakotlin.core.entities.compensation.CompensationEntity
import valvatra.mirandakotlin.core.entities.compensation.CompensationMetaEntity
import valvatra.mirandakotlin.core.entities.compensation.CompensationMetaModel
import valvatra.mirandakotlin.core.entities.compensation.CompensationModel
import valvatra.mirandakotlin.core.entities.compensation.CompensationRequestEntity
import valvatra.mirandakotlin.core.entities.compensation.CompensationRequestModel
import valvatra.mirandakotlin.core.entities.compensation.CompensationTripEntity
import valvatra.mirandakotlin.core.entities.compensation.CompensationTripModel
import valvatra.mirandakotlin.core.entities.login.AppVersionModel
import valvatra.mirandakotlin.core.entities.parking.LocationParking
import valvatra.mirandakotlin.core.entities.parking.Parking
import valvatra.mirandakotlin.core.entities.requests.CabStatusEntity
import valvatra.mirandakotlin.core.entities.requests.DownTimesEntity
import valvatra.mirandakotlin.core.entities.requests.GeographyEntity
import valvatra.mirandakotlin.core.entities.requests.LatLng
import valvatra.mirandakotlin.core.entities.requests.PassengerEntity
import valvatra.mirandakotlin.core.entities.requests.PassengerTripEntity
import valvatra.mirandakotlin.core.entities.requests.PriceEntity
import valvatra.mirandakotlin.core.entities.requests.RideRequestEntity
import valvatra.mirandakotlin.core.entities.requests.StatusChangesEntity
import valvatra.mirandakotlin.core.entities.requests.TripEntity
import valvatra.mirandakotlin.core.entities.requests.WaypointEntity
import valvatra.mirandakotlin.core.entities.routing.RoutingEntity
import valvatra.mirandakotlin.core.entities.routing.RoutingTableEntity
import valvatra.mirandakotlin.core.entities.settings.AppDriverSettingsEntity
import valvatra.mirandakotlin.core.entities.stock.Discount
import valvatra.mirandakotlin.core.entities.stock.OkkoPersonalResponse
import valvatra.mirandakotlin.core.entities.stock.RemainsDiscount
import valvatra.mirandakotlin.core.entities.stock.WogFuelResponse
import valvatra.mirandakotlin.core.entities.tariffs.TariffEntity
import valvatra.mirandakotlin.core.entities.tariffs.TariffInfoModel
import valvatra.mirandakotlin.core.utils.LocaleManager

import pro.valvatra.amelia.proto.EventProto
import pro.valvatra.amelia.proto.MessageProto
import pro.valvatra.amelia.proto.driver.DriverExpenseProto
import pro.valvatra.amelia.proto.driver.DriverPauseProto
import pro.valvatra.amelia.proto.driver.DriverRequestProto
import pro.valvatra.amelia.proto.driver.DriverRestProto
import pro.valvatra.amelia.proto.driver.DriverStateProto
import pro.valvatra.amelia.proto.driver.SessionProto
import pro.valvatra.amelia.proto.driver.VehicleWashingProto
import pro.valvatra.amelia.proto.driver.WorkingShiftProto

/**
 * Decodes a raw socket frame into the event envelope; protobuf's parseFrom throws
 * InvalidProtocolBufferException when the bytes are not a valid EventMessage, so a bad frame
 * surfaces as an exception, never as a null result.
 */
val eventMessage: Mapper<ByteArray, EventProto.EventMessage> = Mapper.build {
    EventProto.EventMessage.parseFrom(it)
}

/**
 * Lifts the envelope's name and its still-encoded payload into a MessageEvent; nothing is decoded
 * here, and each ByteString mapper below parses one particular payload type.
 */
val messageEvent: Mapper<EventProto.EventMessage, MessageEvent> = Mapper.build {
    MessageEvent(it.name, it.payload)
}

/**
 * Parses the payload as a DriverState and reuses driverStateEntity, which is declared further down
 * but is only read when this block runs. driverStateEventEntity parses the same message and
 * differs only in the wrapping event type.
 */
val driverContextEvent: Mapper<ByteString, DriverContextEvent> = Mapper.build {
    DriverContextEvent(driverStateEntity.mapFrom(DriverStateProto.DriverState.parseFrom(it)))
}

/**
 * Decodes an ActiveSessions message and maps each session through activeSessionEntity in server
 * order; an empty sessions list gives an entity holding an empty list, not null, because protobuf
 * repeated getters never return null.
 */
val driverReceiveActiveSessionsEvent: Mapper<ByteString, DriverReceiveActiveSessionsEventEntity> = Mapper.build {
    DriverReceiveActiveSessionsEventEntity(
        SessionProto.ActiveSessions.parseFrom(it).sessionsList.map(activeSessionEntity::mapFrom)
    )
}

/**
 * Images are mapped one by one, so a session with three images yields three SessionImageEntity
 * values in the same order.
 */
val activeSessionEntity: Mapper<SessionProto.ActiveSession, ActiveSessionEntity> = Mapper.build {
    ActiveSessionEntity(it.id, it.imagesList.map(sessionImageEntity::mapFrom))
}

/**
 * Its input type is SessionImage from the top-level proto package, not the driver package imported
 * above; activeSessionEntity passes imagesList elements straight in, so both must refer to the
 * same message type for that reference to compile.
 */
val sessionImageEntity: Mapper<pro.valvatra.amelia.proto.SessionProto.SessionImage, SessionImageEntity> = Mapper.build {
    SessionImageEntity(it.id, it.url)
}

/**
 * Parses a DriverActiveWorkingShift and wraps it as a start event; driverActiveWorkingShift below
 * parses the same message type into a different event entity, so which mapper a caller picks
 * decides the event type that results.
 */
val driverReceiveWorkingShiftEventEntity: Mapper<ByteString, DriverWorkingShiftEventStartEntity> = Mapper.build {
    DriverWorkingShiftEventStartEntity(
        driverActiveWorkingShiftEntity.mapFrom(WorkingShiftProto.DriverActiveWorkingShift.parseFrom(it))
    )
}

/**
 * Reads trip count and income straight from the statistic; unset proto scalar fields come back as
 * their defaults, so a shift with no recorded trips gives zero rather than null.
 */
val driverWorkingShiftStatistic: Mapper<ByteString, DriverWorkingShiftStatisticEntity> = Mapper.build {
    WorkingShiftProto.WorkingShiftStatistic.parseFrom(it).let { statistic ->
        DriverWorkingShiftStatisticEntity(statistic.tripsCount, statistic.income)
    }
}

/**
 * Same parsing as driverReceiveWorkingShiftEventEntity; only the wrapping entity differs.
 */
val driverActiveWorkingShift: Mapper<ByteString, DriverReceiveActiveWorkingShiftEventEntity> = Mapper.build {
    DriverReceiveActiveWorkingShiftEventEntity(
        driverActiveWorkingShiftEntity.mapFrom(WorkingShiftProto.DriverActiveWorkingShift.parseFrom(it))
    )
}

/**
 * Copies id, type and status as the proto holds them, with no conversion or lookup, so any value
 * the server sends passes through as is.
 */
val activeDriverRequest: Mapper<DriverRequestProto.ActiveDriverRequest, ActiveDriverRequestEntity> = Mapper.build {
    ActiveDriverRequestEntity(it.id, it.type, it.status)
}

/**
 * Only the id of the cancelled request is kept from the payload.
 */
val cancelDriverRequestPayloadEntity: Mapper<ByteString, CancelDriverRequestPayloadEntity> = Mapper.build {
    CancelDriverRequestPayloadEntity(DriverRequestProto.CancelDriverRequestPayload.parseFrom(it).id)
}

/**
 * Parses the same DriverState message as driverContextEvent and differs only in the wrapping event
 * entity.
 */
val driverStateEventEntity: Mapper<ByteString, DriverStateEventEntity> = Mapper.build {
    DriverStateEventEntity(driverStateEntity.mapFrom(DriverStateProto.DriverState.parseFrom(it)))
}

/**
 * Builds the full driver state from optional parts. Each singular sub-message is checked with its
 * has-method because protobuf getters return a default instance, not null, for an unset field, and
 * mapping that instance would give an entity built from default values instead of null. For
 * example, a state with only a working shift set gives the mapped shift followed by three nulls.
 * The requests list is mapped without a check, since repeated fields are empty rather than null
 * when absent.
 */
val driverStateEntity: Mapper<DriverStateProto.DriverState, DriverStateEntity> = Mapper.build {
    DriverStateEntity(
        if (it.hasActiveWorkingShift()) driverActiveWorkingShiftEntity.mapFrom(it.activeWorkingShift) else null,
        if (it.hasActiveVehicleWashing()) activeVehicleWashingEntity.mapFrom(it.activeVehicleWashing) else null,
        if (it.hasActiveDriverRest()) activeDriverRestEntity.mapFrom(it.activeDriverRest) else null,
        if (it.hasActiveDriverPause()) driverPauseEvent.mapFrom(it.activeDriverPause) else null,
        it.activeDriverRequestsList.map(activeDriverRequest::mapFrom)
    )
}

val driverActiveWorkingShiftEntity: Mapper<WorkingShiftProto.DriverActiveWorkingShift, DriverActiveWorkingShiftEntity> =
    Mapper.build {
        // Start time and trip count are passed through in whatever unit the proto uses; no time
        // conversion happens here.
        DriverActiveWorkingShiftEntity(it.id, it.startedAt, it.tripsCount)
    }

val activeVehicleWashingEntity: Mapper<VehicleWashingProto.ActiveVehicleWashing, ActiveVehicleWashingEntity> =
    Mapper.build {
        // Copies the washing id and start time unchanged.
        ActiveVehicleWashingEntity(it.id, it.startedAt)
    }

/**
 * Reads activeVehicleWashing without a has-check, so an event lacking that field maps the proto
 * default instance instead of failing.
 */
val vehicleWashingEventEntity: Mapper<pro.valvatra.amelia.proto.driver.EventProto.VehicleWashingEvent, VehicleWashingEventEntity> =
    Mapper.build {
        VehicleWashingEventEntity(activeVehicleWashingEntity.mapFrom(it.activeVehicleWashing))
    }

/**
 * Keeps only the washing id; if the nested message is unset, protobuf returns a default instance,
 * so this yields that default id rather than throwing.
 */
val vehicleWashingEventCanceledEntity: Mapper<pro.valvatra.amelia.proto.driver.EventProto.VehicleWashingEvent, VehicleWashingEventCanceledEntity> =
    Mapper.build {
        VehicleWashingEventCanceledEntity(it.activeVehicleWashing.id)
    }

/**
 * Delegates to activeDriverRestEntity, which also maps the rest type; as with the washing events,
 * the nested message is read without a has-check.
 */
val driverRestEventEntity: Mapper<pro.valvatra.amelia.proto.driver.EventProto.DriverRestEvent, DriverRestEventEntity> =
    Mapper.build {
        DriverRestEventEntity(activeDriverRestEntity.mapFrom(it.activeDriverRest))
    }

val activeDriverRestEntity: Mapper<DriverRestProto.ActiveDriverRest, ActiveDriverRestEntity> = Mapper.build {
    // The rest type goes through driverRestTypeEntity, the same mapper getDriverRestTypesResponse
    // uses for its list, so both paths build DriverRestTypeEntity from the same id and name
    // fields.
    ActiveDriverRestEntity(it.id, it.startedAt, driverRestTypeEntity.mapFrom(it.type))
}

/**
 * Confirmed and canceled events carry the same ActiveDriverRequest payload; only the wrapper
 * differs, so choosing this mapper or driverRequestEventCanceled decides which event results.
 */
val driverRequestEventConfirmed: Mapper<ByteString, DriverRequestEventConfirmed> = Mapper.build {
    DriverRequestEventConfirmed(activeDriverRequest.mapFrom(DriverRequestProto.ActiveDriverRequest.parseFrom(it)))
}

val driverRequestEventCanceled: Mapper<ByteString, DriverRequestEventCanceled> = Mapper.build {
    DriverRequestEventCanceled(activeDriverRequest.mapFrom(DriverRequestProto.ActiveDriverRequest.parseFrom(it)))
}

/**
 * The payload is parsed as a whole DriverActiveWorkingShift, but only its id is kept.
 */
val driverWorkingShiftEventCanceled: Mapper<ByteString, DriverWorkingShiftEventCanceledEntity> = Mapper.build {
    DriverWorkingShiftEventCanceledEntity(WorkingShiftProto.DriverActiveWorkingShift.parseFrom(it).id)
}

/**
 * Keeps only the updated trip counter from the payload.
 */
val workingShiftTripCounterEvent: Mapper<ByteString, WorkingShiftTripCounterEventEntity> = Mapper.build {
    WorkingShiftTripCounterEventEntity(WorkingShiftProto.WorkingShiftTripCounter.parseFrom(it).tripsCount)
}

/**
 * Maps a pause with its type and status through two further mappers; the status step can throw
 * IllegalArgumentException, so one unknown status makes this pause, and any DriverStateEntity
 * holding it, fail to map.
 */
val driverPauseEvent: Mapper<DriverPauseProto.ActiveDriverPause, ActiveDriverPauseEntity> = Mapper.build {
    ActiveDriverPauseEntity(it.id, driverPauseType.mapFrom(it.type), driverPauseStatus.mapFrom(it.status))
}

val driverPauseType: Mapper<pro.valvatra.amelia.proto.DriverPauseProto.DriverPauseType, DriverPauseTypeEntity> =
    Mapper.build {
        // Copies the pause type's id and name unchanged.
        DriverPauseTypeEntity(it.id, it.name)
    }

val driverPauseStatus: Mapper<pro.valvatra.amelia.proto.DriverPauseProto.DriverPauseStatus, DriverPauseStatusEntity> =
    Mapper.build {
        // Looks up the entity constant by the source's name with Kotlin's valueOf, which matches
        // exactly, including case, and throws IllegalArgumentException when no constant has that
        // name; a status without a matching DriverPauseStatusEntity constant therefore fails here.
        DriverPauseStatusEntity.valueOf(it.name)
    }

/**
 * Finished and canceled pause events both carry an ActiveDriverPause and reuse driverPauseEvent;
 * only the wrapping entity tells them apart.
 */
val driverPauseFinished: Mapper<pro.valvatra.amelia.proto.driver.EventProto.DriverPauseEvent, DriverPauseFinishedEventEntity> =
    Mapper.build {
        DriverPauseFinishedEventEntity(driverPauseEvent.mapFrom(it.activeDriverPause))
    }

val driverPauseCanceled: Mapper<pro.valvatra.amelia.proto.driver.EventProto.DriverPauseEvent, DriverPauseCanceledEventEntity> =
    Mapper.build {
        DriverPauseCanceledEventEntity(driverPauseEvent.mapFrom(it.activeDriverPause))
    }

/**
 * Decodes a reply envelope; like eventMessage, it throws InvalidProtocolBufferException on
 * malformed bytes.
 */
val responseMessage: Mapper<ByteArray, MessageProto.ResponseMessage> = Mapper.build {
    MessageProto.ResponseMessage.parseFrom(it)
}

/**
 * Builds a MessageResponse from the reply: the status goes through statusResponse, the payload
 * stays encoded for one of the ByteString response mappers, and properties are mapped in order. If
 * the status field is unset, protobuf hands statusResponse a default instance, so the result
 * carries a default code and message rather than null.
 */
val messageRefreshResponse: Mapper<MessageProto.ResponseMessage, MessageResponse> = Mapper.build {
    MessageResponse(
        it.id,
        statusResponse.mapFrom(it.status),
        it.payload,
        it.propertiesList.map(messageProperty::mapFrom)
    )
}

val messageProperty: Mapper<MessageProto.MessageProperty, MessageProperty> = Mapper.build {
    // Duplicate keys are kept as separate entries, since the result is built into a list, not a
    // map.
    MessageProperty(it.key, it.value)
}

val startSessionResponse: Mapper<ByteString, StartSessionResponseEntity> = Mapper.build {
    // Extracts only the new session id from the start-session reply.
    StartSessionResponseEntity(SessionProto.StartSessionResponse.parseFrom(it).sessionId)
}

val startWorkingShiftResponse: Mapper<ByteString, StartWorkingResponse> = Mapper.build {
    // Start and finish working-shift replies each expose just the shift id, parsed from their own
    // message types.
    StartWorkingResponse(WorkingShiftProto.StartWorkingShiftResponse.parseFrom(it).workingShiftId)
}

val finishWorkingShiftResponse: Mapper<ByteString, FinishWorkingResponse> = Mapper.build {
    FinishWorkingResponse(WorkingShiftProto.FinishWorkingShiftResponse.parseFrom(it).workingShiftId)
}

val statusResponse: Mapper<MessageProto.ResponseStatus, MessageStatus> = Mapper.build {
    // Keeps the status code and message; errorResponse later carries only the message into an
    // exception.
    MessageStatus(it.code, it.message)
}

val createDriverRequestResponse: Mapper<ByteString, CreateDriverRequestResponseEntity> = Mapper.build {
    // Extracts the id assigned to the newly created driver request.
    CreateDriverRequestResponseEntity(DriverRequestProto.CreateDriverRequestResponse.parseFrom(it).driverRequestId)
}

val storeVehicleRefillResponse: Mapper<ByteString, StoreVehicleRefillResponseEntity> = Mapper.build {
    // Extracts the id of the stored refill record.
    StoreVehicleRefillResponseEntity(DriverRequestProto.StoreVehicleRefillResponse.parseFrom(it).vehicleRefillId)
}

val startVehicleWashingResponse: Mapper<ByteString, StartVehicleWashingResponseEntity> = Mapper.build {
    // Extracts the id of the started vehicle washing.
    StartVehicleWashingResponseEntity(VehicleWashingProto.StartVehicleWashingResponse.parseFrom(it).vehicleWashingId)
}

val emptyResponse: Mapper<ByteString, EmptyResponseEntity> = Mapper.build {
    // Never reads its input, so any payload, including malformed bytes, gives a new
    // EmptyResponseEntity without a parse error.
    EmptyResponseEntity()
}

val getDriverRestTypesResponse: Mapper<ByteString, GetDriverRestTypesResponseEntity> = Mapper.build {
    // Parses the list of rest types and maps each through driverRestTypeEntity in server order.
    GetDriverRestTypesResponseEntity(
        DriverRestProto.GetDriverRestTypesResponse.parseFrom(it).typesList.map(driverRestTypeEntity::mapFrom)
    )
}

val driverRestTypeEntity: Mapper<pro.valvatra.amelia.proto.DriverRestProto.DriverRestType, DriverRestTypeEntity> =
    Mapper.build {
        DriverRestTypeEntity(it.id, it.name)
    }

val startDriverRestResponse: Mapper<ByteString, StartDriverRestResponseEntity> = Mapper.build {
    // Extracts the id of the started rest period.
    StartDriverRestResponseEntity(DriverRestProto.StartDriverRestResponse.parseFrom(it).driverRestId)
}

val pauseWorkDriverResponse: Mapper<ByteString, SetFinishingWorkingShiftResponseEntity> = Mapper.build {
    // Keeps only the boolean finishing flag from the reply.
    SetFinishingWorkingShiftResponseEntity(WorkingShiftProto.SetFinishingWorkingShiftResponse.parseFrom(it).isFinishing)
}

val getDriverExpenseTypesResponse: Mapper<ByteString, GetDriverExpenseTypesResponseEntity> = Mapper.build {
    // Same shape as getDriverRestTypesResponse, applied to expense types.
    GetDriverExpenseTypesResponseEntity(
        DriverExpenseProto.GetDriverExpenseTypesResponse.parseFrom(it).typesList.map(driverExpenseTypeEntity::mapFrom)
    )
}

val driverExpenseTypeEntity: Mapper<DriverExpenseProto.DriverExpenseType, DriverExpenseTypeEntity> = Mapper.build {
    DriverExpenseTypeEntity(it.id, it.name)
}

val errorResponse: Mapper<MessageResponse, Throwable> = Mapper.build {
    // Turns a response into a plain Exception carrying only the status message; the code and
    // payload are not kept, so a caller holding only the Throwable cannot tell error codes apart.
    Exception(it.status.message)
}

val startRefreshSessionsRequest: Mapper<MessageRequest, ByteArray> = Mapper.build {
    // Packs a MessageRequest into the RequestMessage envelope: id, name and payload are set and
    // the built message is serialized to bytes for sending. Protobuf-java setters throw
    // NullPointerException on null, so all three values must be present.
    MessageProto.RequestMessage.newBuilder().setId(it.id).setName(it.name).setPayload(it.payload).build().toByteArray()
}

val deleteSessionRequest: Mapper<MessageRequest, ByteArray> = Mapper.build {
    // Builds exactly the same envelope as startRefreshSessionsRequest; the kind of request is
    // carried by the MessageRequest's name and payload, not by which of these mappers encodes it.
    MessageProto.RequestMessage.newBuilder().setId(it.id).setName(it.name).setPayload(it.payload).build().toByteArray()
}

val deletePhotoRequest: Mapper<MessageRequest, ByteArray> = Mapper.build {
    MessageProto.RequestMessage.newBuilder().setId(it.id).setName(it.name).setPayload(it.payload).build().toByteArray()
}

val startWorkingShiftRequest: Mapper<MessageRequest, ByteArray> = Mapper.build {
    // Same envelope encoding as the other MessageRequest mappers; the operation name comes from
    // whoever builds the MessageRequest.
    MessageProto.RequestMessage.newBuilder().setId(it.id).setName(it.name).setPayload(it.payload).build().toByteArray()
}

val finishWorkingShiftRequest: Mapper<MessageRequest, ByteArray> = Mapper.build {
    MessageProto.RequestMessage.newBuilder().setId(it.id).setName(it.name).setPayload(it.payload).build().toByteArray()
}

val cancelConfirmedDriverRequest: Mapper<MessageRequest, ByteArray> = Mapper.build {
    MessageProto.RequestMessage.newBuilder().setId(it.id).setName(it.name).setPayload(it.payload).build().toByteArray()
}

val startDrtiverRestRequest: Mapper<MessageRequest, ByteArray> = Mapper.build {
    MessageProto.RequestMessage.newBuilder().setId(it.id).setName(it.name).setPayload(it.payload).build().toByteArray()
}

val startVehicleWashingRequest: Mapper<MessageRequest, ByteArray> = Mapper.build {
    MessageProto.RequestMessage.newBuilder().setId(it.id).setName(it.name).setPayload(it.payload).build().toByteArray()
}

val createDriverRefuelRequest: Mapper<MessageRequest, ByteArray> = Mapper.build {
    MessageProto.RequestMessage.newBuilder().setId(it.id).setName(it.name).setPayload(it.payload).build().toByteArray()
}

val cancelDriverRequest: Mapper<MessageRequest, ByteArray> = Mapper.build {
    MessageProto.RequestMessage.newBuilder().setId(it.id).setName(it.name).setPayload(it.payload).build().toByteArray()
}

val createWashingRequest: Mapper<MessageRequest, ByteArray> = Mapper.build {
    MessageProto.RequestMessage.newBuilder().setId(it.id).setName(it.name).setPayload(it.payload).build().toByteArray()
}

val cancelVehicleWashingRequest: Mapper<MessageRequest, ByteArray> = Mapper.build {
    MessageProto.RequestMessage.newBuilder().setId(it.id).setName(it.name).setPayload(it.payload).build().toByteArray()
}

val finishVehicleWashingRequest: Mapper<MessageRequest, ByteArray> = Mapper.build {
    MessageProto.RequestMessage.newBuilder().setId(it.id).setName(it.name).setPayload(it.payload).build().toByteArray()
}

val createRestRequest: Mapper<MessageRequest, ByteArray> = Mapper.build {
    MessageProto.RequestMessage.newBuilder().setId(it.id).setName(it.name).setPayload(it.payload).build().toByteArray()
}

val finishDriverRestRequest: Mapper<MessageRequest, ByteArray> = Mapper.build {
    MessageProto.RequestMessage.newBuilder().setId(it.id).setName(it.name).setPayload(it.payload).build().toByteArray()
}

val pauseWorkRequest: Mapper<MessageRequest, ByteArray> = Mapper.build {
    MessageProto.RequestMessage.newBuilder().setId(it.id).setName(it.name).setPayload(it.payload).build().toByteArray()
}

val storeVehicleRefillRequest: Mapper<MessageRequest, ByteArray> = Mapper.build {
    MessageProto.RequestMessage.newBuilder().setId(it.id).setName(it.name).setPayload(it.payload).build().toByteArray()
}

val storeDriverExpenseRequest: Mapper<MessageRequest, ByteArray> = Mapper.build {
    MessageProto.RequestMessage.newBuilder().setId(it.id).setName(it.name).setPayload(it.payload).build().toByteArray()
}

val requestExpenseList: Mapper<MessageRequest, ByteArray> = Mapper.build {
    MessageProto.RequestMessage.newBuilder().setId(it.id).setName(it.name).setPayload(it.payload).build().toByteArray()
}

val restListrequest: Mapper<MessageRequest, ByteArray> = Mapper.build {
    MessageProto.RequestMessage.newBuilder().setId(it.id).setName(it.name).setPayload(it.payload).build().toByteArray()
}

val driverStateRequest: Mapper<MessageRequest, ByteArray> = Mapper.build {
    MessageProto.RequestMessage.newBuilder().setId(it.id).setName(it.name).setPayload(it.payload).build().toByteArray()
}

val startSessionsRequest: Mapper<MessageRequest, ByteArray> = Mapper.build {
    MessageProto.RequestMessage.newBuilder().setId(it.id).setName(it.name).setPayload(it.payload).build().toByteArray()
}

val createVehicleWashingPayload: Mapper<CreateVehicleWashingPayloadEntity, VehicleWashingProto.CreateVehicleWashingPayload> =
    Mapper.build {
        VehicleWashingProto.CreateVehicleWashingPayload.newBuilder().setWorkingShiftId(it.workingShiftId).build()
    }

val createRestPayload: Mapper<CreateDriverRestPayloadEntity, DriverRestProto.CreateDriverRestPayload> = Mapper.build {
    // Builds a rest payload holding just the chosen rest type id; it is still a proto message, not
    // serialized bytes.
    DriverRestProto.CreateDriverRestPayload.newBuilder().setTypeId(it.typeId).build()
}

val driverRestTypesRequest: Mapper<MessageRequest, ByteArray> = Mapper.build {
    // Same envelope encoding as the other request mappers above.
    MessageProto.RequestMessage.newBuilder().setId(it.id).setName(it.name).setPayload(it.payload).build().toByteArray()
}

val startDriverRestRequest: Mapper<MessageRequest, ByteArray> = Mapper.build {
    MessageProto.RequestMessage.newBuilder().setId(it.id).setName(it.name).setPayload(it.payload).build().toByteArray()
}

val subscribeRequest: Mapper<SubscriptionRequest, ByteArray> = Mapper.build {
    // Encodes the subscription as a SubscriptionMessage listing every entry of it.events in
    // iteration order; addAllEvents throws NullPointerException if any element is null, and an
    // empty list still serializes to a message with no events.
    MessageProto.SubscriptionMessage.newBuilder().addAllEvents(it.events).build().toByteArray()
}

val imageLoadingEntity: Mapper<ImageLoadingResponse, PhotoLoadingEntity> = Mapper.build {
    // Copies the id and url of an uploaded image into PhotoLoadingEntity.
    PhotoLoadingEntity(it.id, it.url)
}

val tripDataProposal: Mapper<TripRequestResponse, TripProposal> = Mapper.build {
    // Two REST shapes, this response and the TripRequestBody handled by tripProposal, reduce to
    // the same TripProposal of id and status.
    TripProposal(it.id, it.status)
}

val tripProposal: Mapper<TripRequestBody, TripProposal> = Mapper.build {
    TripProposal(it.id, it.status)
}

val httpBodyProposalExceptionEntity: Mapper<HttpBodyError, HttpProposalExceptionEntity> = Mapper.build {
    // Each error-body shape maps to its own exception entity keeping code and message; which one
    // applies depends on the type the error body was parsed as.
    HttpProposalExceptionEntity(it.code, it.message)
}

val addingCartEntity: Mapper<AddingNewCardResponse, AddingNewCardEntity> = Mapper.build {
    AddingNewCardEntity(it.url)
}

val httpBodyExceptionEntity: Mapper<HttpBody, HttpBodyExceptionEntity> = Mapper.build {
    HttpBodyExceptionEntity(it.code, it.message)
}

val httpBodyUtaxExceptionEntity: Mapper<HttpErrorBody, HttpBodyUtaxExceptionEntity> = Mapper.build {
    HttpBodyUtaxExceptionEntity(it.code, it.message)
}

val paymentMethodEntity: Mapper<PaymentMethod, PaymentMethodEntity> = Mapper.build {
    // Converts the type string through paymentType, so an unrecognized type makes the whole
    // payment method fail to map.
    PaymentMethodEntity(it.id, paymentType.mapFrom(it.type))
}

val paymentType: Mapper<String, PaymentType> = Mapper.build {
    // Upper-cases the string before the enum lookup, so "card" and "Card" both become "CARD"
    // before valueOf; Kotlin's uppercase() is locale-independent, so the result does not change
    // with the device language. A string naming no constant throws IllegalArgumentException.
    PaymentType.valueOf(it.uppercase())
}

val heatMap: Mapper<HeatMapEntity, HeatMap> = Mapper.build {
    // Maps every hexagon cell through hexagonEntity, keeping their order.
    HeatMap(it.hexagons.map(hexagonEntity::mapFrom))
}

val hexagonEntity: Mapper<HeatLngLtdEntity, HeatLngLtd> = Mapper.build {
    // Copies latitude, longitude and weight of one cell unchanged.
    HeatLngLtd(it.lat, it.lng, it.weight)
}

val balance: Mapper<BalanceList, BalanceList> = Mapper.build {
    // Rebuilds a BalanceList from itself, keeping the balance and copying the transactions into a
    // new ArrayList, so later changes to the returned list do not alter the input's list.
    BalanceList(it.balance, transactionListData.mapFrom(it.transactions))
}

val transactionListData: Mapper<List<TransactionData>, ArrayList<TransactionData>> = Mapper.build {
    // ArrayList's copy constructor copies the element references, not the TransactionData objects,
    // so the elements stay shared with the source list.
    ArrayList(it)
}

val transactionData: Mapper<TransactionData, List<TransactionData>> = Mapper.build {
    // Wraps a single transaction in a read-only one-element list.
    listOf(it)
}

val dataTariffInfoModel: Mapper<TariffModel, TariffInfoModel> = Mapper.build {
    // Builds tariff info from id, name and description; the vehicle and locked variants below
    // build the same three fields.
    TariffInfoModel(it.id, it.name, it.description)
}

val vehicleTariffInfoModel: Mapper<TariffModel, TariffInfoModel> = Mapper.build {
    TariffInfoModel(it.id, it.name, it.description)
}

val lockedTariffInfoModel: Mapper<TariffModel, TariffInfoModel> = Mapper.build {
    TariffInfoModel(it.id, it.name, it.description)
}

val dataTariffs: Mapper<TariffModel, TariffEntity> = Mapper.build {
    // Builds a TariffEntity whose info part comes from the same TariffModel, so id and name appear
    // both at the top level and inside the info.
    TariffEntity(it.id, it.name, dataTariffInfoModel.mapFrom(it))
}

val lockedTariffs: Mapper<TariffModel, TariffEntity> = Mapper.build {
    TariffEntity(it.id, it.name, lockedTariffInfoModel.mapFrom(it))
}

val vehicleProductTariffs: Mapper<TariffModel, TariffEntity> = Mapper.build {
    TariffEntity(it.id, it.name, vehicleTariffInfoModel.mapFrom(it))
}

val parking: Mapper<ParkingResponse, Parking> = Mapper.build {
    // Maps each parking with its locations in order; a parking with no locations gets an empty
    // list.
    Parking(it.id, it.name, it.locations.map(locationParking::mapFrom))
}

val locationParking: Mapper<LocationParkingResponse, LocationParking> = Mapper.build {
    LocationParking(it.lat, it.lng)
}

val wogVerify: Mapper<WogVerifyResponse, WogVerify> = Mapper.build {
    // Keeps only the verification flag.
    WogVerify(it.isVerified)
}

val targetRobo: Mapper<TargetRoboModel, RoboEventEntity> = Mapper.build {
    // Extracts the target location into a RoboEventEntity through targetLocation.
    RoboEventEntity(targetLocation.mapFrom(it.location))
}

val targetLocation: Mapper<TargetLocationModel, TargetLocation> = Mapper.build {
    TargetLocation(it.lat, it.lng)
}

val brandCar: Mapper<BrandResponse, BrandCar> = Mapper.build {
    // Brand and model are both read from BrandResponse with the same id and name fields;
    // brandAndModel applies this mapper and modelCar to the two halves of BrandModelDataResponse.
    BrandCar(it.id, it.name)
}

val modelCar: Mapper<BrandResponse, ModelCar> = Mapper.build {
    ModelCar(it.id, it.name)
}

val vehicleTypeCar: Mapper<VehicleTypeResponse, TypeCar> = Mapper.build {
    TypeCar(it.id, it.type)
}

val tokenSignUp: Mapper<TokenResponse, TokenSignUp> = Mapper.build {
    // Copies both tokens exactly as received; no validation or expiry handling happens here.
    TokenSignUp(it.accessToken, it.refreshToken)
}

val driverInfoRequest: Mapper<SignUpUser, DriverInfoRequest> = Mapper.build {
    // Takes first name, last name and city from the sign-up user; the other sign-up request
    // mappers below each take a different subset of the same SignUpUser.
    DriverInfoRequest(it.firstName, it.lastName, it.cityId)
}

val signUpDriverInfo: Mapper<RegistrationResponse, SignUpDriverInfo> = Mapper.build {
    SignUpDriverInfo(it.id, it.status)
}

val signUpDriverInfoNameSurname: Mapper<SignUpUser, DriverInfoNameSurnameRequest> = Mapper.build {
    DriverInfoNameSurnameRequest(it.firstName, it.lastName)
}

val signUpDriverInfoGenderBirthday: Mapper<SignUpUser, DriverInfoGenderBirthdayRequest> = Mapper.build {
    // Passes gender and birthday through unformatted, so the request carries whatever format
    // SignUpUser holds.
    DriverInfoGenderBirthdayRequest(it.gender, it.birthday)
}

val signUpDriverInfoModelNumberColor: Mapper<SignUpUser, DriverInfoModelNumberColorRequest> = Mapper.build {
    // Takes model id, licence plate and colour id for the vehicle step of sign-up.
    DriverInfoModelNumberColorRequest(it.modelId, it.licensePlate, it.colorId)
}

val signUpPhoto: Mapper<SignUpPhotoResponse, SignUpPhoto> = Mapper.build {
    SignUpPhoto(it.id, it.url)
}

val downloadPhoto: Mapper<PhotoDownloadResponse, PhotoDownloadEntity> = Mapper.build {
    PhotoDownloadEntity(it.url)
}

val brandAndModel: Mapper<BrandModelDataResponse, BrandModelCar> = Mapper.build {
    // Combines brandCar and modelCar applied to the two halves of the response.
    BrandModelCar(brandCar.mapFrom(it.brand), modelCar.mapFrom(it.model))
}

val signInUserStatus: Mapper<SignUpDriverStatusResponse, SignInUserStatusEntity> = Mapper.build {
    SignInUserStatusEntity(it.status)
}

val rating: Mapper<RatingDataResponse, Rating> = Mapper.build {
    // Maps the rating value and each action through ratingAction in order.
    Rating(it.value, it.actions.map(ratingAction::mapFrom))
}

val ratingAction: Mapper<ActionData, RatingAction> = Mapper.build {
    RatingAction(it.name, it.value)
}

val ratingStats: Mapper<RatingStatsResponse, RatingStats> = Mapper.build {
    RatingStats(it.value, it.count)
}

val vehicleGroup: Mapper<VehicleGroupResponse, VehicleGroup> = Mapper.build {
    VehicleGroup(it.id, it.name)
}

val radiusEntity: Mapper<RadiusResponse, RadiusEntity> = Mapper.build {
    // radiusEntity and radiusRequest form a round trip through RadiusEntity, copying only the
    // radius value each way.
    RadiusEntity(it.radius)
}

val radiusRequest: Mapper<RadiusEntity, RadiusRequest> = Mapper.build {
    RadiusRequest(it.radius)
}

val skill: Mapper<SkillResponse, Skill> = Mapper.build {
    // The possibility string goes through possibilityType, so an unknown value throws here and
    // also fails the enclosing skillGroup mapping.
    Skill(it.id, it.name, possibilityType.mapFrom(it.possibility))
}

val skillGroup: Mapper<SkillGroupResponse, SkillGroup> = Mapper.build {
    SkillGroup(it.name, it.skills.map(skill::mapFrom))
}

val possibilityType: Mapper<String, PossibilityType> = Mapper.build {
    // Same upper-case then valueOf lookup as paymentType, with the same IllegalArgumentException
    // for a string that names no constant.
    PossibilityType.valueOf(it.uppercase())
}

val skillStats: Mapper<SkillStatsResponse, StatisticValueItem> = Mapper.build {
    StatisticValueItem(it.name, it.value)
}

val scheduledBonuses: Mapper<ScheduledBonusesResponse, ScheduledBonuses> = Mapper.build {
    // Scheduled bonuses, regular payments and vehicle branding below each keep just a name and an
    // amount.
    ScheduledBonuses(it.name, it.amount)
}

val regularPayments: Mapper<RegularPaymentsResponse, RegularPayments> = Mapper.build {
    RegularPayments(it.name, it.amount)
}

val vehicleBranding: Mapper<VehicleBrandingResponse, VehicleBranding> = Mapper.build {
    VehicleBranding(it.name, it.amount)
}

val commission: Mapper<CommissionResponse, Commission> = Mapper.build {
    Commission(it.name, it.value)
}

val arrivalBonus: Mapper<ArrivalBonusResponse, ArrivalBonus> = Mapper.build {
    // Maps each scale step through scaleResponse, keeping the steps in the order received.
    ArrivalBonus(it.name, it.scale.map(scaleResponse::mapFrom))
}

val scaleResponse: Mapper<ScaleResponse, BonusScale> = Mapper.build {
    BonusScale(it.from, it.value)
}

val scaleValueResponse: Mapper<ScaleValueResponse, BonusScale> = Mapper.build {
    // Produces the same BonusScale as scaleResponse, from a ScaleValueResponse instead.
    BonusScale(it.from, it.value)
}

val skillAction: Mapper<SkillActionsResponse, SkillAction> = Mapper.build {
    SkillAction(it.name, it.value)
}

val ratingsAction: Mapper<RatingActionResponse, RatingsAction> = Mapper.build {
    RatingsAction(it.name, it.value)
}

val templateDestinationEntity: Mapper<TemplateDestinationModel, TemplateDestinationEntity> = Mapper.build {
    // templateDestinationEntity and templateDestinationModel are inverses over id, name and
    // address, so mapping one way and back gives the same field values.
    TemplateDestinationEntity(it.id, it.name, it.address)
}

val templateDestinationModel: Mapper<TemplateDestinationEntity, TemplateDestinationModel> = Mapper.build {
    TemplateDestinationModel(it.id, it.name, it.address)
}

val metaEntity: Mapper<Meta, MetaEntity> = Mapper.build {
    // Copies the paging total and page number unchanged.
    MetaEntity(it.total, it.page)
}

val settingItem: Mapper<Settings, SettingItem> = Mapper.build {
    SettingItem(it.key, it.value)
}

val appVersion: Mapper<AppVersionData, AppVersionModel> = Mapper.build {
    // Keeps the version and the force-update flag as received.
    AppVersionModel(it.version, it.isForceUpdate)
}

val driverModel: Mapper<DriverModel, DriverEntity> = Mapper.build {
    // Assembles a DriverEntity from the id plus the info and vehicle parts mapped by their own
    // mappers.
    DriverEntity(it.id, driverInfoModel.mapFrom(it.info), vehicleInfoModel.mapFrom(it.vehicle))
}

val driverInfoModel: Mapper<DriverInfoModel, DriverInfoEntity> = Mapper.build {
    DriverInfoEntity(it.firstName, it.lastName, it.phone)
}

val vehicleInfoModel: Mapper<VehicleInfoModel, VehicleInfoEntity> = Mapper.build {
    VehicleInfoEntity(it.id, it.licensePlate)
}

val tripRideRequestMapper: Mapper<RideRequestModel, RideRequestEntity> = Mapper.build {
    // Builds a ride request by delegating price, passenger and geography to the mappers ending in
    // MapperNew; rideRequestMapper below produces the same result and is the one offerEntity uses.
    RideRequestEntity(
        it.id,
        priceEntityMapperNew.mapFrom(it.price),
        passengerEntityMapperNew.mapFrom(it.passenger),
        geographyEntityMapperNew.mapFrom(it.geography)
    )
}

val rideRequestMapper: Mapper<RideRequestModel, RideRequestEntity> = Mapper.build {
    RideRequestEntity(
        it.id,
        priceEntityMapperNew.mapFrom(it.price),
        passengerEntityMapperNew.mapFrom(it.passenger),
        geographyEntityMapperNew.mapFrom(it.geography)
    )
}

val priceEntityMapperNew: Mapper<PriceModel, PriceEntity> = Mapper.build {
    PriceEntity(it.amount, it.currency)
}

val passengerEntityMapperNew: Mapper<PassengerModel, PassengerEntity> = Mapper.build {
    PassengerEntity(it.id, it.name, it.phone)
}

val geographyEntityMapperNew: Mapper<GeographyModel, GeographyEntity> = Mapper.build {
    // Maps every waypoint in the order received, so the route's sequence is preserved.
    GeographyEntity(it.waypoints.map(waypointEntityMapperNew::mapFrom))
}

val waypointEntityMapperNew: Mapper<WaypointModel, WaypointEntity> = Mapper.build {
    WaypointEntity(it.lat, it.lng, it.address)
}

val tripEntity: Mapper<TripModel, TripEntity> = Mapper.build {
    // Builds a trip from its id, cab location, status history and passenger; status changes are
    // mapped in list order, so their order is whatever the model holds.
    TripEntity(
        it.id,
        cabLocationEntity.mapFrom(it.cabLocation),
        it.statusChanges.map(statusChangesEntity::mapFrom),
        passengerTripEntity.mapFrom(it.passenger)
    )
}

val cabLocationEntity: Mapper<CabLocationModel, LatLng> = Mapper.build {
    // Turns the cab position into a plain LatLng.
    LatLng(it.lat, it.lng)
}

val statusChangesEntity: Mapper<StatusChangesModel, StatusChangesEntity> = Mapper.build {
    // Copies each status with its creation time, unconverted.
    StatusChangesEntity(it.status, it.createdAt)
}

val passengerTripEntity: Mapper<PassengerTripModel, PassengerTripEntity> = Mapper.build {
    PassengerTripEntity(it.id, it.name)
}

val cabStatusEntity: Mapper<CabStatusModel, CabStatusEntity> = Mapper.build {
    // Maps a cab status with its down-time intervals, each copied by downTimesEntity as a from and
    // to pair.
    CabStatusEntity(it.status, it.downTimes.map(downTimesEntity::mapFrom))
}

val downTimesEntity: Mapper<DownTimesModel, DownTimesEntity> = Mapper.build {
    DownTimesEntity(it.from, it.to)
}

val offerEntity: Mapper<OfferModel, OfferEntity> = Mapper.build {
    // Pairs the offer's id with its ride request mapped by rideRequestMapper.
    OfferEntity(it.id, rideRequestMapper.mapFrom(it.rideRequest))
}

val billEntity: Mapper<BillModel, BillEntity> = Mapper.build {
    // Keeps the bill total as sent and maps each breakdown line; the total is not recomputed from
    // the lines.
    BillEntity(it.total, it.breakdown.map(breakdownEntity::mapFrom))
}

val postPaymentEntity: Mapper<PostPaymentModel, PostPaymentEntity> = Mapper.build {
    PostPaymentEntity(it.amount)
}

val postPaymentRequestEntity: Mapper<PostPaymentRequestModel, PostPaymentRequestEntity> = Mapper.build {
    // Copies only the amount of the post-payment request.
    PostPaymentRequestEntity(it.amount)
}

val breakdownEntity: Mapper<BreakdownModel, BreakdownEntity> = Mapper.build {
    BreakdownEntity(it.name, it.amount)
}

val arrivalBonusEntity: Mapper<ArrivalBonusModel, ArrivalBonusEntity> = Mapper.build {
    ArrivalBonusEntity(it.amount)
}

val driverSettings: Mapper<DriverAppSetting, AppDriverSettingsEntity> = Mapper.build {
    AppDriverSettingsEntity(it.key, it.value)
}

val bonusesEntity: Mapper<BonusParamResponse, BonusesParams> = Mapper.build {
    // Maps each extra bonus item in order to a name and amount pair.
    BonusesParams(it.items.map(extraBonusEntity::mapFrom))
}

val extraBonusEntity: Mapper<ItemsResponse, ExtraBonusItem> = Mapper.build {
    ExtraBonusItem(it.name, it.amount)
}

val arrivalBonusesEntity: Mapper<ArrivalBonusesResponse, ArrivalBonuses> = Mapper.build {
    // Maps each arrival bonus through arrivalBonus, which in turn maps its scale steps.
    ArrivalBonuses(it.items.map(arrivalBonus::mapFrom))
}

val routingTableEntity: Mapper<RoutingTableModel, RoutingTableEntity> = Mapper.build {
    // Maps each distance entry in order to a RoutingEntity of distance and duration, with no unit
    // conversion.
    RoutingTableEntity(it.distances.map(routingEntity::mapFrom))
}

val routingEntity: Mapper<DistanceModel, RoutingEntity> = Mapper.build {
    RoutingEntity(it.distance, it.duration)
}

val driverCabState: Mapper<DriverCabResponse, DriverCabState> = Mapper.build {
    DriverCabState(it.status)
}

val compensationModel: Mapper<CompensationEntity, CompensationModel> = Mapper.build {
    // Maps a page of compensation trips together with its paging meta.
    CompensationModel(it.items.map(compensationTripModel::mapFrom), compensationMetaModel.mapFrom(it.meta))
}

val compensationMetaModel: Mapper<CompensationMetaEntity, CompensationMetaModel> = Mapper.build {
    CompensationMetaModel(it.total, it.page)
}

val compensationTripModel: Mapper<CompensationTripEntity, CompensationTripModel> = Mapper.build {
    CompensationTripModel(it.id, it.amount)
}

val compensationRequestModel: Mapper<CompensationRequestEntity, CompensationRequestModel> = Mapper.build {
    // Copies the trip id and comment of a compensation request into the request model.
    CompensationRequestModel(it.tripId, it.comment)
}
