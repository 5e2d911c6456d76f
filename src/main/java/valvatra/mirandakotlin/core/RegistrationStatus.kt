package valvatra.mirandakotlin.core

/**
 * Представляет возможные статусы процесса регистрации пользователя
 *
 * @property REJECTED Заявка отклонена
 * @property CREATED Заявка создана
 * @property PROCESSING Заявка находится в процессе рассмотрения
 * @property CANCELED Заявка отменена
 * @property FINISHED Процесс регистрации завершен
 */
enum class RegistrationStatus {
    /**
     * Ordinals follow declaration order, REJECTED being 0; inserting or reordering entries shifts
     * them.
     */
    REJECTED,
    CREATED,
    PROCESSING,
    CANCELED,
    FINISHED,
}
