// Stand-in for the ad SDK's AdRequest, which is not served here. There is no ad server behind
// it, so the test devices that the app names are taken and left unused.
package com.google.android.gms.ads;

public final class AdRequest {

	public static final String DEVICE_ID_EMULATOR = "emulator";

	public static final class Builder {

		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
