/*
 * Loads the bank branches for a request and hands the view a list sorted by pinyin.
 * requestBankBranches first asks for one item to learn the total, then repeats the request with
 * the total as the page size. showBankBranches builds and sorts the index models off the UI thread
 * and delivers them back on it. The page size is kept between calls, so later requests reuse the
 * last total.
 */
package com.talnevel.dgj.ui.business.money.register

import com.talnevel.dgj.core.base.BasePresenter
import com.talnevel.dgj.entity.common.RequestPage
import com.talnevel.dgj.entity.request.BankBranchRequest
import com.talnevel.dgj.entity.response.BankBranchResponse
import com.talnevel.dgj.service.api.BankService
import com.talnevel.dgj.widget.sortList.BankBranchComparator
import com.talnevel.dgj.widget.sortList.BankBranchSortModel
import com.talnevel.dgj.widget.sortList.CharacterParser
import java.util.Collections
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class BankBranchPresenter(view: BankBranchContract.BankBranchView, activity: ChooseBankBranchActivity) : BasePresenter<BankBranchContract.BankBranchView, ChooseBankBranchActivity>(view, activity), BankBranchContract.BankBranchPresenter {

    private val bankModel by lazy { BankService(activity) }
    private val commonModel by lazy { BankService(activity) }

    // 支行列表按照拼音排序器
    private val pinyinComparator: BankBranchComparator by lazy { BankBranchComparator() }

    // 拼音转换器
    private val characterParser: CharacterParser by lazy { CharacterParser.getInstance() }

    // 请求的每页条数，首次请求后改为总条数以便一次取回全部支行
    private var currentPage: Int = 1

    /**
     * Worked example: with currentPage at 1 and 37 matching branches, the first reply has
     * totalElements 37, so currentPage becomes 37 and the request repeats. The second reply then
     * matches the page size and the list is shown.
     */
    override fun requestBankBranches(request: BankBranchRequest) {
        commonModel.queryBankBranchList(request, RequestPage(0, currentPage)) {
            it.setStartListener {
                view?.showLoading()
            }

            it.setSuccessListener {
                view?.hideLoading()

                // A total equal to the page size means this reply already holds every branch. With
                // only one branch, this holds on the first reply.
                if (currentPage == it.page?.totalElements) {
                    showBankBranches(it.result)
                } else {
                    // Zero matches shows the empty state instead of requesting again.
                    if (it.page?.totalElements == 0) {
                        showBankBranches(null)
                    } else {
                        currentPage = it.page?.totalElements ?: 0
                        requestBankBranches(request)
                    }
                }
            }

            it.setErrorListener {
                view?.hideLoading()
                view?.showToast(it.toString())
            }
        }
    }

    fun showBankBranches(list: List<BankBranchResponse>?) {
        // Null and empty lists both reach the view as null.
        if (list.isNullOrEmpty()) {
            view?.showBankBranches(null)
        } else {
            // Name conversion and sorting run on a background thread; only the view update returns
            // to the UI thread.
            doAsync {

                val sortModels = buildSortModels(list, characterParser)

                Collections.sort(sortModels, pinyinComparator)

                uiThread {
                    view?.showBankBranches(sortModels)
                }
            }
        }
    }

    private fun buildSortModels(list: List<BankBranchResponse>, characterParser: CharacterParser): ArrayList<BankBranchSortModel> {
        val sortModelArrayList = ArrayList<BankBranchSortModel>()
        for (i in list.indices) {
            val banks = list[i]
            // 根据中文支行名称获得助记码
            val sortModel = BankBranchSortModel()
            val bankName = banks.bankName
            sortModel.name = bankName
            sortModel.code = banks.bankNo
            val pinyin = characterParser.getSelling(bankName)
            // Only the first character of the converted name decides the index letter, so
            // "zhongguo" gives "Z".
            val sortString = pinyin.take(1)
            // 拼音首字母为A-Z时作为索引字母，否则归入#
            if (sortString.toUpperCase().matches("[A-Z]".toRegex())) {
                sortModel.sortLetters = sortString.toUpperCase()
            } else {
                sortModel.sortLetters = "#"
            }
            sortModelArrayList.add(sortModel)
        }
        return sortModelArrayList
    }
}
