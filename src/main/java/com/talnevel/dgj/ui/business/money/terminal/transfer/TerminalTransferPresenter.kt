/*
 * Loads terminal data for the transfer screen from TerminalService and passes the results to the
 * view. Each load method starts a service call and registers start, success and error listeners on
 * the request handle. The success listener casts the result to the expected list type before
 * handing it to the view. The error listener shows the error text as a toast. Every view call uses
 * `view?`, so it is skipped when no view is attached.
 */
package com.talnevel.dgj.ui.business.money.terminal.transfer

import com.talnevel.dgj.core.base.BasePresenter
import com.talnevel.dgj.entity.common.CommonOrgIdReq
import com.talnevel.dgj.entity.common.CommonResponse
import com.talnevel.dgj.entity.response.TerminalsInOrgResponse
import com.talnevel.dgj.entity.request.TerminalActivitiesRequest
import com.talnevel.dgj.entity.request.TerminalsInOrgRequest
import com.talnevel.dgj.entity.response.TerminalActivitiesResponse
import com.talnevel.dgj.entity.response.TerminalType
import com.talnevel.dgj.service.api.TerminalService
import com.talnevel.dgj.service.api.TerminalServiceImpl
import com.talnevel.dgj.ui.base.UenBaseActivity

class TerminalTransferPresenter(view: TerminalTransferContract.View2, activity: UenBaseActivity) : BasePresenter<TerminalTransferContract.View2, UenBaseActivity>(view, activity), TerminalTransferContract.Presenter {

    /**
     * The service is built on the first load call, not when the presenter is created, and it
     * receives the hosting activity.
     */
    private val terminalModel: TerminalService by lazy { TerminalServiceImpl(activity) }

    override fun loadTerminalsInOrg(request: TerminalsInOrgRequest, page: Int, pageSize: Int, showProgress: Boolean) {
        terminalModel.getTerminalsInOrg(request,page,pageSize) {
            it.setStartListener {
                // The loading indicator is shown only when showProgress is true, and both later
                // listeners check the same flag, so every show is matched by a hide.
                if (showProgress)
                    view?.showLoading()
            }

            it.setSuccessListener {
                if (showProgress)
                    view?.hideLoading()
                view?.showTerminalsInOrg(it as CommonResponse<ArrayList<TerminalsInOrgResponse>>,page)
            }

            it.setErrorListener {
                if (showProgress)
                    view?.hideLoading()
                // On failure the requested page number is still passed to the view, before the
                // error text is shown.
                view?.showPageIndex(page)
                view?.showToast(it?.toString())
            }
        }
    }

    override fun loadTerminalActivities(request: TerminalActivitiesRequest) {
        terminalModel.getTerminalActivities(request) {
            // Unlike the paged load, this call always shows and hides the loading indicator.
            it.setStartListener { view?.showLoading() }
            it.setSuccessListener {
                view?.hideLoading()
                view?.showTerminalActivities(it.result as ArrayList<TerminalActivitiesResponse>)
            }
            it.setErrorListener { view?.hideLoading()
                view?.showToast(it?.toString())}
        }
    }

    override fun loadOrg(request: CommonOrgIdReq) {
        terminalModel.getTerminalTypes(request) {
            // No loading indicator is shown for terminal types, so the start listener does
            // nothing.
            it.setStartListener { }
            it.setSuccessListener {
                view?.showTerminalTypes(it.result as ArrayList<TerminalType>)
            }
            it.setErrorListener {  view?.showToast(it?.toString())}
        }
    }
}
