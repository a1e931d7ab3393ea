package co.garrebex.remote.samsungtv.di;

import dagger.internal.Preconditions;

import com.google.firebase.FirebaseApp;

import dagger.internal.Provider;

import android.content.Context;

import dagger.internal.Providers;


/**
 * Supplies FirebaseApp from a Context through AppModule.INSTANCE.providerFirebase.
 */
public final class AppModule_ProviderFirebaseFactory implements Provider<FirebaseApp> {
  private final Provider<Context> contextProvider;

  public AppModule_ProviderFirebaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * This factory keeps no FirebaseApp. Each call goes back to contextProvider and the module.
   */
  @Override
  public FirebaseApp get() {
    return providerFirebase(contextProvider.get());
  }

  /**
   * The javax.inject.Provider input is wrapped with Providers.asDaggerProvider.
   */
  public static AppModule_ProviderFirebaseFactory create(javax.inject.Provider<Context> contextProvider) {
    return new AppModule_ProviderFirebaseFactory(Providers.asDaggerProvider(contextProvider));
  }

  public static AppModule_ProviderFirebaseFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProviderFirebaseFactory(contextProvider);
  }

  public static FirebaseApp providerFirebase(Context context) {
    FirebaseApp adSession = AppModule.INSTANCE.providerFirebase(context);
    Preconditions.checkNotNullFromProvides(adSession);
    return adSession;
  }
}
