/*
 * Turns a key function that takes an index and an item into one that takes only the index. It
 * reads the item from items.
 */
package co.garrebex.remote.samsungtv.ui.screen.intro_subs.view

class IndexedItemKey(
    val key: (index: Int, item: Any?) -> Any,
    val items: List<Any?>,
) : (Int) -> Any {

    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
