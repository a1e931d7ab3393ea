/*
 * Records how a merge changed one device's state: a device flag plus collections of changed routes
 * and of found, lost and changed services. Each collection stays null until something fills it.
 * toString renders everything for logging and treats each null collection as empty.
 */
package app.discovery;

import devices.NetworkState;
import devices.ServiceEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class MergeResult {
	public NetworkState account;
	public boolean deviceChanged;
	/**
	 * Stays null until addRoute adds the first prefix, so readers must check for null.
	 */
	public ArrayList routesChanged = null;
	public Map svcFound = null;
	public Map svcLost = null;
	public Map svcChanged = null;

	/**
	 * Creates the list on first use; a repeated prefix is appended again rather than merged.
	 */
	public static void addRoute(MergeResult result, String prefix) {
		if (result.routesChanged == null) {
			result.routesChanged = new ArrayList();
		}

		result.routesChanged.add(prefix);
	}

	@Override
	public final String toString() {
		StringBuffer result = new StringBuffer();
		result.append("MergeResult uuid=");
		// account and its device must be set before toString is called, or it throws
		// NullPointerException.
		result.append(this.account.device.uuid);
		result.append(" acct=");
		result.append(this.account.device.accountId);
		result.append(" deviceChanged=");
		result.append(this.deviceChanged);
		result.append(" routesChanged=");
		List<String> routes = this.routesChanged != null ? this.routesChanged : Collections.emptyList();
		result.append(routes);
		Map<String, ServiceEntry> services = this.svcFound != null ? this.svcFound : Collections.emptyMap();
		result.append(" svcFound=");
		result.append(services.keySet());
		services = this.svcLost != null ? this.svcLost : Collections.emptyMap();
		result.append(" svcLost=");
		result.append(services.keySet());
		result.append(" svcs=[");
		services = this.svcFound != null ? this.svcFound : Collections.emptyMap();
		// Only the sizes are compared. With 3 found out of 3 services it prints <same_as_found>;
		// with 2 out of 3 it lists all three service ids, each followed by a space.
		if (services.size() == this.account.services.size()) {
			result.append("<same_as_found>]");
		} else {
			Iterator<ServiceEntry> iterator = this.account.services.iterator();

			while (iterator.hasNext()) {
				ServiceEntry service = iterator.next();
				result.append(service.serviceId);
				result.append(" ");
			}
			result.append("]");
		}

		services = this.svcChanged != null ? this.svcChanged : Collections.emptyMap();
		result.append(" svcChanged=");
		result.append(services.keySet());
		return result.toString();
	}
}
