/*
 * Handles the done key, reads text without nulls, and builds a typing indicator from RxBinding
 * text changes. The indicator reports true on the first non-empty change and false after three
 * seconds without changes. The returned Disposable must be disposed to stop it.
 */
package valvatra.mirandakotlin.extension

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

fun EditText.addDoneClickListener(onDoneClick: () -> Unit) {
    setOnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onDoneClick.invoke()
            true
        } else {
            false
        }
    }
}

val EditText.plainText: String
    get() {
        return text?.toString().orEmpty()
    }

fun EditText.addOnTypingChangeListener(listener: (Boolean) -> Unit): Disposable {
    var isTyping = false
    return RxTextView.textChanges(this)
        .observeOn(Schedulers.io())
        .subscribeOn(AndroidSchedulers.mainThread())
        .skip(1)
        .doOnNext {
            if (!isTyping && it.isNotEmpty()) {
                listener.invoke(true)
                isTyping = true
            }
        }
        .debounce(3, TimeUnit.SECONDS)
        .subscribe(
            {
                if (isTyping) {
                    listener.invoke(false)
                    isTyping = false
                }
            }, {}
        )
}
