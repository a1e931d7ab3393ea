/*
 * Stand-in for Amazon's Fire TV remote-install SDK (WhisperPlay/Fling, not served by any registry
 * here), package `rpc`: the registrar request type app/fire/install/RegistrarCall names.
 */
package rpc

interface RegistrarRequest
