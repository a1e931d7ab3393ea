/*
 * Screen state holding the intro pages, empty until the page list is posted.
 */
package co.garrebex.remote.samsungtv.ui.screen.intro.viewmodel

import co.garrebex.remote.samsungtv.ui.screen.intro.data.IntroInfo

data class IntroState(val listIntro: List<IntroInfo> = arrayListOf())
