/*
 * Hosts the app's root screen: a bottom navigation bar whose tabs are read from the main_tab XML
 * resource, each tab paired by index with a fragment shown in a ViewPager that cannot be swiped.
 * initViews builds the tabs, creates the presenter, refreshes the signed-in user's data and binds
 * the UDP push service, which onDestroy unbinds. EventBus events delivered on the main thread
 * reload user info or institutions, or turn a pushed JSON message into a system notification. The
 * back key has to be pressed twice within two seconds to leave the app.
 */
package com.talnevel.dgj.ui.main

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.res.XmlResourceParser
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.provider.Settings
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.app.NotificationCompat
import android.support.v4.app.NotificationManagerCompat
import android.view.KeyEvent
import android.widget.RemoteViews
import android.widget.Toast
import com.ashokvarma.bottomnavigation.BottomNavigationBar
import com.ashokvarma.bottomnavigation.BottomNavigationItem
import com.base.log.LogUtils
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.talnevel.dgj.App
import com.talnevel.dgj.R
import com.talnevel.dgj.constant.EventCode
import com.talnevel.dgj.constant.UserProfile.INSTANCE as UserProfile
import com.talnevel.dgj.entity.NavigationTabItem
import com.talnevel.dgj.entity.eventbus.CommonEvent
import com.talnevel.dgj.entity.response.Institutions
import com.talnevel.dgj.entity.response.MessageResp
import com.talnevel.dgj.service.ddpush.PushUtils
import com.talnevel.dgj.service.ddpush.service.UenUDPService
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.dgj.ui.main.home.MainHomeFragment
import com.talnevel.dgj.ui.main.performance.PerformanceTotalFragment
import com.talnevel.dgj.ui.main.service.ServiceFragment
import com.talnevel.dgj.ui.main.user.UserFragment
import com.talnevel.dgj.util.notification.NotificationUtil
import com.talnevel.dgj.util.ext.getStringById
import kotlinx.android.synthetic.main.main_activity.*
import org.jetbrains.anko.alert
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException

/**
 * @desc 根界面
 * <p>
 * 可以按tab进行不同切换
 * 底部导航栏
 * 个人信息
 * APP退出
 **/
class MainActivity : UenBaseActivity(), BottomNavigationBar.OnTabSelectedListener, MainContract.View2 {
    override fun readIntentExtras() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (Build.VERSION.SDK_INT >= 23) {
            this.setStatusBarTintEnabled(false)
        }
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutId(): Int = R.layout.main_activity

    /**
     * Null until initViews creates it, so the safe calls made before that point do nothing.
     */
    private var presenter: MainContract.Presenter? = null
    /**
     * Used as the id for each posted notification and then incremented, so successive push
     * messages show as separate entries instead of replacing one another; it starts again from 0
     * with each new activity instance.
     */
    private var notificationId = 0

    override fun initData() {

    }

    override fun onTabReselected(position: Int) {

    }

    override fun onTabUnselected(position: Int) {

    }

    /**
     * tabItems and fragments are parallel lists: index i of each describes the same tab, which is
     * also bar position i and ViewPager page i.
     */
    private val tabItems = mutableListOf<NavigationTabItem>()
    private val fragments = mutableListOf<Fragment>()

    override fun initViews() {
        setupBottomNavigation()
        setStatusBarLightMode(true)

        // The presenter has to exist before the three queries below, because they are made through
        // it.
        presenter = MainPresenter(this, this)
        //更新用户
        val userId = UserProfile.getUserId()
        // Login is only sent when a stored user id exists, while the user-info and account-status
        // queries are always made.
        if (userId != null) {
            presenter?.login(UserProfile.getUsername(), userId)
        }
        presenter?.queryUserInfo(UserProfile.getUsername(), false)
        presenter?.queryAccountStatus()

        startUdpService()
    }

    /**
     * 开启UDP服务
     */
    private fun startUdpService() {
        //开启udp服务
        val mAppShowIntent = Intent(this, UenUDPService::class.java)
        val odUser = getStringById(R.string.odName) + UserProfile.getUsername()
        LogUtils.log("MainActivity", "odUser: $odUser")
        // The push config is saved before bindService, so it is already stored by the time the
        // service is created. BIND_AUTO_CREATE starts the service if it is not running.
        PushUtils.saveConfig(applicationContext, odUser, getString(R.string.push_server_ip), getString(R.string.push_server_port), getString(R.string.push_port))
        bindService(mAppShowIntent, udpServiceConnection, Context.BIND_AUTO_CREATE)
    }

    private val udpServiceConnection = UdpServiceConnection()

    class UdpServiceConnection : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            LogUtils.log("MainActivity", "onServiceConnected")
            // The cast assumes the service returns its LocalBinder; any other binder type throws
            // ClassCastException here.
            val binder = service as UenUDPService.LocalBinder
            binder.service
        }

        override fun onServiceDisconnected(name: ComponentName) {
            LogUtils.error("MainActivity", "onServiceDisconnected:$name")
        }
    }

    override fun onTabSelected(position: Int) {
        // Smooth scrolling is off, so switching tabs jumps straight to the page. The position
        // indexes tabItems because the bar items were added in the same order.
        viewPager.setCurrentItem(position, false)
        // Tabs with the actions main_home, performance and service get dark status-bar icons on a
        // light bar; every other action, such as user, switches light mode off.
        val isLight = when (tabItems[position].action) {
            "main_home" -> {
                true
            }
            "performance" -> {
                true
            }
            "service" -> {
                true
            }
            else -> {
                false
            }
        }
        if (isLight) {
            setStatusBarLightMode(true)
        } else {
            setStatusBarLightMode(false)
        }
    }

    /**
     * 机构查询
     * @param list MutableList<Institutions>
     * @return Unit
     */
    override fun showInstitutions(list: MutableList<Institutions>) {
        UserProfile.setRelationMechanismList(list)
    }

    /**
     * 设置底部导航栏
     */
    private fun setupBottomNavigation() {
        // The parser is closed in finally, so the resource is released even if parsing throws
        // something that parseTabConfig does not catch.
        val tabParser = resources.getXml(R.xml.main_tab)
        try {
            parseTabConfig(tabParser)
        } finally {
            tabParser.close()
        }

        // map is used only for its side effects. getIdentifier returns 0 when no drawable has that
        // name. The pressed icon is used as the active icon and the plain icon as the inactive
        // one.
        tabItems.map {
            val defType = "drawable"
            val iconResId = resources.getIdentifier(it.icon, defType, packageName)
            val pressIconResId = resources.getIdentifier(it.pressedIcon, defType, packageName)
            val item = BottomNavigationItem(pressIconResId, it.title).setInactiveIconResource(iconResId)
            bottomNavigationBar.addItem(item)
            // Creating the fragment in the same pass keeps fragments aligned by index with the bar
            // items.
            fragments.add(createFragment(it.action))
        }

        //底部导航栏具体设置
        bottomNavigationBar
                .setMode(BottomNavigationBar.MODE_FIXED)
                .setActiveColor(R.color.color_tab_selected)
                .setInActiveColor(R.color.color_999999)
                .setFirstSelectedPosition(0)
                .setTabSelectedListener(this)
                .initialise()

        //设置ViewPager容器
        viewPager.offscreenPageLimit = fragments.size
        // offscreenPageLimit equals the page count, so every tab's fragment stays alive once
        // created.
        viewPager.setCanScroll(false) //禁止左右滑动
        viewPager.adapter = PagerAdapter(supportFragmentManager)
        viewPager.setCurrentItem(0, false)
    }

    /**
     * Declared inner so it can read the activity's fragments list. It returns the prebuilt
     * instances rather than creating new ones.
     */
    inner class PagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
        override fun getItem(position: Int): Fragment? {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }
    }

    override fun showLoading() {
        showLoadingDialog("")
    }

    override fun hideLoading() {
        dismissLoadingDialog()
    }

    override fun onUserInfoUpdated() {

    }

    /**
     * 接收EventBus事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public
    fun onMessageEvent(event: CommonEvent) {
        when (event.code) {
            // Re-runs the same user-info query that initViews makes.
            EventCode.CODE_QUERY_PERSONAL_INFORMATION -> presenter?.queryUserInfo(UserProfile.getUsername(), false)
            EventCode.CODE_REFRESH_PUSH_MESSAGE -> {
                try {
                    // fromJson can return null, and showNotification then returns without doing
                    // anything. A JsonDataException is only printed, so a message with the wrong
                    // shape is dropped.
                    val adapter = Moshi.Builder().build().adapter(MessageResp::class.java)
                    showNotification(adapter.fromJson(event.msg ?: ""))
                } catch (e: JsonDataException) {
                    e.printStackTrace()
                }
            }

            EventCode.CODE_QUERY_INSTITUTION_DATA -> presenter?.loadInstitutions()
            else -> {}
        }

    }

    /**
     * 解析Tab配置文件
     * @param parser XmlResourceParser
     */
    private fun parseTabConfig(parser: XmlResourceParser) {
        try {
            // id is the index of the most recent Tab element, starting at -1. Each Tab appends a
            // new item and advances id, and the child elements that follow fill that item. The
            // config therefore has to open every tab with a Tab element before its fields, because
            // a field before the first Tab would index -1 and throw.
            var id = -1
            var eventType = parser.eventType
            while (eventType != XmlPullParser.END_DOCUMENT) {
                when (eventType) {
                //文档头部
                    XmlPullParser.START_DOCUMENT -> {
                    }
                //解析某一结点的结尾
                    XmlPullParser.END_TAG -> {
                    }
                //解析某一结点的开始
                    XmlPullParser.START_TAG -> {
                        when {
                            // The Main root element and any unknown tag are skipped.
                            parser.name != "Main" -> if (parser.name == "Tab") {
                                tabItems.add(NavigationTabItem())
                                id++
                            } else if (parser.name == "Id") {
                                // A non-numeric Id throws NumberFormatException, which the catches
                                // below do not handle.
                                tabItems[id].id = Integer.parseInt(parser.nextText())
                            } else if (parser.name == "Title") {
                                tabItems[id].title = parser.nextText()
                            } else if (parser.name == "Icon") {
                                tabItems[id].icon = parser.nextText()
                            } else if (parser.name == "PressedIcon") {
                                tabItems[id].pressedIcon = parser.nextText()
                            } else if (parser.name == "Action") {
                                tabItems[id].action = parser.nextText()
                            }
                        }
                    }
                }
                // nextText leaves the parser on the element's end tag, so next() moves on to the
                // following event.
                eventType = parser.next()
            }
        } catch (e: XmlPullParserException) {
            // Parse errors are only printed, so the tabs parsed so far are kept and the bar is
            // built from them.
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

    /**
     * 创建fragment
     * @param action 从Tab配置文件获得的Action
     * @return 对应的Fragment实例
     */
    private fun createFragment(action: String): Fragment = when (action) {
        "main_home" -> MainHomeFragment.newInstance(false)
        "user" -> UserFragment.newInstance(true)
        "service" -> ServiceFragment.newInstance(true)
        "performance" -> (PerformanceTotalFragment.Companion).newInstance(true)
        else -> Fragment()
    }

    /**
     * Starting at 0 means the first back press always shows the hint.
     */
    private var lastBackPressTime: Long = 0L //上次返回键按下时间
    private val exitIntervalMillis = 2000L  //连续两次返回键的时间间隔

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // Example: a press at time 10000 is more than 2000 after 0, so the toast shows and
                // the time is recorded. A second press at 11500 is 1500 later, which is within the
                // interval, so the app exits.
                if (System.currentTimeMillis() - lastBackPressTime > exitIntervalMillis) {
                    val toast = Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT)
                    toast.show()
                    lastBackPressTime = System.currentTimeMillis()
                } else {
                    if (Build.VERSION.SDK_INT >= 16) {
                        // finishAffinity closes this task's activities on API 16 and above before
                        // App.exitApp runs.
                        this.finishAffinity()
                    }
                    App.exitApp()
                }
                // Back is consumed in both branches, so the default back behaviour never runs.
                return true
            }
            else -> {
                return super.onKeyDown(keyCode, event)
            }
        }
    }

    private fun showNotification(resp: MessageResp?) {
        if (resp == null) return
        LogUtils.log("MainActivity", "showNotification,content:" + resp.content)
        val flag: Boolean //判断是否有通知权限
        // If notifications are disabled, a dialog offers to open the settings, but the
        // notification is still built and posted below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            flag = NotificationUtil.isNotificationEnabled(App.getApp())
            if (!flag) {
                alert("为了提高服务质量，请您打开应用的通知管理权限,享受贴心服务", "温馨提示") {
                    positiveButton("确认") {
                        openSystemSettings()
                    }
                }.show()
            }

        }

        val rview: RemoteViews = RemoteViews(packageName,
                R.layout.item_push_notification)
        rview.setImageViewResource(R.id.imageNo, R.mipmap.ic_launcher)
        rview.setTextViewText(R.id.titleNo, getString(R.string.app_name))
        rview.setTextViewText(R.id.textNo, resp.content)

        // setDefaults(-1) turns on all default sound, vibration and lights. The channel id
        // "default" matches the channel that createNotificationChannel registers.
        val builder = NotificationCompat.Builder(this, "default")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true)
                .setDefaults(-1)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setContentText(resp.content)
                .setContentTitle(getString(R.string.app_name))
                .setDefaults(-1)
                .setPriority(Notification.PRIORITY_HIGH)
                .setTicker(resp.content)
        // The custom RemoteViews layout is only attached on API 23 and above; older versions show
        // the standard title and text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            builder.setContent(rview)//自定义通知布局
        }
        val managerCompat = NotificationManagerCompat.from(this)
        val notification = builder.build()
        // The channel is registered before notify so that API 26 and above have it when the
        // notification posts. Creating a channel again with the same id does not add a duplicate.
        createNotificationChannel()
        LogUtils.log("MainActivity", "messageId:$notificationId")
        managerCompat.notify(notificationId++, notification)
    }


    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // IMPORTANCE_HIGH plays the same role on API 26 and above that PRIORITY_HIGH on the
        // builder plays on older versions.
        val channel = NotificationChannel("default", "default", NotificationManager.IMPORTANCE_HIGH)
        channel.enableLights(true)
        notificationManager.createNotificationChannel(channel)

    }


    private fun openSystemSettings() {

        // BASE is the lowest API level, so this branch is always the one taken, and it opens the
        // general settings screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.BASE) {
            val intent = Intent(Settings.ACTION_SETTINGS)
            startActivity(intent)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val intent = Intent(Settings.ACTION_SETTINGS)
            startActivity(intent)
        }
    }

    override fun onDestroy() {
        // Unbinds the same connection object that startUdpService bound in initViews.
        unbindService(udpServiceConnection)
        super.onDestroy()
    }


    override fun showToast(msg: String?) {
        // Null messages are ignored, so no toast is shown for them.
        if (msg != null) {
            val toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
            toast.show()
        }
    }


    companion object
}
