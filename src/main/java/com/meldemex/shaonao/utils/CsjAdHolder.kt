/*
 * init must come before start, and the callback then hears from the SDK whether it started.
 */
package com.meldemex.shaonao.utils

import android.content.Context
import com.bytedance.sdk.openadsdk.TTAdSdk

/**
 * Starts the CSJ ad SDK with the app id and reports the outcome to the callback.
 */
object CsjAdHolder {
    fun init(appId: String, context: Context, callback: TTAdSdk.Callback) {
        TTAdSdk.init(context, appId)
        TTAdSdk.start(callback)
    }
}
