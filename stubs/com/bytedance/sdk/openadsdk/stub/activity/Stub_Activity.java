// Stand-in for an activity of the CSJ ad SDK (not served); declared so that the app can name it.
package com.bytedance.sdk.openadsdk.stub.activity;

public class Stub_Activity extends android.app.Activity {
}
