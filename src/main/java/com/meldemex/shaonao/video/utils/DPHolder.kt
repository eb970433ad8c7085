/*
 * Hands the Application and the config constant to DPSdk.init, so callers need only the
 * Application to bring the SDK up.
 */
package com.meldemex.shaonao.video.utils

import android.app.Application
import com.bytedance.sdk.dp.DPSdk
import com.meldemex.shaonao.DemoConst

/**
 * Starts the short-video SDK with the app's settings file.
 */
object DPHolder {
    fun init(application: Application) {
        DPSdk.init(application, DemoConst.SDK_SETTINGS_CONFIG)
    }
}
