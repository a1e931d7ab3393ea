/*
 * Returns null as every index's content type; an index outside items still throws when it is read.
 */
package co.garrebex.remote.samsungtv.ui.screen.intro_subs.view

class IndexedContentType(
    val items: List<Any?>,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
