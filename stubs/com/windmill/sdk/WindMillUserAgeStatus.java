// Stand-in for the WindMill ad SDK's age-restriction setting (not served).
package com.windmill.sdk;

public enum WindMillUserAgeStatus {
	WindAgeRestrictedStatusNO, WindAgeRestrictedStatusYES
}
