package valvatra.mirandakotlin.ui.trip

import kotlin.jvm.internal.Ref

import valvatra.data.utils.chat.dto.ChatEnvelopeDTO
import valvatra.mirandakotlin.core.entities.requests.TripEntity

/**
 * При первом получении заявки отправляет сообщение JoinMessage в чат и запускает
 * обсерверы чата и геолокации пассажира
 *
 * Запускает обработчик [TripEntity]
 *
 * Если заявка не получена, то закрывает экран
 */
internal class GetTripSuccess internal constructor(private val presenter: TripPresenter,
                                                   private val isFirstTrip: Ref.BooleanRef) : (List<TripEntity>) -> Unit {
    override fun invoke(list: List<TripEntity>) {
        // Matched by presenter.tripId; with no match the screen closes.
        val trip = list.find { it.id == presenter.tripId }
        if (trip != null) {
            // The shared flag runs the chat join and both observers once, not on every list
            // update.
            if (isFirstTrip.element) {
                val message = ChatEnvelopeDTO.newJoinRequestWithRequestUUID(trip.requestId)
                presenter.chatInteractor.sendMessage(message)
                presenter.observeChatUpdate(trip.requestId)
                presenter.observePassengerLocation(trip.requestId)
                // Cleared only after the setup calls, so a throw there leaves it set for the next
                // update.
                isFirstTrip.element = false
            }
        }
        if (trip != null) {
            presenter.checkTrip(trip)
        } else {
            presenter.view?.closeScreen()
        }
    }
}
