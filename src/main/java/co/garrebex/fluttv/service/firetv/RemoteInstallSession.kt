package co.garrebex.fluttv.service.firetv

/** Attached to a pending install: [service] gets (success, error) once the install ends. */
class RemoteInstallSession(@JvmField val service: (Boolean, Exception?) -> Unit)
