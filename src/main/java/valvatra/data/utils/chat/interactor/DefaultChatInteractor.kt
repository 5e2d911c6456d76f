/*
 * Connects chat screens to Room storage and to an in-app socket broadcast. Stored updates for one
 * request are paired with the read-message records and delivered on the main thread, while writes
 * and cleanup run on the IO scheduler. Outgoing envelopes are turned into JSON, gzip-compressed
 * and broadcast. Observers sit in their own composite disposable, so they can be dropped alone,
 * while unbind clears both containers.
 */
package valvatra.data.utils.chat.interactor

import android.content.Context
import android.content.Intent

import com.google.gson.Gson

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import valvatra.data.storages.room.ChatReadMessageDao
import valvatra.data.storages.room.ChatUpdateDao
import valvatra.data.utils.chat.dto.ChatEnvelopeDTO
import valvatra.data.utils.chat.entity.ChatReadMessageEntity
import valvatra.data.utils.chat.entity.ChatUpdateEntity
import valvatra.mirandakotlin.core.getways.TripRequestsRepository
import valvatra.mirandakotlin.core.utils.compressor.GZipByteCompressor

class DefaultChatInteractor(
	private val context: Context,
	private val chatUpdateDao: ChatUpdateDao,
	private val chatReadMessageDao: ChatReadMessageDao,
	private val tripRequestsRepository: TripRequestsRepository
) : ChatInteractor {

	private val gson = Gson()
	private val compressor = GZipByteCompressor()
	private val disposables = CompositeDisposable()
	private val chatUpdatesDisposables = CompositeDisposable()

	override fun observeChatUpdate(requestId: String, onNext: (List<ChatUpdateEntity>, ChatReadMessageEntity) -> Unit) {
		chatUpdatesDisposables.add(
			chatUpdateDao.getByRequestUUID(requestId)
				.switchMap { list ->
					chatReadMessageDao.getAll().map { list to it }
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
				}
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe {
					val updates = it.first
					val chatReadMessages = it.second

					val chatReadMessage = chatReadMessages.firstOrNull { it.requestId == requestId }
					// When no read record matches the request, a default entity is passed, so
					// onNext never receives null.
					val userId = chatReadMessage ?: ChatReadMessageEntity()

					onNext.invoke(updates, userId)
				}
		)
	}

	override fun removeChatUpdateObservers() {
		// clear disposes the observers but keeps the container usable for later observeChatUpdate
		// calls.
		chatUpdatesDisposables.clear()
	}

	override fun sendMessage(envelope: ChatEnvelopeDTO) {
		val data = gson.toJson(envelope)
		val compressedData = compressor.compress(data.toByteArray())

		val intent = Intent("valvatra.mirandakotlin.DRIVER_SOCKET_BYTE_MESSAGE").apply {
			putExtra("DRIVER_SOCKET_DATA", compressedData)
			// Setting the package limits delivery to receivers inside this app.
			setPackage(context.packageName)
		}

		context.sendBroadcast(intent)
	}

	/**
	 * Returns 0 until saveUserId runs; the value lives in the companion, so every instance shares
	 * it.
	 */
	override fun getUserId(): Long = currentUserId

	override fun saveUserId(userId: Long) {
		currentUserId = userId
	}

	override fun saveChatUpdates(updates: List<ChatUpdateEntity>) {
		disposables.add(
			chatUpdateDao.add(updates)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe {}
		)
	}

	override fun saveChatReadMessage(update: ChatUpdateEntity) {
		disposables.add(
			Completable.create {
				chatReadMessageDao.update(ChatReadMessageEntity(update))
				it.onComplete()
			}
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe {}
		)
	}

	override fun invalidateChatUpdates() {
		// Trip ids are read on the caller's thread; rows in both tables whose request is not in
		// this list are deleted, with the two deletions merged.
		val tripRequestUuids = tripRequestsRepository.trips.map { it.requestId }

		disposables.add(
			chatUpdateDao.deleteExcludedByRequestUuid(tripRequestUuids)
				.mergeWith(chatReadMessageDao.deleteExcludedByRequestUuid(tripRequestUuids))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe {}
		)
	}

	override fun unbind() {
		disposables.clear()
		chatUpdatesDisposables.clear()
	}

	companion object {

		/** Shared by all interactor instances. */
		private var currentUserId: Long = 0
	}

}
