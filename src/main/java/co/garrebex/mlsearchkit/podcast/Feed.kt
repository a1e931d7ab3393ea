/*
 * Parses podcast RSS text into a Feed using Jsoup's XML parser. parseFeed finds the rss > channel
 * element and reads its direct children by tag name through the private child helper. It then
 * builds the Owner, Image and Item values from them. A tag that is missing becomes a null field
 * and never throws; only a missing channel throws.
 */
package co.garrebex.mlsearchkit.podcast

import org.jsoup.Jsoup
import org.jsoup.nodes.Element
import org.jsoup.parser.Parser

/**
 * A podcast's RSS feed as loadFeed reads it: the channel's title, iTunes owner and image, and its
 * items.
 */
internal class Feed(val title: String?, val owner: Owner?, val image: Image?, val episodes: List<Item>) {
    class Owner(val name: String?)
    class Image(val url: String?)
    class Enclosure(val url: String?)
    class Item(
        val title: String?,
        val description: String?,
        val link: String?,
        val guid: String?,
        val published: String?,
        val enclosure: Enclosure?
    )
}

/**
 * Matches direct children only, by exact tag name including any prefix such as itunes:. Elements
 * nested deeper, such as an item's own title, therefore never answer a channel-level lookup.
 */
private fun Element.child(tag: String): Element? = children().firstOrNull { it.tagName() == tag }

/**
 * Throws when the text has no RSS channel. The image is the iTunes image, else the RSS one.
 */
internal fun parseFeed(text: String): Feed {
    val channel = Jsoup.parse(text, "", Parser.xmlParser()).selectFirst("rss > channel")
        ?: throw IllegalArgumentException("No RSS channel")
    // Jsoup's attr returns an empty string when href is absent, and ifEmpty turns that into null.
    // So an itunes:image with a blank or missing href falls through to the text of the RSS
    // image/url.
    val image = channel.child("itunes:image")?.attr("href")?.ifEmpty { null }
        ?: channel.child("image")?.child("url")?.text()
    // Items keep document order, and only item tags that sit directly under the channel are taken.
    return Feed(
        channel.child("title")?.text(),
        channel.child("itunes:owner")?.let { Feed.Owner(it.child("itunes:name")?.text()) },
        image?.let { Feed.Image(it) },
        channel.children().filter { it.tagName() == "item" }.map { item ->
            Feed.Item(
                item.child("title")?.text(),
                item.child("description")?.text(),
                item.child("link")?.text(),
                item.child("guid")?.text(),
                item.child("pubDate")?.text(),
                item.child("enclosure")?.let { Feed.Enclosure(it.attr("url")) }
            )
        }
    )
}
