/*
 * Holds resource IDs for one intro page's image, title and description.
 */
package co.garrebex.remote.samsungtv.ui.screen.intro.data

class IntroInfo(val image: Int, val title: Int, val description: Int)
