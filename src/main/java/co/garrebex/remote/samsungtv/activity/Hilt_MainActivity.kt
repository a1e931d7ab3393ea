package co.garrebex.remote.samsungtv.activity

import Wb.d_2
import Wb.g_2
import Xb.f_2
import Xb.i_2
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.lifecycle.h0_2
import com.facebook.appevents.m_2
import d.n_2
import dagger.hilt.codegen.OriginatingElement
import j.j_2
import j.k
import k8.v0_2

@OriginatingElement(
    topLevelClass = MainActivity::class,
)
/**
 * Base class for MainActivity that sets up Hilt injection and the saved-state holder before
 * subclass code runs.
 */
abstract class Hilt_MainActivity : k, Zb.b_2 {
    @Volatile
    private var _componentManager: Xb.b_2? = null
    private var savedStateHandleHolder: i_2? = null
    private val componentManagerLock = Any()

    private var injected = false

    constructor() : super() {
        _initHiltInternal()
    }
    /**
     * This constructor also registers a saved-state provider and a context listener before adding
     * the injection hook.
     */
    constructor(@LayoutRes layoutId: Int) : super(layoutId) {
        savedStateRegistry.c("androidx:appcompat", M2.a_2(this))
        addOnContextAvailableListener(j_2(this))
        _initHiltInternal()
    }
    final override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    final override fun componentManager(): Xb.b_2 {
        val internal = componentManagerInternal
        return internal
    }

    open fun createComponentManager(): Xb.b_2 {
        return Xb.b_2(this)
    }

    private fun _initHiltInternal() {
        addOnContextAvailableListener {
            inject()
        }
    }

    /**
     * The flag makes repeated calls a no-op, so the members are injected only once per instance.
     */
    open fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as MainActivity_GeneratedInjector).injectMainActivity(this as MainActivity)
        }
    }

    override val defaultViewModelProviderFactory: h0_2
        get() {
            val delegate = super.defaultViewModelProviderFactory
            val hiltInternalFactoryFactory =
                (m_2.y(Wb.a_2::class.java, this) as Wb.a_2).hiltInternalFactoryFactory
            return g_2(
                hiltInternalFactoryFactory.a, delegate, hiltInternalFactoryFactory.b
            )
        }

    private fun initSavedStateHandleHolder() {
        // The holder is only created when the application is a component holder. Otherwise
        // savedStateHandleHolder stays null and onDestroy has nothing to clear.
        if (application is Zb.b_2) {
            val retainedComponentManager: f_2 = componentManager().d
            val owner: n_2 = retainedComponentManager.a
            val holderEntryPoint = d_2(retainedComponentManager.b, 1)
            val provider = q2.d_2(owner.viewModelStore, holderEntryPoint, owner.defaultViewModelCreationExtras)
            val viewModelClass = v0_2.D(Xb.d_2::class.java)
            val qualifiedName = viewModelClass.r()
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            // The key uses the default ViewModelProvider prefix, so this lookup resolves to the
            // same instance a default-keyed request would.
            val holder = (provider.b(
                viewModelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName
            ) as Xb.d_2).b
            savedStateHandleHolder = holder
            // Extras are only filled when unset, so a value already stored by an earlier instance
            // is kept.
            if (holder.a == null) {
                holder.a = this@Hilt_MainActivity.defaultViewModelCreationExtras
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initSavedStateHandleHolder()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the extras reference taken from this activity, so the holder does not keep it
        // after destroy.
        savedStateHandleHolder?.a = null
    }

    /**
     * Double-checked locking: _componentManager is volatile, so the unlocked read sees a fully
     * created instance. The lock ensures createComponentManager runs at most once.
     */
    private val componentManagerInternal get() = run {
        if (_componentManager == null) {
            synchronized(componentManagerLock) {
                if (_componentManager == null) { _componentManager = createComponentManager() }
            }
        }
        _componentManager!!
    }
}
