/*
 * Turns the view's requests for terminal activities, the user's own terminals and terminal types
 * into TerminalService calls, and hands each result or error back to the view. Each query
 * registers start, success and error listeners on its service call. Activity queries always show a
 * loading indicator, own-terminal queries show one only when showProgress is set, and type queries
 * never show one.
 */
package com.talnevel.dgj.ui.business.home.statistical

import com.talnevel.dgj.core.base.BasePresenter
import com.talnevel.dgj.entity.common.CommonOrgIdReq
import com.talnevel.dgj.entity.common.CommonResponse
import com.talnevel.dgj.entity.response.MyTerminalsResponse
import com.talnevel.dgj.entity.request.MyTerminalsRequest
import com.talnevel.dgj.entity.request.TerminalActivitiesRequest
import com.talnevel.dgj.service.api.TerminalService
import com.talnevel.dgj.service.api.TerminalServiceImpl
import com.talnevel.dgj.ui.base.UenBaseActivity

class TerminalStatisticalPresenter(view: TerminalStatisticalContract.TerminalStatisticalView, activity: UenBaseActivity)
    : BasePresenter<TerminalStatisticalContract.TerminalStatisticalView, UenBaseActivity>(view, activity),
        TerminalStatisticalContract.TerminalStatisticalPresenter {

    /**
     * Created on first use with the activity passed to the constructor.
     */
    private val terminalModel: TerminalService by lazy { TerminalServiceImpl(activity) }

    override fun queryActivities(request: TerminalActivitiesRequest) {
        terminalModel.getTerminalActivities(request) {
            it.setStartListener {
                view?.showLoading()
            }
            it.setSuccessListener {
                view?.hideLoading()
                // The result list is cast to ArrayList before it reaches the view.
                view?.showActivities(it.result as ArrayList)
            }
            it.setErrorListener {
                view?.hideLoading()
                view?.showToast(it?.toString())
            }
        }
    }

    override fun queryMyTerminals(request: MyTerminalsRequest, pageNum: Int, pageSize: Int, showProgress: Boolean) {
        terminalModel.getMyTerminals(request, pageNum, pageSize) {
            it.setStartListener {
                if (showProgress) view.showLoading()
            }
            it.setSuccessListener { resp ->
                if (showProgress) view.hideLoading()
                // The requested pageNum is passed back with the response, which is cast to a
                // response of an ArrayList.
                view.showMyTerminals(resp as CommonResponse<ArrayList<MyTerminalsResponse>>, pageNum)
            }
            it.setErrorListener { exception ->
                if (showProgress) view.hideLoading()
                if (exception != null) view.showToast(exception.toString())
                // On failure the view still gets showTerminalCount with the requested page number,
                // after any toast.
                view?.showTerminalCount(pageNum)
            }
        }
    }

    override fun queryTerminalTypes(request: CommonOrgIdReq) {
        terminalModel.getTerminalTypes(request) {
            it.setStartListener {

            }
            it.setSuccessListener {
                view?.showTerminalTypes(it.result as ArrayList)
            }
            it.setErrorListener {
                // Errors only produce a toast, since no loading state was started here.
                view?.showToast(it?.toString())
            }
        }
    }
}
