/*
 * Declares the contract for a discovery component: setup with a session and registrar, lifecycle
 * control from start to release, network-change reactions and naming.
 */
package app.discovery;

import ad.bridge.ModuleHolder;

import app.model.Registrar;

import app.util.NetworkChangeEvent;

public interface DiscoveryHandler {
    void start();

    void onStateChanged(NetworkChangeEvent event);

    String getIdentifier();

    void pause();

    void resume();

    void refreshState();

    void release();

    String getName();

    void setup(ModuleHolder session, Registrar listener);

    void reset();

    void stop();
}
