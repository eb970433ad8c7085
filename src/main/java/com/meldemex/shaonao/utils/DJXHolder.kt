/*
 * init runs before start with the default SDK config; start's second argument is dropped, so the
 * callback gets only the success flag.
 */
package com.meldemex.shaonao.utils

import android.app.Application
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.DJXSdkConfig
import com.meldemex.shaonao.DemoConst

/**
 * Inits the DJX SDK with the app's settings file, starts it and reports whether it started.
 */
object DJXHolder {
    fun init(application: Application, callback: (Boolean) -> Unit) {
        DJXSdk.init(application, DemoConst.SDK_SETTINGS_CONFIG, DJXSdkConfig.Builder().build())
        DJXSdk.start { isSuccess, _ -> callback(isSuccess) }
    }
}
