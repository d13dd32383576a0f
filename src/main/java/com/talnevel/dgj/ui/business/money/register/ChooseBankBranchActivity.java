/*
 * Lets the user pick a bank branch and returns its name and code to the calling activity.
 * Province, city and county names plus a parent bank code arrive as intent extras, and the city
 * and county names lose a trailing 市, 县 or 区. Branches are requested for the narrowest area first.
 * Each empty answer widens the query through retryStage until the province has been tried. The
 * loaded list is filtered by substring as the user types, and tapping a row sets RESULT_OK with
 * the chosen branch and finishes.
 */
package com.talnevel.dgj.ui.business.money.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.request.BankBranchRequest;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.dgj.util.common.CollectionUtil;
import com.talnevel.dgj.util.common.ToastUtil;
import com.talnevel.dgj.adapter.SortAdapter;
import com.talnevel.dgj.widget.sortList.BankBranchComparator;
import com.talnevel.dgj.widget.sortList.BankBranchSortModel;
import com.talnevel.dgj.widget.sortList.ClearEditText;
import com.talnevel.dgj.widget.sortList.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 功能描述：选择开户支行
 */
public class ChooseBankBranchActivity extends UenBaseActivity implements BankBranchContract.BankBranchView {

    ClearEditText filterEdit;///< 搜索编辑框
    ListView branchListView;
    SideBar sideBar;
    TextView dialogText;
    TextView title;

    /**
     * Full list from the last non-empty response. Filtering builds a separate list from it, except
     * for an empty filter, which sorts and shows this list itself.
     */
    private List<BankBranchSortModel> branches = null; ///< 支行列表

    /**
     * Stays null until the first non-empty response, so typing in the filter box before then
     * changes nothing.
     */
    private SortAdapter branchAdapter = null;

    private BankBranchComparator branchComparator = null;

    private String provinceName = ""; ///< 省份
    private String cityName = ""; ///< 城市名字
    private String countyName = ""; ///< 县城名字
    private String parentBankCode = ""; ///< 父银行编码
    private BankBranchContract.BankBranchPresenter presenter = null;
    private int retryStage = 0; ///< 重试阶段 -- 因为县级 -> 城市 -> 省级

    @Override
    protected int getLayoutId() {
        return R.layout.money_activity_merchant_register_bank_branch;
    }


    @Override
    public void readIntentExtras() {
        // With no extras, all four names keep their empty defaults; getString returns null for a
        // missing key, and TextUtils.isEmpty treats that as empty.
        if (getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            provinceName = extras.getString("province_name");
            cityName = extras.getString("city_name");
            countyName = extras.getString("county_name");
            parentBankCode = extras.getString("parent_bank_code");

            com.base.log.LogUtils.debug("ChooseBankBranchActivity", "before: cityName:" + cityName
                    + " countyName:" + countyName
                    + " parentBankCode:" + parentBankCode);
            // 去掉市、县、区后缀
            if (!TextUtils.isEmpty(countyName)
                    && ("市".equals(countyName.substring(countyName.length() - 1))
                    || "县".equals(countyName.substring(countyName.length() - 1))
                    || "区".equals(countyName.substring(countyName.length() - 1)))) {
                // Drops the last character only when it is 市, 县 or 区, so 朝阳区 becomes 朝阳; the
                // isEmpty check keeps substring from failing on an empty name.
                countyName = countyName.substring(0, countyName.length() - 1);
            }
            if (!TextUtils.isEmpty(cityName)
                    && ("市".equals(cityName.substring(cityName.length() - 1))
                    || "县".equals(cityName.substring(cityName.length() - 1))
                    || "区".equals(cityName.substring(cityName.length() - 1)))) {
                // Applies the same suffix rule to the city; the province name is left as it
                // arrived.
                cityName = cityName.substring(0, cityName.length() - 1);
            }
            com.base.log.LogUtils.debug("ChooseBankBranchActivity", "after: cityName:" + cityName
                    + " countyName:" + countyName
                    + " parentBankCode:" + parentBankCode);
        }
    }

    @Override
    public void initViews() {
        filterEdit = findViewById(R.id.bind_choice_filter_edit);
        branchListView = findViewById(R.id.bind_choice_country_lvcountry);
        sideBar = findViewById(R.id.bind_choice_sidrbar);
        dialogText = findViewById(R.id.bind_choice_dialog);
        title = findViewById(R.id.tvCenter);
        title.setText("选择支行");

        branchComparator = new BankBranchComparator();

        // 侧边栏的字母提示框
        sideBar.setTextView(dialogText);

        // ListView 的点击监听事件
        branchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 将选中的支行名称和编码返回
                String provinceName = ((BankBranchSortModel) branchAdapter.getItem(position)).getName();
                // Both values come from the adapter's item at the tapped position and are returned
                // under the keys branchname and branchcode.
                String provinceCode = ((BankBranchSortModel) branchAdapter.getItem(position)).getCode();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("branchname", provinceName);
                bundle.putString("branchcode", provinceCode);
                intent.putExtras(bundle);
                // RESULT_OK plus finish hands the choice back to the activity that started this
                // one for a result.
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        // 搜索框文字的变化监听事件
        filterEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Filtering runs on every edit, including when the text becomes empty, which
                // restores the full list.
                filterBranches(s.toString());
            }
        });

        // The presenter must exist before loadBankBranches, which calls it; this first request
        // runs at retryStage 0.
        presenter = new BankBranchPresenter(this, this);
        loadBankBranches();
    }

    @Override
    public void initData() {
    }

    @Override
    public void showLoading() {
        showLoadingDialog("");
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void showBankBranches(ArrayList<BankBranchSortModel> branches) {
        // A non-empty list is shown in the order it was received; sorting by branchComparator
        // happens only when filterBranches runs.
        if (branches != null && branches.size() != 0) {
            this.branches = branches;
            branchAdapter = new SortAdapter(this, this.branches);
            branchListView.setAdapter(branchAdapter);
            branchAdapter.notifyDataSetChanged();
        } else {
            // A null or empty list means no branches for this area, so the query moves one level
            // wider and runs again. After the province stage this reaches 3, where
            // loadBankBranches builds no request and shows the toast, which ends the retries.
            retryStage++;
            loadBankBranches();
        }
    }

    /**
     * 加载支行，无数据时依次按县、市、省查询
     */
    private void loadBankBranches() {
        BankBranchRequest bankBranchRequest = null;
        // The starting stage queries the county if present, else the city, else the province.
        // retryStage is moved forward so that a later empty answer widens from the level actually
        // queried.
        if(retryStage == 0) { // 选择的县
            if(TextUtils.isEmpty(countyName)) {
                if(TextUtils.isEmpty(cityName)) {
                    // For example, with county and city both empty, the province is queried at
                    // stage 2, and an empty answer then goes straight to 3.
                    retryStage = 2;
                    bankBranchRequest = new BankBranchRequest(parentBankCode, provinceName);
                } else {
                    retryStage = 1;
                    bankBranchRequest = new BankBranchRequest(parentBankCode, cityName);
                }

            } else {
                bankBranchRequest = new BankBranchRequest(parentBankCode, countyName);
            }
        } else if(retryStage == 1) { // 选择的市
            // Reached after an empty county answer; an empty city name skips straight to the
            // province.
            if(TextUtils.isEmpty(cityName)) {
                retryStage = 2;
                bankBranchRequest = new BankBranchRequest(parentBankCode, provinceName);
            } else {
                retryStage = 1;
                bankBranchRequest = new BankBranchRequest(parentBankCode, cityName);
            }
        } else if(retryStage == 2) { // 选择的省份
            bankBranchRequest = new BankBranchRequest(parentBankCode, provinceName);
        }

        // Only stage 3 or higher leaves this null, meaning county, city and province have all come
        // back empty or were skipped.
        if(bankBranchRequest == null) {
            ToastUtil.showToast("暂无支行信息");
            return;
        }
        presenter.requestBankBranches(bankBranchRequest);
    }

    /**
     * 功能描述：通过输入框的内容过滤支行数据
     *
     * @note 为空，则恢复原来的数据
     * @param filterStr 过滤的关键字
     */
    private void filterBranches(String filterStr) {
        List<BankBranchSortModel> filterDateList = new ArrayList<>();
        // An empty filter reuses the full list itself, so the sort below reorders branches in
        // place.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = branches;
        } else {
            try {
                filterDateList.clear();
                if (branches != null) {
                    // Matches by substring on the name, case-sensitive as String.contains is;
                    // entries with blank names never match.
                    for (BankBranchSortModel provinceSortModel : branches) {
                        String name = provinceSortModel.getName();
                        if(TextUtils.isEmpty(name)) {
                            continue;
                        }
                        if (name.contains(filterStr)) {
                            filterDateList.add(provinceSortModel);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 排序后刷新列表
        if (!CollectionUtil.isEmpty(filterDateList)) {
            Collections.sort(filterDateList, branchComparator);
        }
        if (branchAdapter != null) {
            branchAdapter.updateList(filterDateList);
        }
    }
}
