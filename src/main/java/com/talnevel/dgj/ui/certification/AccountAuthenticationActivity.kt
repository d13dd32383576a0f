/*
 * Hosts a four-step account certification flow and shows one step fragment at a time in
 * flCertificationContent. The starting step and its arguments come from the intent extras
 * "currentFragment" and "bundle", and initViews shows that step. Each step then calls onResult
 * through CertificationCallback to replace itself with the next step and that step's data. Every
 * step is added to the back stack, so Back returns to earlier steps. onComplete posts an EventBus
 * event, shows a toast and closes the activity.
 */
package com.talnevel.dgj.ui.certification

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentTransaction
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.talnevel.dgj.R
import com.talnevel.dgj.constant.EventCode
import com.talnevel.dgj.entity.eventbus.CommonEvent
import com.talnevel.dgj.ui.base.UenBaseActivity
import kotlinx.android.synthetic.main.activity_account_authentication.*
import org.greenrobot.eventbus.EventBus

class AccountAuthenticationActivity : UenBaseActivity(), CertificationCallback {

    companion object

    /**
     * Step number from 1 to 4; it defaults to 1 when the intent carries no such extra.
     */
    private var currentFragment: Int = 1
    private var bundle: Bundle? = null
    private var inputMethodManager: InputMethodManager? = null
    private var fragmentManager: FragmentManager? = null
    private var fragmentTransaction: FragmentTransaction? = null

    override fun readIntentExtras() {
        intent?.let {
            currentFragment = it.getIntExtra("currentFragment", 1)
            bundle = it.getBundleExtra("bundle")
        }
    }

    override fun initData() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_account_authentication
    }

    override fun initViews() {
        tvCenter.text = "账号认证"
        inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        fragmentManager = supportFragmentManager
        showFragment(currentFragment, bundle)
    }

    override fun back(view: View) {
        onBackPressed()
    }

    /**
     * Any number outside 1–4 matches no branch, leaves newFragment null and shows nothing.
     */
    private fun showFragment(i: Int, bundle: Bundle?) {
        var newFragment: Fragment? = null
        when (i) {
            1 -> {
                newFragment = AccountAuthenticationOneFragment.newInstance()
            }
            2 -> {
                newFragment = AccountAuthenticationTwoFragment.newInstance()
            }
            3 -> {
                newFragment = AccountAuthenticationThreeFragment.newInstance()
            }
            4 -> {
                newFragment = AccountAuthenticationFourFragment.createFragment()
            }
        }
        if (newFragment != null) {
            commitFragment(newFragment, bundle)
        }
    }

    /**
     * A null bundle leaves the fragment's arguments as its factory set them.
     */
    private fun commitFragment(fragment: Fragment, bundle: Bundle?) {
        fragmentTransaction = fragmentManager?.beginTransaction()
        bundle?.let {
            fragment.arguments = it
        }
        fragmentTransaction?.replace(R.id.flCertificationContent, fragment)
        fragmentTransaction?.addToBackStack(null)
        fragmentTransaction?.commit()
    }

    /**
     * Hides the soft keyboard, then pops a step if more than one is stacked. With exactly one
     * entry, popping would leave the container empty, so the activity finishes instead. A null
     * count, when no fragment manager is set yet, falls back to the default behaviour.
     */
    override fun onBackPressed() {
        if (inputMethodManager != null) {
            inputMethodManager?.hideSoftInputFromWindow(rlTopBar.windowToken, 0)
        }
        val backStackEntryCount = fragmentManager?.getBackStackEntryCount()
        if (backStackEntryCount == null || backStackEntryCount != 1) {
            super.onBackPressed()
        } else {
            finish()
        }
    }

    override fun onResult(step: Int, data: Bundle?) {
        currentFragment = step
        showFragment(step, data)
    }

    override fun onComplete() {
        EventBus.getDefault().post(CommonEvent(EventCode.CODE_QUERY_PERSONAL_INFORMATION))
        val toast = Toast.makeText(application, "认证完成", Toast.LENGTH_SHORT)
        toast.show()
        finish()
    }
}
