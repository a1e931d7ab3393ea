/*
 * Holds one step entry: an icon value and its description text.
 */
package co.garrebex.remote.samsungtv.ui.screen.miracast.data

class StepMiraModel(
    val icon:Int,
    val description:String
)
