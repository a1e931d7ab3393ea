package co.garrebex.remote.samsungtv.ui.screen.discover

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import co.garrebex.fluttv.community.Device

// Item content for the discovered-device list: renders the device at the given index.
class ScanDeviceItems(
    private val listDevices: List<Device>,
    private val deviceConnectedCurrent: Device?,
    private val onConnectDevice: (Device) -> Unit,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // Index must be within listDevices, so the item count must come from this same list, or
        // indexing throws.
        ItemDevice(listDevices[index], deviceConnectedCurrent, onConnectDevice)
    }
}
