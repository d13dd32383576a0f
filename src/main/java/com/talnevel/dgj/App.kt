package com.talnevel.dgj

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Process
import com.talnevel.dgj.constant.UserProfile
import com.talnevel.dgj.constant.UserSession
import com.talnevel.dgj.service.support.SessionCache
import java.lang.ref.WeakReference

/**
 * The application: sets the client version at its start, keeps the open activities and clears the
 * session state on logout.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        app = this
        UserSession.INSTANCE.clientVersion = packageManager.getPackageInfo(packageName, 0).versionName ?: ""
    }

    /** Each screen hands itself here as it is destroyed, once it has left EventBus: it is not registered again. */
    fun registerBusObject(obj: Any) {
    }

    companion object {
        private lateinit var app: App
        private val activities = ArrayList<WeakReference<Activity>>()

        @JvmStatic fun getInstance(): App = app
        @JvmStatic fun instance(): App = app
        @JvmStatic fun getApp(): App = app
        @JvmStatic fun getAppContext(): Context = app.applicationContext

        @JvmStatic fun addActivity(ref: WeakReference<Activity>) { activities.add(ref) }
        @JvmStatic fun removeActivity(ref: WeakReference<Activity>) { activities.remove(ref) }

        /** Finishes every open activity. */
        @JvmStatic fun removeAll() {
            for (ref in ArrayList(activities)) ref.get()?.finish()
            activities.clear()
        }

        @JvmStatic fun exitApp() {
            removeAll()
            Process.killProcess(Process.myPid())
        }

        /** Forgets the logged-in user and the session's token and org. */
        @JvmStatic fun releaseResources() {
            UserProfile.INSTANCE.release()
            UserSession.INSTANCE.release()
        }
        @JvmStatic fun clearLoginState() = releaseResources()
        @JvmStatic fun clearUserInfo() = releaseResources()

        /** Drops the cached login and user info. */
        @JvmStatic fun clearServiceCache() = SessionCache.INSTANCE.clear()
        @JvmStatic fun clearAccountData() = clearServiceCache()
        @JvmStatic fun resetUserState() = clearServiceCache()
    }
}
