/*
 * Three states a template row can show, held in each row entity's state field.
 */
package valvatra.mirandakotlin.ui.home.listtemplate

enum class TemplateState(){
    ENABLED,
    LOADING,
    DISABLED
}
