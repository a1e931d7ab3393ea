/*
 * Plain data holder pairing a discovered device with a map of attributes.
 */
package app.discovery;

import devices.DiscoveredDevice;

import java.util.Map;

public final class ServiceRecord {

    public Map attributes;
    public DiscoveredDevice service;

}
