// Stand-in for Google Mobile Ads (a service that can't be had here): a plain placeholder full-screen ad.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Bundle;

public class AdActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new AdView(this));
	}
}
