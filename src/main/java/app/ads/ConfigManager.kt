/*
 * Each instance plays one of several unrelated roles, chosen by the constructor that built it: the
 * constructor stores a role-specific object in `delegate`, and `type` picks branches in `e` and
 * `w`. Every method casts `delegate` to the type it expects, so it only works on an instance built
 * for that role; otherwise it throws ClassCastException. The singleton from getInstance holds a
 * JSONObject config, loaded from an argument, a local file or an asset, which the static and
 * instance getters read. The Class-array constructor builds a callback registry that the
 * synchronized add, remove and get methods share. Other roles forward listener calls to the
 * wrapped object, manage a continuation queue or read a Parcel.
 */
package app.ads

import N.k0_2

import S3.D0_2
import S3.e1
import S3.j1_2
import S3.v0_2

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Parcel
import android.text.TextUtils
import android.util.Base64
import android.view.KeyEvent
import android.webkit.WebResourceRequest
import android.webkit.WebView

import coil.memory.MemoryCache

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener
import com.google.ads.mediation.ironsource.IronSourceMediationAdapter
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.gms.ads.mediation.MediationAdCallback
import com.ironsource.mediationsdk.logger.IronSourceError
import com.unity3d.ironsourceads.InitListener

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.lang.reflect.InvocationHandler
import java.nio.ByteOrder
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

import javax.net.ssl.SSLException

import kotlinx.coroutines.CancellableContinuation

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface
import org.json.JSONException
import org.json.JSONObject

import p.b1_2

class ConfigManager(
    @JvmField val type: Int,
    dummy: Boolean
) : D.b_2,
    P3.a_2,
    Cd.p_2,
    InitListener,
    L3.h_2,
    PAGInterstitialAdInteractionListener,
    N.S_2,
    O9.a_2,
    O9.c_2,
    e1,
    T1.o_2,
    N9.y_2,
    WebMessageListenerBoundaryInterface {

    /**
     * The only backing state. Its runtime type is fixed by the constructor used, and each method
     * casts it, so replacing it with an object of another type breaks every later call for that
     * role.
     */
    @JvmField
    var delegate: Any? = null

    companion object {
        /**
         * Created lazily by getInstance and never cleared. A later loadConfig call on it swaps the
         * JSON it serves.
         */
        @JvmField
        var instance: ConfigManager? = null

        /**
         * Incremented by every loadConfig call on any instance and never reset. Its text form is
         * sent with both the success and failure reports.
         */
        @JvmField
        var loadCount: Int = 0

        /**
         * Returns section[key] as an int, or defaultValue when the section or key is absent. A
         * value getInt cannot convert is caught and logged, and falls through to defaultValue. A
         * RuntimeException while obtaining the singleton is reported instead.
         */
        @JvmStatic
        fun getIntConfigValue(defaultValue: Int, key: String, sectionName: String): Int? {
            try {
                // The first call may build and load the singleton. getJsonObject yields null for a
                // missing section or a non-object one.
                val section = getInstance().getJsonObject(sectionName)
                try {
                    return if (section != null && section.has(key)) {
                        section.getInt(key)
                    } else {
                        defaultValue
                    }
                } catch (e: Exception) {
                    K_2.i("Unable to get${sectionName}for $key from configuration. Using default value")
                }
            } catch (e: RuntimeException) {
                q4.a_2.f(2, 1, "Fail to execute getClientConfigVal method", e)
            }
            return defaultValue
        }

        @JvmStatic
        fun getMetricsStringValue(key: String, defaultValue: String?): String? {
            try {
                val apsMetrics = getInstance().getJsonObject("apsmetricsv2")
                // A missing "apsmetricsv2" makes !! throw NullPointerException. A missing "mobile"
                // makes getJSONObject throw JSONException. Both are caught below, so the caller
                // gets defaultValue.
                val mobile = apsMetrics!!.getJSONObject("mobile")
                if (mobile != null && mobile.has(key)) {
                    return mobile.getString(key)
                }
            } catch (e: RuntimeException) {
                i4.k.a("B", "Error reading the String config value apsmetricsv2 : mobile : $key - $e")
            } catch (e: JSONException) {
                i4.k.a("B", "Error reading the String config value apsmetricsv2 : mobile : $key - $e")
            }
            return defaultValue
        }

        /**
         * Same lookup as getIntConfigValue, but read with getString. Every failure path returns
         * defaultVal, which may be null.
         */
        @JvmStatic
        fun getClientConfigString(key: String, defaultVal: String?, sectionName: String): String? {
            return try {
                val section = getInstance().getJsonObject(sectionName)
                try {
                    if (section != null && section.has(key)) {
                        section.getString(key)
                    } else {
                        defaultVal
                    }
                } catch (e: Exception) {
                    K_2.i("Unable to get${sectionName}for $key from configuration. Using default value")
                    defaultVal
                }
            } catch (e: RuntimeException) {
                q4.a_2.f(2, 1, "Fail to execute getClientConfigVal method", e)
                defaultVal
            }
        }

        /**
         * Synchronized on the companion, so concurrent first calls build only one instance. The
         * instance is published only after initialize finishes.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): ConfigManager {
            return instance ?: run {
                val manager = ConfigManager(0, false)
                // An empty JSONObject is set before loading, so if every source fails,
                // getJsonObject and the flag getters see an empty config instead of failing the
                // cast.
                manager.delegate = JSONObject()
                manager.initialize()
                instance = manager
                manager
            }
        }

        /**
         * Locked on v_2's class. Returns null when c_2.d is null or the file is absent. Otherwise
         * it returns the file with each line stripped of leading and trailing characters <= ' '
         * and ended with "\n". For example, the lines "  {" and " }" become "{\n}\n". An
         * IOException while reading propagates to the caller.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readConfigFile(): String? {
            synchronized(v_2::class.java) {
                var context: Context? = null
                if (c_2.d != null) {
                    context = c_2.d!!
                } else {
                    // If we can't retrieve a context, we can't access local filesystem
                    return null
                }

                // No config locally so return null this will then load normal config from assets
                val dir = File(context!!.filesDir.absolutePath + "/config/aps_mobile_client_config.json")
                if (!dir.exists()) {
                    return null
                }

                // Config file
                val inputStream = FileInputStream(dir)
                val bufferedReader = BufferedReader(InputStreamReader(inputStream))
                val stringBuilder = StringBuilder()

                var line: String?
                while (bufferedReader.readLine().also { line = it } != null) {
                    stringBuilder.append(line!!.trim { it <= ' ' }).append("\n")
                }
                bufferedReader.close()
                inputStream.close()
                return stringBuilder.toString()
            }
        }
    }

    /**
     * Wraps an existing object. The caller's type value picks the branch used later by e and w.
     */
    constructor(target: Any?, type: Int) : this(type, false) {
        this.delegate = target
    }

    /**
     * Type 28 registry. Each listed interface becomes a key mapped to null, and only these keys
     * pass isCallbackSupported. An empty array therefore makes every addDeviceCallback call be
     * rejected.
     */
    constructor(inputCallbacks: Array<Class<*>?>) : this(28, false) {
        delegate = HashMap<Class<*>?, MutableSet<Any?>?>()

        if (!inputCallbacks.isEmpty()) {
            for (callbackInterface in inputCallbacks) {
                (delegate as HashMap<Class<*>?, MutableSet<Any?>?>)[callbackInterface] = null
            }
        }
    }

    /**
     * Type 2 gets a Y.d_2 over a 16-slot array, which resumeAll and cancelAll read as C.h_2
     * entries. Type 17 gets an AtomicBoolean set to false. Type 26 picks F7.e_2 or K8.f_2
     * depending on whether the API level is at least 28. Every other type gets the w.m_2 map that
     * produceChanges uses.
     */
    constructor(type: Int) : this(type, false) {
        when (type) {
            2 -> {
                delegate = Y.d_2(arrayOfNulls<C.h_2>(16))
            }
            17 -> {
                delegate = AtomicBoolean(java.lang.Boolean.FALSE)
            }
            26 -> {
                delegate = if (Build.VERSION.SDK_INT >= 28) {
                    F7.e_2(29)
                } else {
                    K8.f_2(29)
                }
            }
            else -> {
                delegate = w.m_2(null)
            }
        }
    }

    /**
     * Sources are tried in order: the argument, then the local file (only when n4.c_2.f.b() is
     * true), then the bundled asset. delegate is replaced only when some text parses. If parsing
     * throws, the previous config stays in place and a failure is reported.
     */
    @Synchronized
    fun loadConfig(configJsonString: String?) {
        loadCount++
        try {
            var config:String? = configJsonString

            // Load from file if no config set
            if(config == null && n4.c_2.f.b()){
                config = readConfigFile()
            }

            // Load from local assets dir
            if( config == null ){
                config = v_2.e("aps_mobile_client_config.json")
            }
            if (config != null) {
                delegate = JSONObject(config)
            }
            // This point is also reached when no source produced any text; the config is then left
            // unchanged but success is still reported.
            q4.a_2.c("remoteJsonFetchSuccess", "$loadCount", null)
        } catch (e: JSONException) {
            q4.a_2.f(1, 1, "Error loading the configuration from assets", e)
            q4.a_2.c("remoteJsonFetchFailed", "$loadCount", null)
        } catch (exception: IOException) {
            q4.a_2.f(1, 1, "Error loading the configuration from assets", exception)
            q4.a_2.c("remoteJsonFetchFailed", "$loadCount", null)
        } catch (e: RuntimeException) {
            q4.a_2.f(1, 1, "Error loading the configuration from assets", e)
            q4.a_2.c("remoteJsonFetchFailed", "$loadCount", null)
        }
    }

    /**
     * When the same flag that gates file loading is on, <filesDir>/config is created, so
     * readConfigFile has a directory to look in. Then the config is loaded and a_2(this, 23) is
     * handed to X_2.d.a.
     */
    fun initialize() {
        if(n4.c_2.f.b()){
            var context:Context? = null
            if (c_2.d != null) {
                context = c_2.d!!
            }
            if (context != null) {
                val dir = File(context.filesDir.absolutePath + "/config")
                // If this directory does not exist
                if (!dir.isDirectory && !dir.exists()) {
                    dir.mkdir() // then make it
                }
            }
        }

        // Passing null forces the file-then-asset fallback chain.
        loadConfig(null)

        X_2.d.a(com.unity3d.services.ads.gmascar.managers.a_2(this, 23))
    }

    /**
     * For each pointer in the event, builds a change that pairs the pointer's current data with
     * its previous time, position and down flag. These come from the w.m_2 map held in delegate,
     * keyed by pointer id. A pointer with no stored state gets its own time and position as
     * "previous" and previousDown=false. The whole batch is wrapped with the original event.
     */
    fun produceChanges(inputEvent: i3.c_2, positionCalculator: B0.C_2): B0.e_2 {
        val pointers = inputEvent.b as List<*>
        val size = pointers.size
        val changes = w.m_2(size)
        val count = pointers.size
        for (index in 0 until count) {
            val data = pointers[index] as B0.v_2
            val id = data.a
            val previousStates = delegate as w.m_2
            // A null result means the id was up, or unseen, at the last event.
            val previous = previousStates.c(id) as B0.u_2?
            val previousTime: Long
            val previousPosition: Long
            val previousDown: Boolean
            if (previous == null) {
                previousTime = data.b
                previousPosition = data.d
                previousDown = false
            } else {
                // The stored previous.b goes through the calculator's D before use, while the time
                // and down flag are taken as stored.
                previousPosition = (positionCalculator as I0.y_2).D(previous.b)
                previousTime = previous.a
                previousDown = previous.c
            }
            // The map is keyed by pointer id, so a duplicate id within one event overwrites the
            // earlier change.
            changes.g(
                data.a,
                B0.t_2(
                    data.a, data.b, data.d, data.e, data.f, previousTime, previousPosition,
                    previousDown, data.g, data.i, data.j, data.k
                )
            )
            // Only pointers that are still down are remembered for the next event
            if (data.e) {
                previousStates.g(data.a, B0.u_2(data.b, data.c, data.e))
            } else {
                previousStates.h(data.a)
            }
        }
        return B0.e_2(changes, inputEvent)
    }

    /**
     * Walks every registered interface and deletes through the iterator, so the sets can shrink
     * during traversal. Entries whose b is null are always removed. The match on packageName uses
     * contains, so "com.x" also removes callbacks for "com.xy". Runs under the same lock as
     * addDeviceCallback and getDeviceCallbacks.
     */
    @Synchronized
    fun removeDeviceCallbacks(packageName: String) {
        for ((callbackInterface, registeredDeviceCallbacks) in (delegate as HashMap<Class<*>?, MutableSet<Any?>?>)) {
            if (registeredDeviceCallbacks == null) {
                continue
            }
            val iter: MutableIterator<Any?> = registeredDeviceCallbacks.iterator()
            while (iter.hasNext()) {
                val deviceCallback = iter.next() as U4.g_2
                if (deviceCallback.b == null) {
                    b5.f_2.f(
                        "DeviceCallbackRegistry", ("Removing device callback, callbackInterface="
                                + (callbackInterface?.name ?: "null") + ", deviceCallback="
                                + b5.p_2.h(deviceCallback)), null
                    )
                    iter.remove()
                    continue
                }
                // Remove callback when its package name is empty or contains packageName.
                if (b5.f_2.g(deviceCallback.b.a) || (!b5.f_2.g(packageName)
                            && deviceCallback.b.a.contains(packageName))
                ) {
                    b5.f_2.f(
                        "DeviceCallbackRegistry", ("Removing device callback, callbackInterface="
                                + (callbackInterface?.name ?: "null") + ", deviceCallback="
                                + b5.p_2.h(deviceCallback)), null
                    )
                    // Wildcard callback (packageName is empty) or matched packageName
                    iter.remove()
                }
            }
        }
    }

    /**
     * Returns null for every call, so no nested handler is supplied.
     */
    override fun E(classId: Jd.b_2, name: Jd.f_2): Cd.p_2? {
        return null
    }

    /**
     * Nested classes resolve recursively. The outer class is resolved first, and its N() scope is
     * then searched by this class's simple name; only a kd.e_2 result is accepted. Top-level
     * classes are looked up in the package fragment found from their class id's parent, and a
     * class with no id yields null.
     */
    fun resolveClass(javaClass: qd.n_2): kd.e_2? {
        val classId: Jd.c_2? = javaClass.c()
        if (classId != null) {
            Ad.f_2.values()
        }
        val declaringClass = javaClass.a.declaringClass
        var result: kd.e_2? = null
        val outerClass: qd.n_2? = if (declaringClass != null) {
            qd.n_2(declaringClass)
        } else {
            null
        }
        if (outerClass != null) {
            val outerDescriptor = resolveClass(outerClass)
            val scope: Td.q_2? = outerDescriptor?.N()
            val descriptor: kd.h_2? = scope?.b(javaClass.e(), sd.c_2.FROM_JAVA_LOADER)
            return if (descriptor is kd.e_2) descriptor else result
        }
        if (classId == null) {
            return null
        }
        val parent: Jd.c_2 = classId.e()
        val packageFragment = Hc.q_2.u0((delegate as wd.d_2).c(parent)) as xd.p_2?
        if (packageFragment != null) {
            val javaScope: xd.u_2 = packageFragment.k.d
            result = javaScope.v(javaClass.e(), javaClass)
        }
        return result
    }

    /**
     * Resumes queued continuations from index 0 through last, inclusive, each with
     * Result.success(Gc.D_2.a). The loop is skipped when last is negative. requests.g() runs
     * afterwards in every case.
     */
    fun resumeAll() {
        var index = 0
        val requests = delegate as Y.d_2
        val last = ad.g_2(0, requests.c - 1, 1).b
        if (last >= 0) {
            while (true) {
                (requests.a[index] as C.h_2).b.resumeWith(Result.success(Gc.D_2.a))
                if (index == last) {
                    break
                }
                index++
            }
        }
        requests.g()
    }

    /**
     * The work is handed to the delegate's m together with the label "build overlays".
     */
    fun buildOverlays() {
        val build_overlays = C8.a_2(this, 3)
        (delegate as E8.C_2).m(build_overlays, "build overlays")
    }

    /**
     * "version" is stored only when the value is an IntArray; any other type is ignored.
     * "multifileClassName" stores the value when it is a String and null otherwise. All other keys
     * are ignored.
     */
    override fun M(name: Jd.f_2, value: Any?) {
        val key = name.f()
        val isVersion = "version" == key
        val header = delegate as Dd.e_2
        if (isVersion) {
            if (value is IntArray) {
                header.a = value
            }
        } else if ("multifileClassName" == key) {
            header.b = value as? String
        }
    }

    /**
     * The first two bytes are read as a little-endian length. When reader.b is set, those bytes
     * also go to reader.e's i.update.
     */
    override fun R(value: Any?) {
        val bytes = value as ByteArray
        val reader = delegate as T9.d_2
        if (reader.b) {
            (reader.e as T9.e_2).i.update(bytes, 0, 2)
        }
        // The mask keeps the result unsigned. For example, if l returns -1 for bytes FF FF, the
        // length becomes 65535 rather than -1.
        val length = T9.e_2.l(bytes, ByteOrder.LITTLE_ENDIAN).toInt() and 0xffff
        val callback = B0.i_2(this, 21)
        (reader.d as N9.B_2).a(length, callback)
    }

    /**
     * The "odt" entry is added only when a value is present. Either way, a message built from info
     * is created and its b() is called.
     */
    override fun a(value: Any?) {
        val odt = value as D0_2?
        val info = S3.V_2()
        if (odt != null) {
            U2.a_2.O(info, "odt", odt.a())
        }
        (delegate as S3.Z_2).a(info).b()
    }

    /**
     * Lookups on this instance always miss.
     */
    override fun b(key: MemoryCache.Key): L3.c_2? {
        return null
    }

    /**
     * The size is computed from the bitmap first, so the delegate receives the key, bitmap, extras
     * and size in one call.
     */
    override fun c(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>) {
        val size = a.a_2.u(bitmap)
        (delegate as L3.i_2).i(key, bitmap, extras, size)
    }

    override fun d() {}

    override fun d0(name: Jd.f_2, value: Od.f_2) {}

    /**
     * Type 14 never passes null to the handshake: a null exception is replaced by an SSLException.
     * Type 15 forwards the value unchanged. For other types, a non-null exception is wrapped with
     * a "closed before response completed" message unless response.j is already set; null is
     * forwarded as null.
     */
    override fun e(exception: Exception?) {
        when (type) {
            14 -> {
                val handshake = delegate as N9.g_2
                if (exception != null) {
                    handshake.b(exception, null)
                } else {
                    handshake.b(SSLException("socket closed during handshake"), null)
                }
            }
            15 -> (delegate as N9.v_2).j(exception)
            else -> {
                val response = delegate as Q9.b_2
                if (exception != null && !response.j) {
                    response.j(F5.m_2("connection closed before response completed.", exception))
                } else {
                    response.j(exception)
                }
            }
        }
    }

    override fun f(drawable: Drawable?) {
        val painterHolder = delegate as D3.r_2
        // A null drawable yields a null painter, which is still wrapped and set through k.
        val painter: u0.b_2? = if (drawable != null) painterHolder.j(drawable) else null
        painterHolder.k(D3.h_2(painter))
    }

    /**
     * When the span text equals the string in delegate, metadata.c keeps its low two bits and
     * gains bit 4, and the method returns false. For example, c=9 becomes (9 and 3) or 4 = 5. Any
     * other span returns true and leaves metadata unchanged.
     */
    override fun g(sequence: CharSequence, start: Int, end: Int, metadata: T1.v_2): Boolean {
        if (TextUtils.equals(sequence.subSequence(start, end), delegate as String)) {
            metadata.c = metadata.c and 3 or 4
            return false
        }
        return true
    }

    /**
     * The WebView support library feature names this listener declares.
     */
    override fun getSupportedFeatures(): Array<String> = arrayOf("WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER")

    /**
     * Runs only while the module is not initialized. Sessions whose state is 4, 5 or 6 are
     * skipped. Each remaining session becomes an info record with its session, ad, zone and
     * request ids. All records are stored in module.info under "ads_to_restore".
     */
    fun restoreAdSessions() {
        val module = delegate as v0_2
        if (!module.moduleInitialized) {
            val adsToRestore = B0.i_2(19)
            val sessionStore: b1_2 = Te.b_2.T().k()
            val sessions = ArrayList<S3.m_2>()
            for (value in (sessionStore.c as ConcurrentHashMap<*, *>).values) {
                val session = value as S3.m_2
                val state = session.l
                if (state != 4 && state != 5 && state != 6) {
                    sessions.add(session)
                }
            }
            for (session in sessions) {
                val info = S3.V_2()
                U2.a_2.P(info, "ad_session_id", session.g)
                // A null ad id is written as an empty string, so every record carries the "ad_id"
                // key.
                var adId = session.h
                if (adId == null) {
                    adId = ""
                }
                U2.a_2.P(info, "ad_id", adId)
                U2.a_2.P(info, "zone_id", session.i)
                U2.a_2.P(info, "ad_request_id", session.k)
                adsToRestore.o(info)
            }
            U2.a_2.N(module.info, "ads_to_restore", adsToRestore)
        }
    }

    override fun i(): Any {
        return this
    }

    /**
     * "data" and "filePartClassNames" share the handler variant 0, "strings" gets variant 1, and
     * every other name gets null.
     */
    override fun i0(name: Jd.f_2): Cd.q_2? {
        val key = name.f()
        if ("data" != key && "filePartClassNames" != key) {
            if ("strings" == key) {
                return Dd.d_2(this, 1)
            }
            return null
        }
        return Dd.d_2(this, 0)
    }

    /**
     * The modifier groups are checked in a fixed order: Ctrl+Shift, then Ctrl, then Shift, then
     * Alt. A Ctrl+Alt press is therefore matched against the Ctrl table only. Within a group the
     * first matching key wins. For example, Ctrl+Shift with k0_2.i yields 35, not the Ctrl-only 4.
     */
    override fun j(event: KeyEvent): Int {
        val shiftPressed = event.isShiftPressed
        var command = 0
        if (shiftPressed && event.isCtrlPressed) {
            val key = bd.I_2.c(event.keyCode)
            if (z0.a_2.a(key, k0_2.i)) {
                command = 35
            } else if (z0.a_2.a(key, k0_2.j)) {
                command = 36
            } else if (z0.a_2.a(key, k0_2.k)) {
                command = 38
            } else if (z0.a_2.a(key, k0_2.l)) {
                command = 37
            }
        } else if (event.isCtrlPressed) {
            val key = bd.I_2.c(event.keyCode)
            if (z0.a_2.a(key, k0_2.i)) {
                command = 4
            } else if (z0.a_2.a(key, k0_2.j)) {
                command = 3
            } else if (z0.a_2.a(key, k0_2.k)) {
                command = 6
            } else if (z0.a_2.a(key, k0_2.l)) {
                command = 5
            } else if (z0.a_2.a(key, k0_2.c)) {
                command = 20
            } else if (z0.a_2.a(key, k0_2.t)) {
                command = 23
            } else if (z0.a_2.a(key, k0_2.s)) {
                command = 22
            } else if (z0.a_2.a(key, k0_2.h)) {
                command = 43
            }
        } else if (event.isShiftPressed) {
            val key = bd.I_2.c(event.keyCode)
            if (z0.a_2.a(key, k0_2.o)) {
                command = 41
            } else if (z0.a_2.a(key, k0_2.p)) {
                command = 42
            }
        } else if (event.isAltPressed) {
            val key = bd.I_2.c(event.keyCode)
            if (z0.a_2.a(key, k0_2.s)) {
                command = 24
            } else if (z0.a_2.a(key, k0_2.t)) {
                command = 25
            }
        }
        // Fall back to the wrapped mapping when no shortcut matched
        return if (command == 0) (delegate as N.S_2).j(event) else command
    }

    /**
     * Acts only when the module is initialized and the request targets the main frame. The stored
     * click URL is preferred over the request URL. A VIEW intent is started, a
     * "WebView.redirect_detected" message is sent with the parent container id (0 when there is
     * none), and F7.e_2.n and F7.e_2.q are called with the session id.
     */
    fun handleRedirect(request: WebResourceRequest?): Boolean {
        val webView = delegate as S3.L_2
        val moduleInitialized = webView.moduleInitialized
        val fallbackContainerId = 0
        if (moduleInitialized && request != null && request.isForMainFrame) {
            val clickUrl = S3.L_2.o(webView)
            var uri: Uri? = if (clickUrl == null) {
                null
            } else {
                Uri.parse(clickUrl)
            }
            if (uri == null) {
                uri = request.url
            }
            if (uri != null) {
                j1_2.i(Intent("android.intent.action.VIEW", uri), false)
                val info = S3.V_2()
                U2.a_2.P(info, "url", uri.toString())
                U2.a_2.P(info, "ad_session_id", webView.adSessionId)
                val parentContainer: S3.M_2? = webView.parentContainer
                S3.Z_2(
                    if (parentContainer != null) parentContainer.k else fallbackContainerId, info,
                    "WebView.redirect_detected"
                ).b()
                Te.b_2.T().a()
                val adSessionId = webView.adSessionId
                F7.e_2.n(adSessionId)
                F7.e_2.q(webView.adSessionId)
            } else {
                I0.P_2.m(
                    0, 0,
                    "" + (webView.k() + "shouldOverrideUrlLoading called with null request url, with ad id: "), true
                )
            }
            // true is returned for every handled main-frame request, including the branch that
            // only logs a null URL. All other requests return false.
            return true
        }
        return false
    }

    /**
     * Rejects interfaces not pre-registered by the Class-array constructor. The set for an
     * interface is created on first add. The value stored is deviceCallback.a(), not the callback
     * itself, and HashSet drops entries that are equal.
     */
    @Synchronized
    fun addDeviceCallback(callbackInterface: Class<*>, deviceCallback: U4.g_2) {
        b5.f_2.f(
            "DeviceCallbackRegistry", "Adding callback, type=" + callbackInterface.name +
                    ", callback=" + b5.p_2.h(deviceCallback), null
        )

        if (!isCallbackSupported(callbackInterface, deviceCallback)) {
            b5.f_2.c("DeviceCallbackRegistry", "Invalid input parameters, skip addDeviceCallback", null)
            return
        }

        var registeredDeviceCallbacks = (delegate as HashMap<Class<*>?, MutableSet<Any?>?>)[callbackInterface]
        if (registeredDeviceCallbacks == null) {
            registeredDeviceCallbacks = HashSet()
            (delegate as HashMap<Class<*>?, MutableSet<Any?>?>)[callbackInterface] = registeredDeviceCallbacks
        }
        registeredDeviceCallbacks.add(deviceCallback.a())
    }

    /**
     * Both targetOffset and initialVelocity must be non-null, or !! throws. The distance handed on
     * takes its sign from the velocity. For example, offset -120 with velocity 800 gives 120, and
     * a velocity of 0 gives 0.
     */
    override fun m(
        scope: C.D0_2,
        targetOffset: Float?,
        initialVelocity: Float?,
        onRemaining: D.d_2,
        continuation: D.g_2
    ): Any? {
        val offset: Float = targetOffset!!
        val velocity: Float = initialVelocity!!
        val animationState: z.l = z.d_2.b(0.0f, velocity, 28)
        val distance = Math.abs(offset)
        return D.l.b(
            scope, Math.signum(velocity) * distance, offset, animationState, delegate as z.k,
            onRemaining, continuation
        )
    }

    /**
     * Cancels the first requests.c queued continuations with the given cause. Afterwards
     * requests.k() must report true, or IllegalStateException is thrown.
     */
    fun cancelAll(cause: CancellationException?) {
        val requests = delegate as Y.d_2
        val size = requests.c
        // Copy first so that cancellation callbacks may modify the queue
        val continuations = Array<CancellableContinuation<*>>(size) { index ->
            (requests.a[index] as C.h_2).b
        }
        for (index in 0 until size) {
            continuations[index].cancel(cause)
        }
        if (!requests.k()) {
            throw IllegalStateException("uncancelled requests present")
        }
    }

    /**
     * Reads one byte. When the check of unitType against 0L passes, c1.m_2.c is returned and no
     * float is read. Otherwise a float is read next and combined with unitType by Hc.M_2.G. The
     * Parcel must be positioned at the byte, as the String constructor leaves it.
     */
    fun readPackedUnit(): Long {
        val parcel = delegate as Parcel
        val unitByte = parcel.readByte()
        // Unit byte 1 and 2 select a unit type; anything else is unspecified
        val unitType: Long = if (unitByte.toInt() == 1) {
            4294967296L
        } else if (unitByte.toInt() == 2) {
            8589934592L
        } else {
            0L
        }
        if (c1.n_2.a(unitType, 0L)) {
            return c1.m_2.c
        }
        return Hc.M_2.G(unitType, parcel.readFloat())
    }

    override fun onAdClicked() {
        // If no callback has been set, the click is dropped.
        val callback: MediationAdCallback? = (delegate as M6.h_2).e
        if (callback != null) {
            callback.reportAdClicked()
        }
    }

    override fun onAdDismissed() {
        val callback: MediationAdCallback? = (delegate as M6.h_2).e
        if (callback != null) {
            callback.onAdClosed()
        }
    }

    /**
     * A single showing triggers both onAdOpened and reportAdImpression, in that order, and only
     * when a callback exists.
     */
    override fun onAdShowed() {
        val adapter = delegate as M6.h_2
        val callback: MediationAdCallback? = adapter.e
        if (callback != null) {
            callback.onAdOpened()
            adapter.e.reportAdImpression()
        }
    }

    /**
     * Only the error message text is passed on.
     */
    override fun onInitFailed(error: IronSourceError) {
        (delegate as InitializationCompleteCallback).onInitializationFailed(error.errorMessage)
    }

    override fun onInitSuccess() {
        // The flag is set before the success callback, so code running inside that callback
        // already sees it as true.
        IronSourceMediationAdapter.a.set(true)
        (delegate as InitializationCompleteCallback).onInitializationSucceeded()
    }

    /**
     * Converts the WebView support library's boundary objects into compat types and forwards them
     * to the W2.g_2 in delegate. Each port is wrapped in a new I_2 of type 27. When X2.l.d.b() is
     * true, payload type 0 is read as a string and type 1 as an array buffer; any other type
     * produces null and the message is not forwarded. When the check is false, the legacy data
     * string is used.
     */
    @Throws(JSONException::class)
    override fun onPostMessage(
        view: WebView,
        message: InvocationHandler,
        sourceOrigin: Uri,
        isMainFrame: Boolean,
        replyProxy: InvocationHandler
    ) {
        val webMessage = Te.b_2.X(WebMessageBoundaryInterface::class.java, message) as WebMessageBoundaryInterface
        val ports = webMessage.ports
        val messagePorts = arrayOfNulls<I_2>(ports.size)
        for (index in ports.indices) {
            val port = ports[index]
            val messagePort = I_2(27, false)
            messagePort.b = Te.b_2.X(WebMessagePortBoundaryInterface::class.java, port) as WebMessagePortBoundaryInterface
            messagePorts[index] = messagePort
        }
        val messageCompat: W2.c_2?
        if (X2.l.d.b()) {
            val payload = Te.b_2.X(
                WebMessagePayloadBoundaryInterface::class.java,
                webMessage.messagePayload
            ) as WebMessagePayloadBoundaryInterface
            val payloadType = payload.type
            messageCompat = if (payloadType != 0) {
                if (payloadType != 1) {
                    null
                } else {
                    W2.c_2(payload.asArrayBuffer, messagePorts)
                }
            } else {
                W2.c_2(payload.asString, messagePorts)
            }
        } else {
            messageCompat = W2.c_2(webMessage.data, messagePorts)
        }
        if (messageCompat != null) {
            val replyProxyBoundary: IsomorphicObjectBoundaryInterface = Te.b_2.X(
                JsReplyProxyBoundaryInterface::class.java,
                replyProxy
            ) as JsReplyProxyBoundaryInterface
            // getOrCreatePeer reuses a peer already attached to this reply proxy and creates one
            // with I8.q_2 only when none exists.
            val peer = replyProxyBoundary.getOrCreatePeer(I8.q_2(replyProxyBoundary, 4)) as X2.f_2
            (delegate as W2.g_2).onPostMessage(view, messageCompat, sourceOrigin, isMainFrame, peer)
        }
    }

    override fun p0(name: Jd.f_2, enumClassId: Jd.b_2, enumEntryName: Jd.f_2) {}

    /**
     * Returns null when the key is absent or its value is not a JSON object. Requires delegate to
     * be a JSONObject.
     */
    fun getJsonObject(child: String): JSONObject? {
        return if ((delegate as JSONObject).has(child)) {
            try {
                (delegate as JSONObject).getJSONObject(child)
            } catch (ex: JSONException) {
                K_2.d("Unable to get" + child + "from configuration")
                null
            }
        } else {
            null
        }
    }

    /**
     * Reports callbacks for U4.D_2 only. When that interface is unregistered, or its set is
     * missing or empty, the immutable Collections.emptySet() is returned, so adding to the result
     * then throws UnsupportedOperationException.
     */
    @Synchronized
    fun getDeviceCallbacks(): MutableSet<Any?> {
        return if (!(delegate as HashMap<*, *>).containsKey(U4.D_2::class.java)) {
            Collections.emptySet()
        } else {
            val registeredDeviceCallbacks: MutableSet<Any?>? =
                (delegate as HashMap<*, *>)[U4.D_2::class.java] as MutableSet<Any?>?
            if (registeredDeviceCallbacks == null || registeredDeviceCallbacks.isEmpty()) {
                return Collections.emptySet()
            } else {
                b5.f_2.c(
                    "DeviceCallbackRegistry", "Interface=" + U4.D_2::class.java.name
                            + " has callbacks=" + registeredDeviceCallbacks.size, null
                )
            }
            // Return a copy of the set back to caller, so that caller will not run into issue if the set
            // is been modified by another thread.
            HashSet(registeredDeviceCallbacks)
        }
    }

    /**
     * Type 19 reads a frame length byte in the WebSocket layout: the high bit is the mask flag and
     * the low seven bits are the length. For example, 0x05 gives unmasked length 5 and state 4,
     * while 0xFE gives masked length 126 with 2 extended length bytes and state 2. Every other
     * type passes the delegate buffer to buffer.f.
     */
    override fun w(emitter: N9.t_2, buffer: N9.s_2) {
        when (type) {
            19 -> {
                val header = buffer.d()
                val parser = delegate as Q9.B_2
                val masked = (header.toInt() and 0x80) == 128
                parser.e = masked
                val length = header.toInt() and 0x7f
                parser.i = length
                if (length >= 0 && length <= 125) {
                    parser.c = if (masked) 3 else 4
                } else {
                    // Extended payload length follows in 2 or 8 bytes
                    parser.h = if (length == 126) 2 else 8
                    parser.c = 2
                }
                parser.i()
            }
            else -> buffer.f(delegate as N9.s_2)
        }
    }

    /**
     * Returns defaultValue when there is no config, no "feature_toggle" object, no such key, or a
     * value getBoolean rejects.
     */
    fun getFeatureToggle(featureFlag: String, defaultValue: Boolean): Boolean {
        val obj: JSONObject? = (delegate as JSONObject?)
        if (obj != null && obj.has("feature_toggle")) {
            try {
                val feature_flag = (delegate as JSONObject).getJSONObject("feature_toggle")
                if (feature_flag.has(featureFlag)) {
                    return feature_flag.getBoolean(featureFlag)
                }
            } catch (e: JSONException) {
                K_2.d("Unable to get feature flag from configuration")
            }
        }
        return defaultValue
    }

    /**
     * Checks if the passed callback interface is supported by this class.
     */
    fun isCallbackSupported(
        callbackInterface: Class<*>,
        deviceCallback: U4.g_2?
    ): Boolean {
        if (!(delegate as HashMap<*, *>).containsKey(callbackInterface)) {
            b5.f_2.c(
                "DeviceCallbackRegistry", ("Input callback interface is not supported, " +
                        "callbackInterface=" + callbackInterface
                        + ", deviceCallback=" + b5.p_2.h(deviceCallback)), null
            )
            return false
        }
        return true
    }

    /**
     * Defaults to false. A missing "metrics" object makes getJSONObject throw, which is caught and
     * logged, and an absent key also leaves false.
     */
    @Synchronized
    fun getMetricsFlag(key: String): Boolean {
        var metricEnabled = false
        val obj: JSONObject? = (delegate as JSONObject?)
        if (obj != null) {
            try {
                val metrics = obj.getJSONObject("metrics")
                if (metrics.has(key)) {
                    metricEnabled = metrics.getBoolean(key)
                }
            } catch (e: JSONException) {
                K_2.d("Unable to get metrics from configuration")
            }
        }
        return metricEnabled
    }

    /**
     * Ignores its argument.
     */
    override fun a(i: Int) {}

    /**
     * Type 9 reader. The Base64 text is decoded into a new Parcel and rewound to position 0, so
     * readPackedUnit starts at the first byte. Malformed Base64 makes decode throw
     * IllegalArgumentException out of the constructor.
     */
    constructor(message: String) : this(9, false) {
        val parcel:Parcel = Parcel.obtain()
        delegate = parcel
        val encodedData = Base64.decode(message, Base64.DEFAULT)
        parcel.unmarshall(encodedData, 0, encodedData.size)
        parcel.setDataPosition(0)
    }
}
