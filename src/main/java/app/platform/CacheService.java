package app.platform;

import core.ServiceEntry;
import service.BaseService;
import transport.PlatformService;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * Base class for services hosted by the platform; provides the call priority and timeout.
 */
public abstract class CacheService extends BaseService {

    /**
     * Ten seconds expressed as 10000 milliseconds; the int cast cannot overflow at this size.
     */
    public static final int TIMEOUT_MILLIS = (int) TimeUnit.SECONDS.toMillis(10L);

    public CacheService() {
        cache = null;

        // collect the declared service classes
        Class[] serviceClasses = getServiceClasses();
        HashMap classMap = new HashMap<>();
        if (serviceClasses != null && serviceClasses.length != 0) {
            for (Class serviceClass : serviceClasses) {
                classMap.put(serviceClass, null);
            }
        }

        // createCache is abstract and runs inside this constructor, so a subclass's own field
        // initializers have not run yet when it is called.
        cache = createCache();
    }

    /** Returns the ServiceEntry for this service cache. */
    public abstract ServiceEntry createCache();

    @Override
    public final int resolvePriority(PlatformService clientService) {
        // Every transport other than "cache" gets 3; getTransportId must not return null, or
        // equals throws.
        int priority = 3;

        // callers on the "cache" transport get priority 1
        if (clientService.getTransportId().equals("cache")) {
            priority = 1;
        }

        return priority;
    }

    @Override
    public final int getTimeoutMillis() {
        return TIMEOUT_MILLIS;
    }
}
