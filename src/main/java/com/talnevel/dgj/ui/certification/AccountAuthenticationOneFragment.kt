/*
 * Step one of the account certification flow: the user picks an account type from a radio group,
 * and the step counter text changes to match. The Next button sends the chosen type code in a
 * Bundle to the host's CertificationCallback with result code 2. onAttach takes the host as the
 * callback before any view exists. onCreateViewLazy must set the content view before the views are
 * looked up and given listeners.
 */
package com.talnevel.dgj.ui.certification

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import com.talnevel.dgj.R
import com.talnevel.dgj.ui.base.UenBaseFragment

/**
 * 填写商户信息第一步
 * */
class AccountAuthenticationOneFragment: UenBaseFragment(), View.OnClickListener {
    private lateinit var accountTypeGroup: RadioGroup
    private lateinit var nextButton: Button
    private lateinit var stepsText: TextView
    /**
     * Holds the empty string until a radio button is checked; onClick never sends that empty
     * value, because it tests the checked id first.
     */
    private var accountType = ""
    private var listener: CertificationCallback? = null

    companion object Factory {
        fun newInstance(): AccountAuthenticationOneFragment {
            return AccountAuthenticationOneFragment()
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateViewLazy(savedInstanceState: Bundle?) {
        super.onCreateViewLazy(savedInstanceState)

        // Must come before initViews, because findViewById reads from contentView.
        setContentView(LayoutInflater.from(activity).inflate(R.layout.fragment_account_authentication_one, null))

        initViews()
        setListeners()
    }

    private fun initViews() {
        accountTypeGroup = contentView.findViewById<View>(R.id.rgCertification) as RadioGroup
        nextButton = contentView.findViewById<View>(R.id.btnNextStep) as Button
        stepsText = contentView.findViewById<View>(R.id.tvSteps) as TextView
    }

    private fun setListeners() {
        // accountType：01-个人账号 02-企业账号

        accountTypeGroup.setOnCheckedChangeListener { _, checkId ->
            when(checkId) {
                // The enterprise path counts four steps in total and the personal path three, so
                // the step text differs per choice.
                R.id.rbEnterprise -> {
                    stepsText.text = "第1步，共4步"
                    accountType = "02"
                }
                R.id.rbPersonal -> {
                    stepsText.text = "第1步，共3步"
                    accountType = "01"
                }
            }
        }

        nextButton.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v) {
            nextButton -> {
                if (accountTypeGroup.checkedRadioButtonId != R.id.rbPersonal
                        && accountTypeGroup.checkedRadioButtonId != R.id.rbEnterprise) {
                    Toast.makeText(activity, "请选择开户类型", Toast.LENGTH_SHORT).show()
                } else {
                    val bundle = Bundle()
                    bundle.putString("账号类型", accountType)
                    // Result code 2 asks the host to move to the next page; if listener is null,
                    // the click does nothing.
                    listener?.onResult(2, bundle)
                }
            }
        }
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)

        // A host that does not implement CertificationCallback fails immediately here; a null
        // context throws at the !! instead.
        if (context is CertificationCallback) {
            listener = context
        } else {
            throw RuntimeException(context!!.toString() + " must implement " + "OnCertificationPageListener")
        }
    }
}
