/*
 * Builds the page URL for each kind of search and carries the parser script for it. Both read
 * their hosts from system properties on every access, so a changed property affects the next query
 * and the next script text alike. The script picks its parser from the ordinal it is given, which
 * ties it to the order of the constants below.
 */
package co.garrebex.mlsearchkit.mlsearch.models

import java.net.URLEncoder

/**
 * What a page search looks for. buildQuery gives the page to load; funcName names the function of
 * funcCode that reads that page (args: the html and the type's ordinal) and returns
 * {data: [results], continuation: {requestURL, joinParams, jsonParams, token}} as a JSON string.
 * The hosts are settings (system properties, default the real sites).
 */
enum class MLGoogleSearchType {
    /**
     * Order matters: the script treats ordinal 0 as images, 3 as sounds and 2 as the browse
     * endpoint, and every other ordinal as a video page, so reordering or inserting constants
     * changes which parser runs.
     */
    IMAGE, YOUTUBE, YOUTUBE_TRENDING, SOUND_CLOUD, LINKS_YOUTUBE;

    fun buildQuery(key: String): String {
        // Form encoding turns "lo fi" into lo+fi and a key like a&b into a%26b, which stays one
        // parameter value.
        val q = URLEncoder.encode(key, "UTF-8")
        return when (this) {
            IMAGE -> "$googleUrl/search?q=$q&tbm=isch"
            YOUTUBE -> "$youtubeUrl/results?search_query=$q"
            // Trending takes no key, so every key gives the same URL.
            YOUTUBE_TRENDING -> "$youtubeUrl/feed/trending"
            SOUND_CLOUD -> "$soundCloudUrl/search/sounds?q=$q"
            // The site filter is appended already encoded and joined to the key by a plus, a
            // space: key cats gives q=cats+site%3Ayoutube.com.
            LINKS_YOUTUBE -> "$googleUrl/search?q=$q+site%3Ayoutube.com"
        }
    }

    val funcName: String get() = "mlSearchParse"

    /**
     * Rebuilt on every access; the placeholders become the current hosts, so continuation and
     * track URLs follow the same settings as buildQuery.
     */
    val funcCode: String get() = SCRIPT.replace("@YOUTUBE@", youtubeUrl).replace("@SOUNDCLOUD@", soundCloudUrl)
}

/**
 * A getter with no backing field re-reads the property each time; when the property is unset, the
 * default host is used.
 */
private val googleUrl get() = System.getProperty("mlsearchkit.google.url", "https://www.google.com")
private val youtubeUrl get() = System.getProperty("mlsearchkit.youtube.url", "https://www.youtube.com")
private val soundCloudUrl get() = System.getProperty("mlsearchkit.soundcloud.url", "https://soundcloud.com")

/**
 * images pairs each thumbnail/image tuple with the record in the next 4000 characters and skips
 * repeated image URLs; its resolutions come from [url,h,w] tuples, so [url,300,400] gives 400x300.
 * videos reads either a whole page or a reply starting with {. It skips past the 16-character
 * ytInitialData marker and keeps only the first continuation token, adding a continuation only
 * when a token exists. When the page names no client, clientName falls back to WEB. A video
 * without lengthText is marked live.
 */
private const val SCRIPT = """
function mlSearchParse(html, ordinal) {
    var type = parseInt(ordinal, 10);
    return JSON.stringify(type == 0 ? images(html) : type == 3 ? sounds(html) : videos(html, type));
}

function unquote(s) {
    return JSON.parse('"' + s + '"');
}

// Image page: each hit holds ["thumbnail",h,w],["image",h,w] and after them its record
// "2003":[null,"id","page","title".
function images(html) {
    var data = [], seen = {}, m;
    var pair = /\["(https?:[^"]+)",(\d+),(\d+)\],\["(https?:[^"]+)",(\d+),(\d+)\]/g;
    while ((m = pair.exec(html)) != null) {
        var url = unquote(m[4]);
        if (seen[url]) continue;
        seen[url] = true;
        var info = /"2003":\[null,"([^"]*)","([^"]*)","((?:[^"\\]|\\.)*)"/.exec(html.substr(pair.lastIndex, 4000));
        data.push({
            id: info ? info[1] : String(data.length), thumbnail: unquote(m[1]), url: url,
            resolution: m[6] + 'x' + m[5], resolutionThumb: m[3] + 'x' + m[2],
            site: info ? unquote(info[2]) : '', title: info ? unquote(info[3]) : ''
        });
    }
    return {data: data};
}

function text(o) {
    if (!o) return '';
    if (o.simpleText) return o.simpleText;
    return o.runs ? o.runs.map(function (r) { return r.text; }).join('') : '';
}

// Video pages carry their data as ytInitialData: a JSON object, or on the mobile site a string
// of \xNN escapes. A continuation reply is that JSON alone.
function initialData(html) {
    var at = html.indexOf('ytInitialData = ');
    if (at < 0) return {};
    var start = at + 16;
    if (html.charAt(start) == "'") {
        return JSON.parse(html.substring(start + 1, html.indexOf("';", start)).replace(/\\x([0-9a-fA-F]{2})/g,
            function (s, h) { return String.fromCharCode(parseInt(h, 16)); }));
    }
    return JSON.parse(html.substring(start, html.indexOf(';</script>', start)));
}

function videos(html, type) {
    var data = [], token = null;
    (function walk(node) {
        if (node == null || typeof node != 'object') return;
        for (var k in node) {
            var v = node[k];
            if ((k == 'videoRenderer' || k == 'videoWithContextRenderer') && v.videoId) {
                var watch = 'https://www.youtube.com/watch?v=' + v.videoId;
                data.push({
                    id: v.videoId, thumbnail: 'https://i.ytimg.com/vi/' + v.videoId + '/hqdefault.jpg',
                    url: watch, site: watch, title: text(v.title || v.headline),
                    channel: text(v.ownerText || v.shortBylineText), duration: text(v.lengthText), isLive: !v.lengthText
                });
            } else if (k == 'continuationCommand') {
                if (token == null) token = v.token;
            } else {
                walk(v);
            }
        }
    })(html.charAt(0) == '{' ? JSON.parse(html) : initialData(html));
    var result = {data: data};
    if (token != null) {
        var key = /"INNERTUBE_API_KEY":"([^"]+)"/.exec(html);
        var name = /"INNERTUBE_CLIENT_NAME":"([^"]+)"/.exec(html);
        var version = /"INNERTUBE_CLIENT_VERSION":"([^"]+)"/.exec(html);
        result.continuation = {
            requestURL: key ? '@YOUTUBE@/youtubei/v1/' + (type == 2 ? 'browse' : 'search') + '?key=' + key[1] : '',
            joinParams: '',
            jsonParams: {
                context: {client: {clientName: name ? name[1] : 'WEB', clientVersion: version ? version[1] : ''}},
                continuation: token
            },
            token: token
        };
    }
    return result;
}

// Sound search page: its no-script list of tracks, <li><h2><a href="/user/track">Title</a>.
function sounds(html) {
    var data = [], m, re = /<li><h2><a href="(\/[^"]+)">([^<]*)<\/a>/g;
    while ((m = re.exec(html)) != null) {
        data.push({id: m[1], url: '@SOUNDCLOUD@' + m[1], site: '@SOUNDCLOUD@' + m[1], title: m[2]});
    }
    return {data: data};
}
"""
