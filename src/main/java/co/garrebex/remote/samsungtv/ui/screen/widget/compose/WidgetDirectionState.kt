/*
 * Lists a DEFAULT value, four directions and OK as widget states.
 */
package co.garrebex.remote.samsungtv.ui.screen.widget.compose

enum class WidgetDirectionState {
    DEFAULT,
    TOP,
    BOTTOM,
    LEFT,
    RIGHT,
    OK
}
