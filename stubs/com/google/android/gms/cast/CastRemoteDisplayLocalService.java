// Stand-in for Google Cast's CastRemoteDisplayLocalService (play-services-cast, not on Maven Central):
// a plain Service, as WidgetSystemHelper only registers a receiver on it.
package com.google.android.gms.cast;

import android.app.Service;

public abstract class CastRemoteDisplayLocalService extends Service {
}
