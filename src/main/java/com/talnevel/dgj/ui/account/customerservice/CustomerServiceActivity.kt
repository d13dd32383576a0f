/*
 * A customer-service menu with two image entries, each stretched to the screen width. Tapping the
 * online image opens CustomerOnLineServiceActivity, and tapping the hotline image shows a
 * CustomerServiceDialog. On Android 6.0 and later, status-bar tint is disabled before the base
 * activity is created. Light status-bar mode is turned off afterwards.
 */
package com.talnevel.dgj.ui.account.customerservice

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.talnevel.dgj.R
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.dgj.widget.CustomerServiceDialog
import kotlinx.android.synthetic.main.account_activity_customer_service.*
import org.jetbrains.anko.startActivity

class CustomerServiceActivity : UenBaseActivity(), View.OnClickListener {

    private var onlineServiceView: ImageView? = null
    private var hotlineServiceView: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // android 6.0及其以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setStatusBarTintEnabled(false)
        }
        super.onCreate(savedInstanceState)
        setStatusBarLightMode(false)
    }

    override fun getLayoutId(): Int = R.layout.account_activity_customer_service

    /**
     * The title is set here rather than in initViews. This relies on the synthetic tvCenter view
     * already being available.
     */
    override fun readIntentExtras() {
        tvCenter.text = "我的客服"
    }

    override fun initViews() {
        onlineServiceView = findViewById<View>(R.id.ivOnlineService) as ImageView
        hotlineServiceView = findViewById<View>(R.id.ivHotLineService) as ImageView

        //Get the screen width
        val wm = windowManager
        val defaultDisplay = wm.defaultDisplay
        // This is the default display's width in pixels, read through the older Display.width
        // accessor.
        val width = defaultDisplay.width

        // The image width is set to the screen width and its height wraps its content. Max height
        // is capped at five times the width, so a 1080-pixel-wide screen allows up to 5400 pixels.
        onlineServiceView?.let {
            val onlineLayoutParams = it.layoutParams
            onlineLayoutParams.width = width
            onlineLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.layoutParams = onlineLayoutParams
            it.maxWidth = width
            it.maxHeight = 5 * width
        }
        hotlineServiceView?.let {
            val hotlineLayoutParams = it.layoutParams
            hotlineLayoutParams.width = width
            hotlineLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.layoutParams = hotlineLayoutParams
            it.maxWidth = width
            it.maxHeight = 5 * width
        }
    }


    override fun initData() {
        onlineServiceView?.setOnClickListener(this)
        hotlineServiceView?.setOnClickListener(this)
    }

    /**
     * Views are matched against the two stored image references, and any other view is ignored.
     */
    override fun onClick(v: View?) {
        when (v) {
            onlineServiceView -> {
                startActivity<CustomerOnLineServiceActivity>()
            }
            hotlineServiceView -> {
                CustomerServiceDialog.create().show(supportFragmentManager, "hotline")
            }
            else -> {
            }
        }
    }
}
