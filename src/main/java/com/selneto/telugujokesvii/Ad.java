package com.selneto.telugujokesvii;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * On the way from Main to List: requests an interstitial, shows it if one is loaded, then opens
 * List either way and finishes, so that it stays off the back stack.
 */
public class Ad extends Activity {

	private static final String MY_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		InterstitialAd interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(MY_AD_UNIT_ID);
		interstitial.loadAd(new AdRequest.Builder().build());
		if (interstitial.isLoaded())
			interstitial.show();

		startActivity(new Intent(this, List.class));
		finish();
	}
}
