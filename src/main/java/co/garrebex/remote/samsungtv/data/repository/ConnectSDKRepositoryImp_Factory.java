/*
 * Builds a ConnectSDKRepositoryImp from a ConnectSDKApi that an injected Provider supplies. It
 * resolves that dependency again on every get and caches nothing. The two create overloads accept
 * either provider type and adapt the javax.inject one. newInstance is the plain constructor call
 * that get delegates to.
 */
package co.garrebex.remote.samsungtv.data.repository;

import dagger.internal.Provider;

import co.garrebex.remote.samsungtv.connectmanager.ConnectSDKApi;

import dagger.internal.Providers;


public final class ConnectSDKRepositoryImp_Factory implements Provider<ConnectSDKRepositoryImp> {
  private final Provider<ConnectSDKApi> connectSDKApiProvider;

  public ConnectSDKRepositoryImp_Factory(Provider<ConnectSDKApi> connectSDKApiProvider) {
    this.connectSDKApiProvider = connectSDKApiProvider;
  }

  @Override
  public ConnectSDKRepositoryImp get() {
    // Unlike the AppModule factories, this result gets no null check, and none is needed because a
    // constructor call never yields null.
    return newInstance(connectSDKApiProvider.get());
  }

  public static ConnectSDKRepositoryImp_Factory create(
      javax.inject.Provider<ConnectSDKApi> connectSDKApiProvider) {
    return new ConnectSDKRepositoryImp_Factory(Providers.asDaggerProvider(connectSDKApiProvider));
  }

  public static ConnectSDKRepositoryImp_Factory create(
      Provider<ConnectSDKApi> connectSDKApiProvider) {
    return new ConnectSDKRepositoryImp_Factory(connectSDKApiProvider);
  }

  public static ConnectSDKRepositoryImp newInstance(ConnectSDKApi connectSDKApi) {
    return new ConnectSDKRepositoryImp(connectSDKApi);
  }
}
