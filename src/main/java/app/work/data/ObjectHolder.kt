/*
 * Packs many unrelated roles into one class. The constructor you call sets kind and fills primary
 * and secondary with the objects that role needs. Each method casts those two fields to the types
 * it expects, so a method only works on a holder built for its role. The roles are a discovery
 * filter-to-listener registry, two sets indexing key references by key and by id, a two-level
 * bitmap memory cache, slot reuse by content type, word-boundary navigation, stack-trace trimming,
 * preference storage through SQL, and config path resolution. In that last role, a kind 17 holder
 * carries a root object and a node path.
 */
package app.work.data

import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import androidx.cardview.widget.CardView
import androidx.work.impl.WorkDatabase
import bitmaps.Bitmaps
import callbacks.CompletionCallback
import coil.memory.MemoryCache
import com.facebook.internal.K_2
import com.facebook.login.LoginClient
import com.facebook.login.WebViewLoginMethodHandler
import config.Container
import config.EnvHolder
import config.Errors
import config.ObjectValue
import config.Path
import config.Substitution
import config.Trace
import config.Value
import configapi.BugException
import configapi.NotResolvedException
import configapi.ResolveOptions
import crash.StackTraceTrimmer
import discovery.DiscoveryFilter
import encoders.EncoderConfig
import http.ExecutorCall
import http.HttpCall
import http.ResponseAdapter
import imagecache.CacheEntry
import imagecache.CacheValue
import imagecache.StrongCache
import imagecache.StrongLruCache
import imagecache.WeakCache
import items.ItemContentFactory
import keys.EntryKey
import listeners.DiscoveryListener
import lists.ListValue
import logging.Describer
import logging.Logger
import outcomes.Outcome
import paths.PathResult
import refs.KeyReference
import ad.bridge.ModuleHolder
import scanning.Scanner
import segments.SegmentFinder
import sets.PersistentSet
import signatures.FunctionBuilder
import signatures.FunctionInfo
import signatures.SignatureTable
import signatures.TypeInfo
import slots.SlotIdSet
import slots.SlotReusePolicy
import sql.SqlDatabase
import sql.SqlQuery
import sqlutil.QueryRunner
import storage.FileStore
import streams.StreamSource
import streams.StreamTarget
import tasks.TaskHandler
import text.WordBoundaries
import trimming.FallbackTrimmer
import app.ads.Node
import writers.StreamWriter
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.lang.reflect.Type
import java.text.BreakIterator
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger

/**
 * The toString method reads kind to choose a format. Primary and secondary are mutable because
 * some constructors and lookupCodepoints replace them after construction.
 */
class ObjectHolder(
    val kind: Int,
    var primary: Any?,
    var secondary: Any?
) : SlotReusePolicy, StrongCache, SegmentFinder, CompletionCallback, K_2, StackTraceTrimmer, ResponseAdapter {

    /**
     * The flag is not stored, and both slots start null.
     */
    constructor(kind: Int, flag: Boolean) : this(kind, null, null)

    /**
     * The findInFile function uses this with kind 17 to make a resolve source whose path slot is
     * still null.
     */
    constructor(primary: Any?, kind: Int) : this(kind, primary, null)

    /**
     * Kind 15 stores the scanner's current position in primary and the message in secondary.
     */
    constructor(scanner: Scanner, message: String) : this(15, scanner.position(), message)

    /**
     * The message is built with String.format here, so a format that does not match args throws
     * during construction.
     */
    constructor(scanner: Scanner, format: String, args: Array<Any?>) :
            this(15, scanner.position(), String.format(format, *args))

    /**
     * Kind 16 keeps in primary the trimmer stages that trim tries in order. Secondary holds a
     * FallbackTrimmer used when those stages leave more than 1024 elements.
     */
    constructor(trimmers: Array<StackTraceTrimmer>) : this(16, trimmers, FallbackTrimmer(6))

    /**
     * Kind 0 backs getLongPreference and insertPreference: primary is the database and secondary
     * is an EntityInserter bound to it.
     */
    constructor(database: WorkDatabase) : this(0, database, EntityInserter(database, 1))

    /**
     * Kind 11 builds the name-to-id table for getOrCreateId, with ids counting up from 0. Any
     * other kind builds the two empty key-reference sets used by lookupCodepoints, hasExactEntry
     * and findRanges.
     */
    constructor(kind: Int) : this(kind, null, null) {
        when (kind) {
            11 -> {
                primary = ConcurrentHashMap<String, Int>()
                secondary = AtomicInteger(0)
            }
            else -> {
                // the same references, ordered by key and by id
                primary = PersistentSet(Collections.emptyList<KeyReference>(), KeyReference.BY_KEY)
                // The id ordering lets lookupCodepoints and findRanges seek straight to the
                // entries for one id, while hasExactEntry seeks by key in primary.
                secondary = PersistentSet(Collections.emptyList<KeyReference>(), KeyReference.BY_ID)
            }
        }
    }

    /**
     * Kind 5 is the image cache. Primary is the weak cache that receives bitmaps too large for the
     * strong one, and secondary is a strong LRU of the given size, built with this holder passed
     * in.
     */
    constructor(size: Int, weakCache: WeakCache) : this(5, weakCache, null) {
        secondary = StrongLruCache(size, this)
    }

    /**
     * Kind 6 makes secondary a StreamWriter whose target writes into the in-memory stream kept in
     * primary, so bytes written through the writer can be read back from primary.
     */
    constructor(config: EncoderConfig) : this(6, null, null) {
        val stream = ByteArrayOutputStream()
        primary = stream
        val target = StreamTarget(0)
        target.writer = null
        target.output = stream
        secondary = StreamWriter(target)
    }

    /**
     * Kind 4 supports slot reuse. Primary supplies content types for slot ids, and secondary is
     * the scratch count-per-type map that retainSlots refills on every call.
     */
    constructor(factory: ItemContentFactory) : this(4, factory, LinkedHashMap<Any?, Int>())

    /**
     * Kind 19 copies the two lists into parallel arrays. The positions list must have at least as
     * many entries as colors, or the indexing in the loop throws.
     */
    constructor(colors: ArrayList<Int>, positions: ArrayList<Float>) : this(19, null, null) {
        val size = colors.size
        primary = IntArray(size)
        secondary = FloatArray(size)
        for (index in 0 until size) {
            (primary as IntArray)[index] = colors[index]
            (secondary as FloatArray)[index] = positions[index]
        }
    }

    /**
     * Two stops, at 0 and 1.
     */
    constructor(startColor: Int, endColor: Int) :
            this(19, intArrayOf(startColor, endColor), floatArrayOf(0.0f, 1.0f))

    /**
     * Three evenly spaced stops, with the center color at 0.5.
     */
    constructor(startColor: Int, centerColor: Int, endColor: Int) :
            this(19, intArrayOf(startColor, centerColor, endColor), floatArrayOf(0.0f, 0.5f, 1.0f))

    /**
     * Kind 1 feeds addFunction, which reads the class name from primary and the table from
     * secondary, so the argument order is swapped relative to the parameters.
     */
    constructor(table: SignatureTable, className: String) : this(1, className, table)

    /**
     * Kind 20 keeps the card in secondary, where setCardPadding reads it.
     */
    constructor(card: CardView) : this(20, null, card)

    /**
     * Kind 10 keeps the source in primary and the name in secondary.
     */
    constructor(source: StreamSource, name: String, extra: String) : this(10, source, name)

    companion object {
        @JvmStatic
        fun fromList(list: List<Any?>): ListValue {
            // Empty input maps to the shared ListValue.EMPTY instead of a new object.
            return if (list.isEmpty()) {
                ListValue.EMPTY
            } else {
                ListValue(list)
            }
        }

        @JvmStatic
        fun replaceTopNode(list: Node, toReplace: Container, replacement: Value?): Node? {
            val top = (list.value as Container)
            // The top node must be the very same object as toReplace (identity, not equals), or
            // the caller's path is out of step with what it is resolving.
            if (top !== toReplace) {
                throw BugException(
                    "Can only replace() the top node we're resolving; had " +
                            top + " on top and tried to replace " + toReplace + " overall list was " + list, null
                )
            }
            val parent = (list.next as Node?)
            val copier: Container? = if (parent == null) null else (parent.value as Container)
            if (replacement is Container) {
                if (copier == null) {
                    return Node(16, replacement, null)
                } else {
                    // Replaces the child in the parent, then recurses so each ancestor up to the
                    // root is copied with its new child. A null prefix leaves the replacement as a
                    // single-node path.
                    val prefixList = replaceTopNode(parent!!, copier, (copier.replaceChild(toReplace as Value, replacement)))
                    return if (prefixList != null) Node(
                        16, replacement as Container, prefixList
                    ) else Node(16, replacement, null)
                }
            } else {
                if (copier == null) {
                    return null
                } else {
                    val copy = copier.replaceChild(toReplace as Value, null)
                    return replaceTopNode(parent!!, copier, copy)
                }
            }
        }

        @JvmStatic
        fun lookupPath(origRoot: ObjectValue, path: Path, cursor: Node?): PathValue {
            val key = path.first
            if (Trace.enabled()) Trace.log("*** looking up '$key' in $origRoot")
            val foundObject = origRoot.peek(key)
            val newCursor = if (cursor == null) Node(16, origRoot, null)
            else Node(16, origRoot, cursor)

            val remainder = path.remainder
            if (remainder == null) {
                return PathValue(17, foundObject, newCursor)
            } else if (foundObject is ObjectValue) {
                val found = foundObject
                // descend into the found object with the rest of the path
                return lookupPath(found, remainder, newCursor)
            } else {
                return PathValue(17, null, newCursor)
            }
        }

        @JvmStatic
        fun findInFile(root: ObjectValue, context: ModuleHolder, path: Path?): PathResult {
            if (Trace.enabled()) Trace.log("*** finding '$path' in $root")
            val restrictedPath = context.restrictedPath as Path?
            val resolved = context.restrict(path).resolve(root, ObjectHolder(root, 17))
            val restricted = (resolved.context as ModuleHolder).restrict(restrictedPath)
            // Resolving an object must yield an object; any other result is reported as an
            // internal bug.
            if (resolved.value !is ObjectValue) {
                throw BugException(
                    "resolved object to non-object " + root + " to " + resolved, null
                )
            }
            val preceding = resolved.value as Value
            val foundInFile: PathValue = try {
                lookupPath(preceding as ObjectValue, path!!, null)
            } catch (e: NotResolvedException) {
                // A not-resolved error is passed through Trace.improveNotResolved together with
                // the path before being rethrown.
                throw Trace.improveNotResolved(path, e)
            }

            // Pairs the restored context and the found value, which may be null, with the node
            // path to where the lookup stopped.
            return PathResult(
                17,
                Resolved(16, restricted, (foundInFile.value as Value?)),
                foundInFile.node as Node?
            )
        }
    }

    /**
     * Drops one listener for a filter and reports whether the filter now has no listeners. It
     * returns true when the list emptied and its entry was removed, or when the filter had no
     * entry at all. It returns false while listeners remain.
     */
    fun removeCallback(filter: DiscoveryFilter, listener: DiscoveryListener): Boolean {
        // Locks on the map itself, the same monitor addFilter and removeFilter take, so emptying a
        // list and removing its entry cannot interleave with an add to that list.
        synchronized(primary as ConcurrentHashMap<DiscoveryFilter, MutableList<DiscoveryListener>>) {
            val map = primary as ConcurrentHashMap<DiscoveryFilter, MutableList<DiscoveryListener>>
            val list = map[filter]
            if (list != null) {
                list.remove(listener)
                Logger.debug(
                    "DiscoveryFilterRegistry",
                    String.format(
                        "removeCallback: %s, removing %s, has %d",
                        filter,
                        Describer.describe(listener),
                        list.size
                    ), null
                )
                if (list.isEmpty()) {
                    map.remove(filter)
                    Logger.debug("DiscoveryFilterRegistry", "removeCallback, removed entry: $filter", null)
                    return true
                }
                return false
            }
        }
        return true
    }

    /**
     * When the last listener goes, the filter is also dropped from the second map in secondary.
     * The lock is re-entrant, so the nested lock in removeCallback does not block, and both maps
     * change under one monitor.
     */
    fun removeFilter(filter: DiscoveryFilter, listener: DiscoveryListener) {
        val description = Describer.describe(listener)
        Logger.info("DiscoveryFilterRegistry", "removeFilter: $filter, $description", null)
        synchronized(primary as ConcurrentHashMap<DiscoveryFilter, MutableList<DiscoveryListener>>) {
            val filters = secondary as ConcurrentHashMap<DiscoveryFilter, Any?>
            if (removeCallback(filter, listener)) filters.remove(filter)
        }
    }

    /**
     * Removes every key reference with the given id from both sets and returns the set of their
     * keys. It seeks to the id in the id-ordered set and reads entries while the id matches.
     * Primary and secondary are both replaced so they keep holding the same references.
     */
    fun lookupCodepoints(id: Int): PersistentSet {
        val seed = EntryKey.empty()
        val pos = KeyReference(seed, id)
        val start = (secondary as PersistentSet).iteratorFrom(pos)
        var inputs: PersistentSet = EntryKey.EMPTY_SET
        while (start.source.hasNext()) {
            val entry = start.next() as KeyReference
            // Entries for one id sit together in the id-ordered set, so the first entry with
            // another id ends the scan.
            if (entry.id != id) {
                // We've moved past the last entry for this id.
                break
            }
            val key = entry.key
            inputs = inputs.insert(key)
            primary = (primary as PersistentSet).remove(entry)
            secondary = (secondary as PersistentSet).remove(entry)
        }
        return inputs
    }

    /**
     * Primary must hold the Type this adapter reports.
     */
    override fun responseType(): Type {
        return primary as Type
    }

    /**
     * Each offset is added to the matching side of the card's rectangle c before the call to
     * CardView.a. For example, a left of 8 with an offset of 4 becomes 12.
     */
    fun setCardPadding(left: Int, top: Int, right: Int, bottom: Int) {
        (secondary as CardView).d[left, top, right] = bottom

        val card = (secondary as CardView)
        val rect: Rect = card.c
        CardView.a(
            card,
            rect.left + left,
            rect.top + top,
            rect.right + right,
            rect.bottom + bottom
        )
    }

    /**
     * Levels of 40 and above empty the strong cache. Levels 10 to 19 trim it to half its current
     * size, so a size of 30 trims to 15. Levels below 10 and from 20 to 39 leave it unchanged.
     */
    override fun trimMemory(level: Int) {
        val cache = secondary as StrongLruCache
        when {
            level >= 40 -> cache.evictAll()
            level in 10..19 -> cache.trimToSize(cache.size() / 2)
        }
    }

    /**
     * Reads only the strong LRU in secondary and copies the bitmap and extras into a CacheValue; a
     * miss returns null.
     */
    override fun get(key: MemoryCache.Key): CacheValue? {
        val entry = (secondary as StrongLruCache).get(key) as CacheEntry? ?: return null
        return CacheValue(entry.bitmap, entry.extras)
    }

    /**
     * A bitmap whose allocation size fits within the strong cache's max size goes into that cache.
     * A larger one is removed from it first, so no older entry under the same key stays there, and
     * is then handed to the weak cache.
     */
    override fun set(
        key: MemoryCache.Key,
        bitmap: Bitmap,
        extras: Map<String, Any>?
    ) {
        val size = Bitmaps.allocationSize(bitmap)
        val cache = secondary as StrongLruCache
        // The bound is inclusive: with a max size of 100, a size of 100 stays strong and 101 goes
        // to the weak cache.
        if (size <= cache.maxSize()) {
            cache.put(key, CacheEntry(bitmap, extras, size))
        } else {
            cache.remove(key)
            (primary as WeakCache).store(key, bitmap, extras, size)
        }
    }

    /**
     * Trims slotIds in place so at most 7 ids of each content type remain, keeping the earliest in
     * iteration order. For example, ten ids of type A keep the first seven and drop the last
     * three.
     */
    override fun retainSlots(slotIds: SlotIdSet) {
        val countsByType = secondary as LinkedHashMap<Any?, Int>
        // Counts start over on every call, so nothing carries over from the previous set of slots.
        countsByType.clear()

        val iterator = slotIds.ids.iterator()
        while (iterator.hasNext()) {
            val slotId = iterator.next()
            val type = (primary as ItemContentFactory).contentTypeOf(slotId)
            val count = countsByType[type] ?: 0
            // keep at most 7 slots of each content type
            if (count == 7) {
                iterator.remove()
                continue
            }
            countsByType[type] = count + 1
        }
    }

    /**
     * A non-null error fails the handler. Otherwise the outcome stored in secondary completes it,
     * and any exception thrown by complete fails the handler instead of propagating to the caller.
     */
    override fun onComplete(error: Exception?) {
        val handler = primary as TaskHandler
        if (error != null) {
            handler.fail(error)
        } else {
            try {
                handler.complete(null, secondary as Outcome?)
            } catch (ex: Exception) {
                handler.fail(ex)
            }
        }
    }

    /**
     * With an Executor in secondary, the call is wrapped in an ExecutorCall bound to it; with
     * null, the call is returned unchanged.
     */
    override fun adapt(call: HttpCall): Any = ((secondary as Executor?)?.let { ExecutorCall(it, call) } ?: call)

    /**
     * Skips boundaries that sit before whitespace or at the end of the text. For example, in "ab
     * cd" with boundaries at 2 and 4, starting from 0 skips 2 because a space follows it and
     * returns 4.
     */
    override fun nextStart(offset: Int): Int {
        // move forward to the next boundary followed by a non-whitespace character
        var pos = offset
        while (true) {
            (secondary as WordBoundaries).checkOffset(pos)
            val next = ((secondary as WordBoundaries).breakIterator as BreakIterator).following(pos)
            if (next == -1) return -1 // no more
            if (next == (primary as CharSequence).length) return -1 // end of text
            // The length check above keeps this index in range.
            if (Character.isWhitespace((primary as CharSequence)[next])) {
                pos = next
                continue
            }
            return next
        }
    }

    /**
     * Mirrors nextStart going backward. A boundary at 0 is returned when the first character is
     * not whitespace.
     */
    override fun previousStart(offset: Int): Int {
        // move backward to the previous boundary followed by a non-whitespace character
        var pos = offset
        while (true) {
            (secondary as WordBoundaries).checkOffset(pos)
            val prev = ((secondary as WordBoundaries).breakIterator as BreakIterator).preceding(pos)
            if (prev == -1) return -1
            if (Character.isWhitespace((primary as CharSequence)[prev])) {
                pos = prev
                continue
            }
            return prev
        }
    }

    /**
     * Looks at the character before each boundary, so a boundary at the very end of the text
     * counts as an end. For example, in "ab  cd" starting from 0, boundary 2 follows 'b' and is
     * returned.
     */
    override fun nextEnd(offset: Int): Int {
        // move forward to the next boundary preceded by a non-whitespace character
        var pos = offset
        while (true) {
            (secondary as WordBoundaries).checkOffset(pos)
            val next = ((secondary as WordBoundaries).breakIterator as BreakIterator).following(pos)
            if (next == -1) return -1
            if (!Character.isWhitespace((primary as CharSequence)[next - 1])) return next
            pos = next
        }
    }

    /**
     * Forwards the bundle and error, together with the request held in secondary, to the handler
     * in primary.
     */
    override fun j(bundle: Bundle?, error: com.facebook.i_2?) {
        (primary as WebViewLoginMethodHandler).n(
            (secondary as LoginClient.Request),
            bundle,
            error
        )
    }

    /**
     * Arrays of up to 1024 elements come back as they are. Longer arrays go through the stages in
     * primary, stopping once a result is at most 1024 long. The FallbackTrimmer in secondary
     * handles anything still longer.
     */
    override fun trim(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        if (elements.size <= 1024) return elements
        var result = elements
        (primary as Array<StackTraceTrimmer>).forEach { stage ->
            if (result.size <= 1024) return result
            // Since forEach is inline, the return above leaves trim itself, not just the lambda.
            result = stage.trim(elements)
        }
        if (result.size <= 1024) return result
        return (secondary as FallbackTrimmer).trim(result)
    }

    /**
     * Two slots are compatible only when the factory gives them equal content types.
     */
    override fun areCompatible(slotId: Any?, reusableSlotId: Any?): Boolean {
        val factory = primary as ItemContentFactory
        return (factory.contentTypeOf(slotId) == factory.contentTypeOf(reusableSlotId))
    }

    /**
     * A boundary at 0 is rejected because no character precedes it, which also keeps prev - 1 in
     * range.
     */
    override fun previousEnd(offset: Int): Int {
        // move backward to the previous boundary preceded by a non-whitespace character
        var pos = offset
        while (true) {
            (secondary as WordBoundaries).checkOffset(pos)
            val prev = ((secondary as WordBoundaries).breakIterator as BreakIterator).preceding(pos)
            if (prev == -1 || prev == 0) return -1
            if (!Character.isWhitespace((primary as CharSequence)[prev - 1])) return prev
            pos = prev
        }
    }

    /**
     * Creates the filter's list on first use while holding the map lock. A listener already in the
     * list is not added again, so one removal undoes any number of adds.
     */
    fun addFilter(filter: DiscoveryFilter, listener: DiscoveryListener) {
        val description = Describer.describe(listener)
        Logger.info("DiscoveryFilterRegistry", "addFilter: $filter, $description", null)
        synchronized(primary as ConcurrentHashMap<DiscoveryFilter, MutableList<DiscoveryListener>>) {
            val map = primary as ConcurrentHashMap<DiscoveryFilter, MutableList<DiscoveryListener>>
            var list = map[filter]
            if (list == null) {
                Logger.debug("DiscoveryFilterRegistry", "addFilter: creating new list for $filter", null)
                list = CopyOnWriteArrayList()
                map[filter] = list
            }
            if (!list.contains(listener)) {
                list.add(listener)
            }
            Logger.debug(
                "DiscoveryFilterRegistry",
                String.format("addFilter: %s, adding %s, has %d", filter, Describer.describe(listener), list.size),
                null
            )
        }
    }

    /**
     * True when the first entry at or after the probe (key, 0) in the key-ordered set has an equal
     * key; an empty tail gives false.
     */
    fun hasExactEntry(key: EntryKey): Boolean {
        val probe = KeyReference(key, 0)
        val start = (primary as PersistentSet).iteratorFrom(probe)
        if (!start.source.hasNext()) return false
        val entry = start.next() as KeyReference
        return entry.key == key
    }

    /**
     * Creates an empty file, named by primary, in the store's directory. The createNewFile call
     * leaves an existing file as it is, and an IOException is logged, not thrown.
     */
    fun createMarkerFile() {
        val markerName = primary as String
        try {
            val holder = secondary as FileStore
            val dir = holder.directory as File
            File(dir, markerName).createNewFile()
        } catch (ex: IOException) {
            Log.e("FirebaseCrashlytics", "Error creating marker: $markerName", ex)
        }
    }

    /**
     * Lets configure fill a FunctionBuilder, then records the resulting signature in the table's
     * entries under the key class.name(params)return. For example, name "f" with params "I" and
     * "String" and return "V" in class "Foo" gives "Foo.f(ILString;)V".
     */
    fun addFunction(name: String, descriptor: String, configure: (FunctionBuilder) -> Unit) {
        val classBuilder = secondary as SignatureTable
        val functions = classBuilder.entries
        val builder = FunctionBuilder(this, name, descriptor)
        configure.invoke(builder)
        val params = builder.parameters
        val paramList = params.map { it.first as String }
        val returnType = builder.returnType.first as String
        // class names longer than one character are written as "L<name>;"
        val key =
            "${builder.name}(${paramList.joinToString("") { if (it.length > 1) "L$it;" else it }})${if (returnType.length > 1) "L$returnType;" else returnType}"
        val objectClass = primary as String
        val fullPath = "$objectClass.$key"
        val funcType = FunctionInfo(
            builder.returnType.second as TypeInfo,
            params.map { it.second as TypeInfo },
            builder.extraInfo
        )
        functions[fullPath] = funcType
    }

    override fun toString(): String {
        // Kind 17 prints as a resolve source with its root and path, kind 15 as a position and
        // message, and every other kind falls back to the default toString.
        return when (kind) {
            17 -> "ResolveSource(root=${primary as ObjectValue?}, pathFromRoot=${secondary as Node?})"
            15 -> "<${primary as String?}>: ${secondary as String?}"
            else -> super.toString()
        }
    }

    /**
     * Uses a double-checked lookup. The lock-free read serves names already known, and the recheck
     * under the lock keeps two threads from giving one name two ids. For example, the first call
     * for "a" returns 0, later calls for "a" return 0, and "b" then gets 1.
     */
    fun getOrCreateId(name: String): Int {
        val ids = primary as ConcurrentHashMap<String, Int>
        val current = ids[name]
        if (current != null) return current
        synchronized(ids) {
            val again = ids[name]
            if (again != null) return again
            val newId = (secondary as AtomicInteger).getAndIncrement()
            ids.putIfAbsent(name, newId)
            return newId
        }
    }

    /**
     * Returns null both when no row has the key and when its long_value is NULL. The cursor and
     * the query are released in finally, even if reading fails.
     */
    fun getLongPreference(key: String): Long? {
        val query = SqlQuery.acquire(1, "SELECT long_value FROM Preference where `key`=?")
        query.bindString(1, key)
        val database = primary as SqlDatabase
        database.checkAccess()
        val cursor = QueryRunner.query(database, query, false)
        return try {
            if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else null
        } finally {
            cursor.close(); query.release()
        }
    }

    /**
     * The insert runs in a transaction that is marked successful only if insert returns normally.
     * The endTransaction call in finally then ends it either way.
     */
    fun insertPreference(preference: Preference) {
        val db = primary as SqlDatabase
        db.checkAccess()
        db.beginTransaction()
        try {
            val store = secondary as EntityInserter
            store.insert(preference)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Runs up to three lookups. The first uses the full path from the root in primary. If that
     * finds nothing, the second drops the first prefixLength elements of the path and looks again
     * relative to the returned context. If the value is still missing and the options allow it,
     * the third looks up the shortened path in the environment object. For example, a.b.c with
     * prefixLength 1 retries as b.c.
     */
    fun resolveReference(context: ModuleHolder, substitution: Substitution, prefixLength: Int): PathResult {
        if (Trace.enabled()) Trace.logIndented(context.depth(), "searching for " + substitution)
        if (Trace.enabled()) Trace.logIndented(
            context.depth(),
            substitution.toString() + " - looking up relative to file it occurred in"
        )
        var found = findInFile(primary as ObjectValue, context, substitution.path)
        // if the path wasn't found, retry with its first elements dropped,
        // relative to the parent file
        if ((found.result as Resolved).value == null) {
            var parents = 0
            var unprefixed: Path? = substitution.path
            // Stops early when the path has fewer elements than prefixLength, leaving unprefixed
            // null.
            while (unprefixed != null && parents < prefixLength) {
                unprefixed = unprefixed.remainder
                parents++
            }
            // With prefixLength 0 the retry is skipped, and the environment lookup below uses the
            // full path.
            if (prefixLength > 0) {
                if (Trace.enabled()) Trace.logIndented(
                    ((found.result as Resolved).context as ModuleHolder).depth(),
                    unprefixed.toString() + " - looking up relative to parent file"
                )
                // This retry uses the context returned by the first lookup, not the caller's
                // context.
                found = findInFile(primary as ObjectValue, (found.result as Resolved).context as ModuleHolder, unprefixed)
            }
            // Finally, if substitution failed and the options allow it, check environment variables
            // the resolve options must be present
            if ((found.result as Resolved).value == null &&
                (((found.result as Resolved).context as ModuleHolder).options as ResolveOptions).useSystemEnvironment
            ) {
                if (Trace.enabled()) Trace.logIndented(
                    ((found.result as Resolved).context as ModuleHolder).depth(),
                    (unprefixed.toString() + " - looking up in system environment")
                )
                val envVarObject = try {
                    // A failure while loading the environment values surfaces as
                    // ExceptionInInitializerError and is converted through
                    // Errors.fromInitializerError.
                    EnvHolder.env
                } catch (e: ExceptionInInitializerError) {
                    throw Errors.fromInitializerError(e)
                }
                // This lookup goes back to the caller's original context.
                found = findInFile(envVarObject, context, unprefixed)
            }
        }
        if (Trace.enabled()) Trace.logIndented(
            ((found.result as Resolved).context as ModuleHolder).depth(),
            "resolved to $found"
        )
        return found
    }

    /**
     * Returns a new kind 17 holder whose path has parent pushed on top, leaving this holder
     * unchanged. With no path yet, only the root itself can start a path. Any other parent returns
     * this holder as it is.
     */
    fun pushParent(parent: Container?): ObjectHolder {
        if (parent == null) {
            throw BugException("can't push null parent", null)
        } else {
            if (Trace.enabled()) Trace.log(
                "pushing parent "
                        + parent + " ==root "
                        + (parent === (primary as ObjectValue))
                        + " onto " + (this as Any)
            )
            val path = (secondary as Node?)
            if (path == null) {
                if (parent === (primary as ObjectValue)) {
                    // root object
                    val newPath = Node(16, parent, null)
                    return ObjectHolder(17, (primary as ObjectValue), newPath)
                } else {
                    if (Trace.enabled() && (primary as ObjectValue).hasDescendant((parent as Value))) {
                        Trace.log(
                            "***** BUG ***** tried to push parent " + parent
                                    + " without having a path to it in " + this
                        )
                    }
                    return this
                }
            } else {
                val top: Container? = (path.value as Container?)
                // These hasDescendant checks run only when tracing is on and only log; they never
                // stop the push.
                if (Trace.enabled() && top != null && !top.hasDescendant((parent as Value))) {
                    Trace.log(
                        "***** BUG ***** trying to push non-child of " + top + ", non-child was " + parent
                    )
                }
                val newPath = Node(16, parent, path)
                return ObjectHolder(17, (primary as ObjectValue), newPath)
            }
        }
    }

    /**
     * Runs the same scan as lookupCodepoints but only reads. It returns the keys of all references
     * with this id and leaves both sets as they are.
     */
    fun findRanges(id: Int): PersistentSet {
        val seed = EntryKey.empty()
        val pos = KeyReference(seed, id)
        val start = (secondary as PersistentSet).iteratorFrom(pos)

        var outputs: PersistentSet = EntryKey.EMPTY_SET
        while (start.source.hasNext()) {
            val entry = start.next() as KeyReference
            if (entry.id != id) break
            var key = entry.key
            outputs = outputs.insert(key)
        }
        return outputs
    }
}
