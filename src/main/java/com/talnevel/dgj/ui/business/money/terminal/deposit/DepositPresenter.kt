/*
 * Presenter that sends each terminal and deposit request from the view to a lazily created
 * TerminalService and routes the callbacks back to the view. Every method follows the same
 * pattern: it registers start, success and error listeners on the service call. The start listener
 * usually shows loading, the success listener casts the result for the view, and the error
 * listener shows a toast. All view calls use view?., so a callback does nothing when view is null.
 */
package com.talnevel.dgj.ui.business.money.terminal.deposit

import com.talnevel.dgj.core.base.BasePresenter
import com.talnevel.dgj.entity.common.CommonOrgIdReq
import com.talnevel.dgj.entity.common.CommonResponse
import com.talnevel.dgj.entity.response.ModifyTerminalsActivityResponse
import com.talnevel.dgj.entity.request.ChangeActivityRequest
import com.talnevel.dgj.entity.request.GetActivityByDevNoRequest
import com.talnevel.dgj.entity.request.GetActivityDevListRequest
import com.talnevel.dgj.entity.request.TerminalActivitiesRequest
import com.talnevel.dgj.entity.response.ModifyTerminalsAllResponse
import com.talnevel.dgj.entity.response.TerminalActivitiesResponse
import com.talnevel.dgj.entity.response.TerminalType
import com.talnevel.dgj.service.api.TerminalService
import com.talnevel.dgj.service.api.TerminalServiceImpl
import com.talnevel.dgj.ui.base.UenBaseActivity

/**
 * Loads terminal activities and changes the deposit of terminals.
 */
class DepositPresenter(view: DepositContract.DepositView, activity: UenBaseActivity) : BasePresenter<DepositContract.DepositView, UenBaseActivity>(view, activity), DepositContract.DepositPresenter {

    /**
     * Built on first use from the activity given to the constructor.
     */
    private val terminalModel: TerminalService by lazy {
        TerminalServiceImpl(activity)
    }


    override fun getTerminalActivities(request: TerminalActivitiesRequest) {
        terminalModel.getTerminalActivities(request) {
            it.setStartListener {
                view?.showLoading()
            }
            it.setSuccessListener {
                view?.hideLoading()
                // The cast checks only that the result is an ArrayList at runtime. The element
                // type is unchecked, so a wrongly typed element fails later inside the view.
                view?.showActivities(it.result as ArrayList<TerminalActivitiesResponse>)
            }
            it.setErrorListener {
                view?.hideLoading()
                view?.showToast(it?.toString())
            }
        }
    }


    override fun getActivityByDevNo(request: GetActivityByDevNoRequest) {
        terminalModel.getActivityByDevNo(request) {
            it.setStartListener {
                view?.showLoading()
            }
            it.setSuccessListener {
                view?.hideLoading()
                view?.showTerminals(it.result as ArrayList<ModifyTerminalsAllResponse>)
            }
            it.setErrorListener {
                view?.hideLoading()
                view?.showToast(it?.toString())
            }
        }
    }

    override fun fetchOrgId(request: CommonOrgIdReq) {
        terminalModel.getTerminalTypes(request) {
            // The start listener is empty, so fetching terminal types never shows the loading
            // indicator and neither outcome hides it.
            it.setStartListener {
            }
            it.setSuccessListener {
                view?.showTerminalTypes(it.result as ArrayList<TerminalType>)
            }
            it.setErrorListener {
                view?.showToast(it?.toString())
            }
        }
    }

    /**
     * withLoading gates both showing and hiding the indicator, so a call with false never leaves a
     * loader open.
     */
    override fun getActivityDevList(request: GetActivityDevListRequest, index: Int, pageSize: Int, withLoading: Boolean) {
        terminalModel.getActivityDevList(request, index, pageSize) {
            it.setStartListener {
                if (withLoading) view?.showLoading()
            }
            it.setSuccessListener {
                if (withLoading) view?.hideLoading()
                // Passes the whole response, not just its result, plus the unchanged index so the
                // view can place the page it asked for.
                view?.showActivityResult(it as CommonResponse<ArrayList<ModifyTerminalsActivityResponse>>, index)
            }
            it.setErrorListener {
                if (withLoading) view?.hideLoading()
                // The failed index still goes back to the view, so it can restore its selection
                // before the toast.
                view?.showSelectedIndex(index)
                view?.showToast(it?.toString())
            }
        }
    }

    override fun changeActivity(request: ChangeActivityRequest) {
        terminalModel.changeActivity(request) {
            it.setStartListener {
                view?.showLoading()
            }
            it.setSuccessListener {
                view?.hideLoading()
                // Both outcomes show fixed messages; the server's error text is not displayed for
                // this call.
                view?.showToast("修改押金成功")
            }
            it.setErrorListener {
                view?.hideLoading()
                view?.showToast("修改押金失败")
            }
        }
    }

}
