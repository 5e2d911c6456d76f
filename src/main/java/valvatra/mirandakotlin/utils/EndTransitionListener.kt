/*
 * Lets subclasses handle only the end of a transition. The start, resume, pause and cancel
 * callbacks are empty, so only onTransitionEnd is left to implement.
 */
package valvatra.mirandakotlin.utils

import androidx.transition.Transition

abstract class EndTransitionListener :Transition.TransitionListener{
    override fun onTransitionStart(transition: Transition) {}
    override fun onTransitionResume(transition: Transition) {}
    override fun onTransitionPause(transition: Transition) {}
    override fun onTransitionCancel(transition: Transition) {}
}
