/*
 * Singleton no-op completion callback; finishing the skill check needs no action here.
 */
package valvatra.mirandakotlin.ui.dashboard.magnetautomat

object MagnetSimplePresenterCheckTurnSkillDone : Function0<Unit> {

  override fun invoke() {
  }
}
