/*
 * Abstract fragment base that only passes both Fragment constructors through.
 */
package valvatra.mirandakotlin.leakcanary

import androidx.fragment.app.Fragment

abstract class BaseLeakCanaryFragment : Fragment {

    constructor() : super() {}

    constructor(layoutRes: Int) : super(layoutRes) {}
}
