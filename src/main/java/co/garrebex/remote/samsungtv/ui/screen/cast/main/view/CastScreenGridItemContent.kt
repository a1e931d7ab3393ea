/*
 * Builds lazy-list item content that draws listCast's entry at each index with ItemCastFunction,
 * passing clicks to onClickFunction.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.main.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import co.garrebex.remote.samsungtv.data.cast.FunctionData

/**
 * The index is read straight from listCast, so it must lie within the list's bounds.
 */
fun CastScreenGridItemContent(
    listCast: List<FunctionData>,
    onClickFunction: (FunctionData) -> Unit,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    ItemCastFunction(listCast[index], onClickFunction)
}
