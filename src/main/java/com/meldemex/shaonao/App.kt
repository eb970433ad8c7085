/*
 * Sets up process-wide state when the application starts and runs the third-party SDK setup either
 * at once or later on request. onCreate stores the application in companion fields and registers a
 * lifecycle callback that keeps weak references to the most recently created and most recently
 * resumed activities. It calls initValue only when the stored "firstLaunch" preference is false.
 * Otherwise initValue waits for a matching FirstCloseBeen event on the EventBus. initValue starts
 * crash reporting, the ad SDK chain and a remote config request that drives further SDK setup,
 * then sets HTTP defaults and screen-adaptation exclusions and logs the signing keys.
 */
package com.meldemex.shaonao

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Bundle
import android.util.Log

import androidx.multidex.MultiDexApplication

import com.ansen.http.entity.HttpConfig
import com.ansen.http.net.HTTPCaller
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Activity
import com.bytedance.sdk.openadsdk.stub.activity.Stub_SingleTask_Activity
import com.bytedance.sdk.openadsdk.stub.activity.Stub_SingleTask_Activity_T
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Activity
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Activity_T
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Landscape_Activity
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity
import com.meldemex.shaonao.bean.ResponseDataBaseBean
import com.meldemex.shaonao.model.MySelfInfo
import com.meldemex.shaonao.netword.RetrofitManager
import com.meldemex.shaonao.newactivity.bean.FirstCloseBeen
import com.meldemex.shaonao.newactivity.bean.SysConfigBean
import com.meldemex.shaonao.util.SharedPreferencesUtils
import com.meldemex.shaonao.util.ToastUtils
import com.meldemex.shaonao.util.UmInitConfig
import com.meldemex.shaonao.util.UtilBox
import com.meldemex.shaonao.utils.CsjAdHolder
import com.meldemex.shaonao.utils.DJXHolder
import com.meldemex.shaonao.utils.LocalDataConfigImpl
import com.meldemex.shaonao.bus.Bus
import com.meldemex.shaonao.bus.event.DJXStartEvent
import com.meldemex.shaonao.video.utils.DPHolder
import com.ss.android.downloadlib.activity.JumpKllkActivity
import com.ss.android.downloadlib.activity.TTDelegateActivity
import com.ss.android.downloadlib.addownload.compliance.AppDetailInfoActivity
import com.ss.android.downloadlib.addownload.compliance.AppPrivacyPolicyActivity
import com.ss.android.socialbase.appdownloader.view.DownloadTaskDeleteActivity
import com.ss.android.socialbase.appdownloader.view.JumpUnknownSourceActivity
import com.tencent.bugly.Bugly
import com.umeng.commonsdk.UMConfigure
import com.windmill.sdk.WindMillAd
import com.windmill.sdk.WindMillConsentStatus
import com.windmill.sdk.WindMillUserAgeStatus

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import java.util.HashMap

import me.jessyan.autosize.AutoSizeConfig

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Subscribes to FirstCloseBeen events through EventBus, so it must stay registered for a deferred
 * initValue call to arrive.
 */
class App : MultiDexApplication() {
    /**
     * Created in onCreate before it is read with !!, so any member that uses it needs onCreate to
     * have run.
     */
    var sharedPreferencesUtils: SharedPreferencesUtils? = null

    companion object {
        private const val TAG = "App"

        /**
         * Assigned in onCreate, so reading it earlier throws UninitializedPropertyAccessException,
         * as with any lateinit property.
         */
        @Volatile
        lateinit var context: Context

        @Volatile
        lateinit var instance: Application

        /**
         * Written only by DemoLife.onActivityCreated, so topActivity throws until at least one
         * activity has been created.
         */
        @Volatile
        lateinit var weakTopActivity: WeakReference<Activity?>

        @Volatile
        lateinit var weakTopRunningActivity: WeakReference<Activity?>


        /**
         * Gives the last created activity, which need not be visible, or null once that activity
         * has been garbage collected.
         */
        val topActivity: Activity?
            get() = weakTopActivity.get()


        /**
         * Tracks the last resumed activity and is not cleared on pause or destroy, so it can still
         * point at an activity that is no longer in the foreground.
         */
        val topRunningActivity: Activity?
            get() = weakTopRunningActivity.get()
    }


    override fun onCreate() {
        super.onCreate()
        instance = this
        context = this
        Log.e("初始化广告", "开始APP")
        // Registered before any activity exists, so the launcher activity is already captured by
        // the weak references.
        registerActivityLifecycleCallbacks(DemoLife())

        sharedPreferencesUtils = SharedPreferencesUtils(this)
        LocalDataConfigImpl.init(context,"local_data_cache")
        MySelfInfo.getInstance().setmContext(context)
        // A missing key gives the default of true, so a fresh install skips initValue here and
        // depends on the refresh event. The cast assumes a Boolean was stored under this key.
        val firstLaunch:Boolean = (sharedPreferencesUtils!!.getParam("firstLaunch",true))as Boolean
        if (!firstLaunch) {
            initValue()
        }

        EventBus.getDefault().register(this)
    }


    /**
     * Only creation and resume are handled, and each replaces the previous weak reference, so the
     * fields always hold the latest activity seen.
     */
    class DemoLife : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(
            activity: Activity,
            savedInstanceState: Bundle?
        ) {
            weakTopActivity = WeakReference(activity)
        }


        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityResumed(activity: Activity) {
            weakTopRunningActivity = WeakReference(activity)
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(
            activity: Activity,
            outState: Bundle
        ) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }


    }
    /**
     * Runs on the main thread. Any message text other than the refresh string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(message: FirstCloseBeen) {
        if(message.message == "刷新初始化"){
            initValue()
        }
    }


    /**
     * Each SDK step is started in turn, and the ad and config steps finish asynchronously. This
     * means later lines run before their callbacks arrive.
     */
    fun initValue(){
        Bugly.init(
            App.instance,
            "YOUR_BUGLY_APP_ID",
            false
        )

        // DJXHolder and DPHolder start only inside success, so a failed ad SDK start leaves both
        // uninitialised and only logs the code and message.
        CsjAdHolder.init(DemoConst.SITE_ID,App.instance, object : TTAdSdk.Callback {
            override fun success() {
                Log.e("初始化广告","CsjAdHolder init success")
                DJXHolder.init(App.instance, { isSuccess: Boolean ->
                    if (isSuccess){
                        // Posts a plain String on EventBus, which reaches subscribers that take
                        // String. The Bus event below is sent on both success and failure and
                        // carries the flag.
                        EventBus.getDefault().post("初始化成功")
                    }else{
                        Log.e("初始化广告","初始化失败")
                    }
                    Bus.getInstance().sendEvent(DJXStartEvent(isSuccess))
                })
                DPHolder.init(App.instance)
            }

            override fun fail(code: Int, msg: String?) {
                Log.e("初始化广告","CsjAdHolder init fail: $code, $msg")
            }
        })
        // The request runs on the io scheduler and delivers results on the main thread. The
        // Disposable from onSubscribe is not kept, so the request cannot be cancelled from here.
        RetrofitManager.getInstance().apiService.getSysConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ResponseDataBaseBean<SysConfigBean>> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(o: ResponseDataBaseBean<SysConfigBean>) {
                    // Only code 1 starts the ad and analytics SDKs. Any other code shows the
                    // server message as a toast and records it as an error.
                    if (o.code==1){
                        val ad = WindMillAd.sharedAds()
                        ad.setUserAge(18)
                        ad.setAdult(true)
                        ad.setPersonalizedAdvertisingOn(true)
                        ad.setIsAgeRestrictedUser(WindMillUserAgeStatus.WindAgeRestrictedStatusNO)
                        ad.setUserGDPRConsentStatus(WindMillConsentStatus.ACCEPT)
                        // The age, consent and personalisation settings are applied before
                        // startWithAppId, using the app id taken from the config response.
                        ad.startWithAppId(App.context,o.data.sigmob_appid)
                        val map: MutableMap<String?, String?> = HashMap<String?, String?>()
                        map.put("user_source", "yingyongbao")
                        WindMillAd.sharedAds().initCustomMap(map)
                        UMConfigure.setLogEnabled(true)
                        // preInit takes the app key from the same response and runs before
                        // UmInitConfig.UMinit completes the setup.
                        UMConfigure.preInit(
                            applicationContext,
                            o.data.youmeng_appkey,
                            "yingyongbao"
                        )
                        UmInitConfig().UMinit(applicationContext)
                    }else{
                        ToastUtils.showToastLong(context,o.msg)
                        UtilBox.postRecordError(context,o.msg)
                    }
                }

                override fun onError(e: Throwable) {
                    // When the throwable has no message, toString on the null message records the
                    // text "null".
                    UtilBox.postRecordError(context,e.message.toString())
                }

                override fun onComplete() {
                }
            })

        // The settings apply to the shared HTTPCaller instance. The fields "pf" and "version_code"
        // are added as common fields.
        val httpConfig: HttpConfig = HttpConfig()
        httpConfig.setAgent(true)
        httpConfig.setDebug(true)
        httpConfig.setTagName("ansen")
        httpConfig.addCommonField("pf", "android")
        httpConfig.addCommonField("version_code", "1")
        HTTPCaller.getInstance().setHttpConfig(httpConfig)

        // 广告 SDK 的页面不做屏幕适配
        AutoSizeConfig.getInstance().getExternalAdaptManager()
            .addCancelAdaptOfActivity(Stub_Activity::class.java)
            .addCancelAdaptOfActivity(Stub_SingleTask_Activity::class.java)
            .addCancelAdaptOfActivity(Stub_SingleTask_Activity_T::class.java)
            .addCancelAdaptOfActivity(Stub_Standard_Activity::class.java)
            .addCancelAdaptOfActivity(Stub_Standard_Activity_T::class.java)
            .addCancelAdaptOfActivity(Stub_Standard_Landscape_Activity::class.java)
            .addCancelAdaptOfActivity(Stub_Standard_Portrait_Activity::class.java)
            .addCancelAdaptOfActivity(AppPrivacyPolicyActivity::class.java)
            .addCancelAdaptOfActivity(AppDetailInfoActivity::class.java)
            .addCancelAdaptOfActivity(TTDelegateActivity::class.java)
            .addCancelAdaptOfActivity(JumpKllkActivity::class.java)
            .addCancelAdaptOfActivity(DownloadTaskDeleteActivity::class.java)
            .addCancelAdaptOfActivity(JumpUnknownSourceActivity::class.java)

        // If the package lookup fails, packageInfo stays null and the !! below throws. The second
        // catch absorbs that, so initValue still returns normally.
        val packageName: String = applicationContext.getPackageName()
        var packageInfo: PackageInfo? = null
        try {
            packageInfo = packageManager.getPackageInfo(
                packageName,
                PackageManager.GET_SIGNATURES
            )
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        try {
            // Every signature goes through an RSA KeyFactory. Any parse failure ends the loop at
            // that signature through the catch below.
            for (signature: Signature in packageInfo!!.signatures!!) {
                val key: ByteArray = signature.toByteArray()
                val publicKey: PublicKey = KeyFactory.getInstance("RSA").generatePublic(
                    X509EncodedKeySpec(key)
                )
                Log.d("PublicKey", publicKey.toString())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
