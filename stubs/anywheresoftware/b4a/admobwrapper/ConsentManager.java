// Stand-in for the B4A AdMob library's ConsentManager: the consent service can't be had here. The information
// request succeeds, the location counts as in the EEA or unknown, and the form answers as a user who declines
// personalised ads.
package anywheresoftware.b4a.admobwrapper;

import anywheresoftware.b4a.BA;

public class ConsentManager {
	public static final String STATE_UNKNOWN = "UNKNOWN";
	public static final String STATE_NON_PERSONALIZED = "NON_PERSONALIZED";
	private BA ba;
	private String eventName;
	private String state = STATE_UNKNOWN;

	public void Initialize(BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
	}

	/**
	 * Ignores publisherId, and reports success on the next message; the real RequestInfoUpdate
	 * asks Google's consent service about that publisher.
	 */
	public void RequestInfoUpdate(String publisherId) {
		BA.handler.post(() -> ba.raiseEvent(this, eventName + "_infoupdated", true));
	}

	public String getConsentState() {
		return state;
	}

	public boolean getIsRequestLocationInEeaOrUnknown() {
		return true;
	}

	public void ShowConsentForm(final BA ba, String privacyUrl, boolean personalized, boolean nonPersonalized, boolean adFree) {
		state = STATE_NON_PERSONALIZED;
		BA.handler.post(() -> ba.raiseEvent(this, eventName + "_formresult", true, false));
	}
}
