/*
 * Base activity that wires MainActivity into Hilt. Once a context is available, it injects
 * MainActivity's fields through the activity component, whose manager is created lazily under a
 * lock. It also supplies Hilt's view model factory, binds the saved-state holder in onCreate and
 * clears it in onDestroy.
 */
package co.garrebex.remote.samsungtv.activity

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedComponentManagerHolder

@OriginatingElement(
    topLevelClass = MainActivity::class,
)
abstract class Hilt_MainActivity : AppCompatActivity, GeneratedComponentManagerHolder {
    @Volatile
    private var _componentManager: ActivityComponentManager? = null
    private var savedStateHandleHolder: SavedStateHandleHolder? = null
    private val componentManagerLock = Any()

    private var injected = false

    constructor() : super() {
        // Both constructors register the listener, so injection happens during super.onCreate
        // whichever constructor is used, and injected fields are ready once super.onCreate
        // returns.
        _initHiltInternal()
    }
    constructor(@LayoutRes layoutId: Int) : super(layoutId) {
        _initHiltInternal()
    }
    final override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    final override fun componentManager(): ActivityComponentManager {
        val internal = componentManagerInternal
        return internal
    }

    open fun createComponentManager(): ActivityComponentManager {
        return ActivityComponentManager(this)
    }

    private fun _initHiltInternal() {
        addOnContextAvailableListener {
            inject()
        }
    }

    open fun inject() {
        // The flag makes injection run at most once even if inject is called again. The cast
        // assumes this object is a MainActivity.
        if (!injected) {
            injected = true
            (generatedComponent() as MainActivity_GeneratedInjector).injectMainActivity(this as MainActivity)
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    private fun initSavedStateHandleHolder() {
        if (application is GeneratedComponentManagerHolder) {
            // This is done only when the application is itself a component holder. An invalid
            // holder is given this activity's default creation extras so a SavedStateHandle can be
            // built from them.
            val holder = componentManager().savedStateHandleHolder
            savedStateHandleHolder = holder
            if (holder.isInvalid) {
                holder.setExtras(this@Hilt_MainActivity.defaultViewModelCreationExtras)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initSavedStateHandleHolder()
    }

    override fun onDestroy() {
        super.onDestroy()
        savedStateHandleHolder?.clear()
    }

    /**
     * Double-checked locking: the volatile field lets the fast path skip the lock once it is set,
     * and the second null check inside the lock keeps two threads from each creating a manager.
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
