// Stand-in for Samsung AllShare (a device framework that can't be had here): activating the manager's UI
// tells the listener that casting started.
package com.sec.android.allshare.screen;

public class ScreenCastManager {
	public interface IScreenCastEventListener {
		void onStarted(ScreenCastManager manager);
	}

	private IScreenCastEventListener listener;

	public void setScreenCastEventListener(IScreenCastEventListener listener) {
		this.listener = listener;
	}

	public void activateManagerUI() {
		if (listener != null)
			listener.onStarted(this);
	}
}
