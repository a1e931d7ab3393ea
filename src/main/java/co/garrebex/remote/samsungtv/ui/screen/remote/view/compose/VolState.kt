/*
 * Three volume-key states: none, volume up or volume down.
 */
package co.garrebex.remote.samsungtv.ui.screen.remote.view.compose

enum class VolState {NONE, VOL_UP, VOL_DOWN }
