/*
 * One operation run against a registrar request client, returning any result.
 */
package app.fire.install;

import org.apache.thrift.TException;

public interface RegistrarCall {
    Object execute(rpc.RegistrarRequest registrar) throws TException, RegistrarException;
}
