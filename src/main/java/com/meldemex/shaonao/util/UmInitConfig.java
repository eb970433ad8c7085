/*
 * Calls the short form of UMConfigure.init with the phone device type and an empty third argument.
 */
package com.meldemex.shaonao.util;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

/**
 * The full Umeng init, after App's preInit.
 */
public class UmInitConfig {
	public void UMinit(Context context) {
		UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE, "");
	}
}
