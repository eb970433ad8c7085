/*
 * Holds constant strings for the ad SDK, and App passes SITE_ID to CsjAdHolder.init.
 */
package com.meldemex.shaonao

object DemoConst {
    const val SDK_SETTINGS_CONFIG: String = "SDK_Setting_YOUR_CSJ_APP_ID.json"
    const val SITE_ID: String = "YOUR_CSJ_APP_ID"
}
