package com.talnevel.dgj.ui.business.home.statistical

import com.talnevel.dgj.core.base.BasePresenter
import com.talnevel.dgj.entity.common.CommonOrgIdReq
import com.talnevel.dgj.entity.request.MyTerminalsRequest
import com.talnevel.dgj.entity.request.TerminalActivitiesRequest
import com.talnevel.dgj.service.api.TerminalService
import com.talnevel.dgj.service.api.TerminalServiceImpl
import com.talnevel.dgj.ui.base.UenBaseActivity

class TerminalStatisticalPresenter(view: TerminalStatisticalContract.TerminalStatisticalView, activity: UenBaseActivity)
    : BasePresenter<TerminalStatisticalContract.TerminalStatisticalView, UenBaseActivity>(view, activity),
        TerminalStatisticalContract.TerminalStatisticalPresenter {

    private val terminalModel: TerminalService by lazy { TerminalServiceImpl(activity) }

    override fun queryActivities(request: TerminalActivitiesRequest) {
        terminalModel.getTerminalActivities(request) {
            setExceptionListener {
                view?.showLoading()
            }
            onSuccess {
                view?.dismissLoading()
                // The result is cast to ArrayList before being passed to the view.
                view?.showActivities(it.result as ArrayList)
            }
            setErrorListener {
                view?.dismissLoading()
                view?.showToast(it?.toString())
            }
        }
    }

    override fun queryMyTerminals(request: MyTerminalsRequest, pageNum: Int, pageSize: Int, showProgress: Boolean) {
        terminalModel.getMyTerminals(request, pageNum, pageSize) {
            setExceptionListener {
                if (showProgress) view.showLoading()
            }
            onSuccess { resp ->
                if (showProgress) view.dismissLoading()
                // pageNum is passed through so the view can tell a first page from a further page.
                view.showMyTerminals(resp, pageNum)
            }
            setErrorListener { exception ->
                if (showProgress) view.dismissLoading()
                if (exception != null) view.showToast(exception.toString())
                // On failure the view still gets pageNum.
                view?.showTerminalCount(pageNum)
            }
        }
    }

    /**
     * No loading indicator for this query; failures only toast.
     */
    override fun queryTerminalTypes(request: CommonOrgIdReq) {
        terminalModel.getTerminalTypes(request) {
            setExceptionListener {

            }
            onSuccess {
                view?.showTerminalTypes(it.result as ArrayList)
            }
            setErrorListener {
                view?.showToast(it?.toString())
            }
        }
    }
}
