/*
 * Translates vocabulary keys into display strings from a key-to-text map held in the companion
 * object, so every instance shares it. The map is filled lazily from the JSON kept in
 * localStorage. When a key is missing, the default is returned at once and a refresh is requested
 * from the facade, at most once per ten-minute window. saveLocalization stores the fetched JSON
 * and replaces the shared map, so later lookups see the new text. translateTariff skips the cache
 * and parses storage again on each call.
 */
package valvatra.mirandakotlin.internal

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton
import valvatra.mirandakotlin.core.getways.MirandaFacade
import valvatra.mirandakotlin.core.getways.repositories.LocalStorage
import valvatra.mirandakotlin.ui.AppEvents
import valvatra.mirandakotlin.ui.TranslateManager

@Singleton
class TranslateManagerImpl @Inject constructor(
    private val localStorage: LocalStorage,
    private val appEvents: AppEvents,
    private val facade: MirandaFacade
) : TranslateManager {

    /**
     * Holds the refresh subscriptions started by getLocalization.
     */
    val disposables = CompositeDisposable()

    override fun translate(vocabulary: String, defaultValue: String): String {
        var valueTranslate = defaultValue
        // Reparsing happens whenever the map is empty, including after clearTranslateCache. If
        // storage holds an empty object, it is reparsed on every call.
        if (translateMap.isEmpty()) translateMap =
            Gson().fromJson(
                localStorage.localization,
                object : TypeToken<HashMap<String, String>>() {}.type
            )
        // An empty key returns the default, but only after the cache has been loaded.
        if (vocabulary.isEmpty()) return valueTranslate
        // A hit whose value is null still yields the default. A miss returns the default now; the
        // refresh is asynchronous, so new text only shows up on a later call.
        when {
            translateMap.containsKey(vocabulary) -> valueTranslate =
                translateMap[vocabulary] ?: defaultValue
            else -> getLocalization()
        }

        return valueTranslate
    }

    private fun getLocalization() {
        val language = TranslateManager.appLocale
        // Throttles requests. If the last request was at 12:00, a call at 12:05 is skipped and one
        // at 12:11 goes ahead.
        if ((System.currentTimeMillis() - localStorage.timeLastLocalizationRequest) > TIME_BETWEEN_GET_TRANSLATIONS_IN_MILL)
            disposables.add(
                facade.getLocalization(language)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ localizationJson ->
                        saveLocalization(localStorage, localizationJson)
                    }, {
                        // A failure also stamps the time, so a failed request waits the full
                        // interval before the next try.
                        localStorage.timeLastLocalizationRequest =
                            System.currentTimeMillis()
                    })
            )
    }

    override fun translateTariff(value: String, tariffFirstName: String): String {
        var tariffTypeSecondName = tariffFirstName
        val translations: HashMap<String, String> = Gson().fromJson(
            localStorage.localization,
            object : TypeToken<HashMap<String, String>>() {}.type
        )
        // On a miss the default tariff name is returned, and the refresh runs inside the appEvents
        // notification.
        if (translations.containsKey(value)) tariffTypeSecondName = translations.getValue(value)
        else appEvents.notifyListeners {
            getLocalization()
        }

        return tariffTypeSecondName
    }

    companion object {
        private var translateMap = HashMap<String, String>()

        fun clearTranslateCache() {
            translateMap = HashMap()
        }

        /**
         * 600,000 ms.
         */
        const val TIME_BETWEEN_GET_TRANSLATIONS_IN_MILL = 10 * 60 * 1000 // 10 min

        fun saveLocalization(localStorage: LocalStorage, json: JsonObject) {
            // Stamping first throttles further requests. The raw JSON and the current locale are
            // stored, then the shared map is replaced.
            localStorage.timeLastLocalizationRequest = System.currentTimeMillis()
            json.toString().also { localStorage.localization = it }
            localStorage.locale = TranslateManager.appLocale
            translateMap = Gson().fromJson(
                json,
                object : TypeToken<HashMap<String, String>>() {}.type
            )
        }
    }

}
