/*
 * Completion callback that does nothing; it holds no presenter, so a single shared object is
 * enough.
 */
package valvatra.mirandakotlin.ui.driversetting

object CheckTurnSkillDone : Function0<Unit> {
    override fun invoke() {
        // Do nothing
    }
}
