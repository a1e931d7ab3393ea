/*
 * Models one channel message; data defaults to an empty Data whose token is null.
 */
package co.garrebex.fluttv.service.samsung.client

/** A message from the TV's remote-control channel, e.g. ms.channel.connect carrying the token. */
data class ClientSamSung(val event: String? = null, val data: Data = Data()) {
    data class Data(val token: String? = null)
}
