/*
 * Wraps an EditText's edits in an RxJava Observable that emits the whole current text after each
 * change.
 */
package valvatra.mirandakotlin

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import io.reactivex.Observable

fun EditText.asObservable(): Observable<String> = Observable.create {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // A null Editable is emitted as the text "null", because string templates render null
            // that way.
            it.onNext("$s")
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }
    })
}
