/*
 * Pairs a name-keyed service map with its host.
 */
package app.platform;

import java.util.Map;

public final class ServiceRegistry {
    public Map services;
    public SystemServiceHost manager;
}
