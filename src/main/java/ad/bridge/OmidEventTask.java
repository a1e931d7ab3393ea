/*
 * Records one named OMID event with a float value for a given ad session when run. If the session
 * id matches the owner's own OmidManager, the event goes straight to it. Otherwise the id is
 * looked up in the SDK session registry's adViews map. The event is dropped without notice when no
 * provider, or no manager on it, is found.
 */
package ad.bridge;

import java.util.Map;

import sdk.SdkController;

public final class OmidEventTask implements Runnable {
	public final String eventName, sessionId;
	public final float value;
	public final AdListener2 owner;

	public OmidEventTask(final AdListener2 owner, final String sessionId, final String eventName, final float value) {
		this.owner = owner;
		this.sessionId = sessionId;
		this.eventName = eventName;
		this.value = value;
	}

	@Override
	public final void run() {
		OmidManager adSession;

		if (this.sessionId.equals(this.owner.omidManager.sessionId)) {
			adSession = this.owner.omidManager;
			adSession.recordEvent(this.eventName, this.value);
		} else {
			final OmidProvider omidProvider = (OmidProvider) ((Map) SdkController.getInstance().getSessionRegistry().adViews).get(this.sessionId);
			adSession = null;

			if (omidProvider != null) {
				adSession = omidProvider.getOmidManager();
			}

			if (adSession != null) {
				adSession.recordEvent(this.eventName, this.value);
			}
		}
	}
}
