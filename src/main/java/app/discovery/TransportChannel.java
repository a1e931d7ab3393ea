/*
 * Discovery handler for one transport, identified by a fixed name and id. It keeps the session and
 * Registrar passed to setup and stops its explorer through ExplorerSupport when a network change
 * reports a disconnect.
 */
package app.discovery;

import ad.bridge.ModuleHolder;

import app.explorer.ExplorerSupport;
import app.model.Registrar;

import app.util.NetworkChangeEvent;

import java.util.HashMap;

public final class TransportChannel extends BaseDiscoveryHandler {
    /**
     * Static map from transport keys to service names, filled once when the class loads.
     */
    public static final HashMap transportNames;

    static {
        transportNames = new HashMap();
        transportNames.put("inet", "icinet");
        transportNames.put("cloud", "ictcomm");
    }

    public final String name;
    public ModuleHolder session;
    public Registrar listener;
    public final String identifier;

    public TransportChannel(String serviceIdentificationName, String id) {
        this.name = serviceIdentificationName;
        this.identifier = id;
    }

    @Override
    public final void onStateChanged(NetworkChangeEvent event) {
        // Only a disconnect is acted on; a connected event leaves the explorer as it is.
        if (!event.connected) {
            stop();
        }
    }

    @Override
    public final String getIdentifier() {
        return identifier;
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final void setup(ModuleHolder session, Registrar l) {
        this.session = session;
        this.listener = l;
    }

    /**
     * Uses the session and listener stored by setup, so setup must run first or null is passed.
     */
    @Override
    public final void stop() {
        ExplorerSupport.stopExplorer(this, this.session, this.listener);
    }
}
