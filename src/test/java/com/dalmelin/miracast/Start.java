/*
 * Uses Host as a manual runner rather than a test with assertions; with the NATIVE graphics mode
 * the views draw real pixels for the screenshot.
 */
package com.dalmelin.miracast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/** The start: runs main in Robolectric, performs the taps of -Dtaps=a,b and writes target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() throws Exception {
		// Sends Robolectric's captured log lines to standard output as they are written.
		ShadowLog.stream = System.out;
		Host host = new Host();
		host.start(null);
		String taps = System.getProperty("taps", "");
		if (!taps.isEmpty())
			host.tap(taps.split(","));
		host.screenshot("target/screen.png");
	}
}
