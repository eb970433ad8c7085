// Stand-in for the WindMill ad SDK's consent setting (not served).
package com.windmill.sdk;

public enum WindMillConsentStatus {
	UNKNOWN, ACCEPT, DENIED
}
