/*
 * Supplies IntroViewModel instances through Dagger's Provider interface. create() returns one
 * shared factory object, while get() and newInstance() build a fresh view model with no arguments
 * on each call.
 */
package co.garrebex.remote.samsungtv.ui.screen.intro.viewmodel;

import dagger.internal.Provider;

public final class IntroViewModel_Factory implements Provider {

    /**
     * The nested holder creates INSTANCE only when create() first touches it, using JVM class
     * initialisation for one-time setup.
     */
    public static final class InstanceHolder {
        static final IntroViewModel_Factory INSTANCE = new IntroViewModel_Factory();

        private InstanceHolder() {
        }
    }

    public static IntroViewModel_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static IntroViewModel newInstance() {
        return new IntroViewModel();
    }

    @Override
    public IntroViewModel get() {
        return newInstance();
    }
}
