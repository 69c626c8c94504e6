// Stand-in for the B4A AHLocale library: the default locale.
package de.amberhome.locale;

import java.util.Locale;

public class AHLocale {
	private Locale locale;

	public void Initialize() {
		locale = Locale.getDefault();
	}

	public String getISO3Language() {
		return locale.getISO3Language();
	}
}
