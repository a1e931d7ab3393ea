package app.platform;

import config.ServiceConfig;
import core.Registrar;
import service.CallbackHost;
import util.ClientConnector;

/**
 * Minimal ServiceHost implementation that supports system services.
 */
public final class SystemServiceHost extends CallbackHost {

    /**
     * Assigned after construction; getRegistrar returns it for every connector, and returns null
     * until it is set.
     */
    public Registrar registrar;

    /**
     * Constructor
     *
     * @param config Service Configuration
     */
    public SystemServiceHost(ServiceConfig config) {
        super(config);
    }

    @Override
    public final Registrar getRegistrar(ClientConnector connector) {
        return registrar;
    }

    @Override
    public final void bind(ClientConnector channel) {
        // nothing to bind for system services
    }

    /** System services have no ClientConnector. */
    @Override
    public final ClientConnector getConnector() {
        return null;
    }
}
