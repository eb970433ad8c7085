// Stand-in for the DJX content SDK's init config (not served); it holds no settings.
package com.bytedance.sdk.djx;

public class DJXSdkConfig {
	public static class Builder {
		public DJXSdkConfig build() {
			return new DJXSdkConfig();
		}
	}
}
