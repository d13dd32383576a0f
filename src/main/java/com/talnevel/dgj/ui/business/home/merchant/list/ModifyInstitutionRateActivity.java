/*
 * Shows one numeric entry per rate of an org's trade types and submits the edited values. Two
 * presenter queries start in initViews. One answer reaches showInstitutionsRate, which builds a
 * label and an entry per value and records them in rows. The other reaches showRateInterval, which
 * keeps the allowed minima and maxima. Both refresh the labels, so the labels come out complete in
 * either arrival order. submit checks every entry against its range, groups the values by trade
 * type and sends one request; showRateUpdated then closes with RESULT_OK.
 */
package com.talnevel.dgj.ui.business.home.merchant.list;

import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.common.CommonOrgIdReq;
import com.talnevel.dgj.entity.request.ModifyInstitutionsRateChild;
import com.talnevel.dgj.entity.request.ModifyInstitutionsRateRequest;
import com.talnevel.dgj.entity.response.InstitutionRateIntervalResponse;
import com.talnevel.dgj.entity.response.InstitutionRateMaxInfo;
import com.talnevel.dgj.entity.response.InstitutionRateMinInfo;
import com.talnevel.dgj.entity.response.InstitutionsRateInfo;
import com.talnevel.dgj.entity.response.InstitutionsRateResponse;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Edits the settlement rates of the org given by the "id" extra ("name" is shown), each within the
 * range the server allows; answers RESULT_OK once the change is saved.
 */
public final class ModifyInstitutionRateActivity extends UenBaseActivity implements ModifyRateContract.ModifyRateView {
    private String orgId;
    private String name;
    private ModifyRateContract.ModifyRateActions presenter;
    /**
     * Null until showRateInterval runs. Until then range returns null and the labels show no
     * bracket.
     */
    private InstitutionRateIntervalResponse interval;
    /** One entry per editable value: trade type, field (0 debit, 1 credit, 2 single cost), label, entry. */
    private final List<Object[]> rows = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_institution_rate;
    }

    @Override
    public void readIntentExtras() {
        String id = getIntent().getStringExtra("id");
        // A missing id becomes an empty string, so the requests never carry null.
        orgId = id == null ? "" : id;
        name = getIntent().getStringExtra("name");
    }

    @Override
    public void initViews() {
        ((TextView) findViewCached(R.id.tvCenter)).setText(R.string.modify_rate_title);
        ((TextView) findViewCached(R.id.tvRight)).setText(R.string.modify_rate_confirm);
        ((TextView) findViewCached(R.id.tvName)).setText(name);
        presenter = new ModifyInstitutionRatePresenterImpl(this, this);
        // queryRateInterval brings the current rates, queryRateDetails the allowed range
        presenter.queryRateInterval(new CommonOrgIdReq(orgId));
        presenter.queryRateDetails(new CommonOrgIdReq(orgId));
    }

    @Override
    public void initData() {
        findViewCached(R.id.tvRight).setOnClickListener(v -> submit());
    }

    @Override
    public void showInstitutionsRate(InstitutionsRateResponse response) {
        LinearLayout list = (LinearLayout) findViewCached(R.id.llRates);
        // Views and rows are cleared together, so each row still points at a live label and entry.
        list.removeAllViews();
        rows.clear();
        // With no rate list the screen stays empty, and submit then sends a request with no
        // children.
        if (response == null || response.getRateInfos() == null) return;
        for (InstitutionsRateInfo info : response.getRateInfos()) {
            // The trade type keys both the range lookup and the grouping in submit, so rows
            // without one are skipped.
            if (info.getTradeType() == null) continue;
            String[] values = {info.getDebitCardRate(), info.getCreditCardRate(), info.getSingleT0Cost()};
            for (int field = 0; field < 3; field++) {
                // Debit and credit rows always appear, even with a null value, which shows as
                // empty. The single cost row appears only when the server gives a value.
                if (field == 2 && values[2] == null) continue;
                TextView label = new TextView(this);
                EditText entry = new EditText(this);
                // Allows decimal numbers but sets no sign flag, so a minus cannot be typed.
                entry.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                entry.setText(values[field]);
                list.addView(label);
                list.addView(entry);
                // Index 1 holds the field number, which picks the value slot in submit and the
                // field name from modify_rate_fields.
                rows.add(new Object[]{info.getTradeType(), field, label, entry});
            }
        }
        showLabels();
    }

    @Override
    public void showRateInterval(InstitutionRateIntervalResponse response) {
        interval = response;
        showLabels();
    }

    @Override
    public void showRateUpdated() {
        showToast(getString(R.string.modify_rate_done));
        // RESULT_OK is set only here, so leaving by Back reports RESULT_CANCELED.
        setResult(RESULT_OK);
        finish();
    }

    private void showLabels() {
        for (Object[] row : rows) ((TextView) row[2]).setText(label(row));
    }

    private String label(Object[] row) {
        // For a range {"0.38", "0.60"} the bracket part reads "[0.38~0.60]".
        String[] range = range((String) row[0], (Integer) row[1]);
        return getString(R.string.modify_rate_label, row[0], getResources().getStringArray(R.array.modify_rate_fields)[(Integer) row[1]],
                range == null ? "" : "[" + range[0] + "~" + range[1] + "]");
    }

    /** The {min, max} the interval gives for the trade type and field, or null before it arrives. */
    private String[] range(String tradeType, int field) {
        if (interval == null) return null;
        String[] range = new String[2];
        // Minima come from getRateInfos and maxima from getDeviceFeeList. The last entry matching
        // the trade type wins, and field 2 reads the single-cost members.
        if (interval.getRateInfos() != null) for (InstitutionRateMinInfo min : interval.getRateInfos())
            if (tradeType.equals(min.getTradeType()))
                range[0] = field == 0 ? min.getMinDebitRate() : field == 1 ? min.getMinCardRate() : min.getMinSingle();
        if (interval.getDeviceFeeList() != null) for (InstitutionRateMaxInfo max : interval.getDeviceFeeList())
            if (tradeType.equals(max.getTradeType()))
                range[1] = field == 0 ? max.getMaxDebitRate() : field == 1 ? max.getMaxCardRate() : max.getMaxSingle();
        // Returns null only when neither bound was found, so a range with just one side set can
        // still be returned.
        return range[0] == null && range[1] == null ? null : range;
    }

    private void submit() {
        // Insertion order keeps trade types in the order their first row appears. Each type gets
        // three slots, indexed by field.
        Map<String, String[]> byType = new LinkedHashMap<>();
        for (Object[] row : rows) {
            String value = ((EditText) row[3]).getText().toString().trim();
            // The first empty entry stops the whole submit, so no request is sent.
            if (value.isEmpty()) {
                showToast(getString(R.string.modify_rate_empty));
                return;
            }
            String[] range = range((String) row[0], (Integer) row[1]);
            // Entries with no known bound are not range-checked.
            if (range != null && outside(value, range)) {
                showToast(getString(R.string.modify_rate_out, label(row)));
                return;
            }
            if (!byType.containsKey(row[0])) byType.put((String) row[0], new String[3]);
            // A skipped single-cost row leaves slot 2 null for that trade type.
            byType.get(row[0])[(Integer) row[1]] = value;
        }
        List<ModifyInstitutionsRateChild> children = new ArrayList<>();
        for (Map.Entry<String, String[]> e : byType.entrySet())
            children.add(new ModifyInstitutionsRateChild(e.getKey(), e.getValue()[0], e.getValue()[1], e.getValue()[2]));
        presenter.modifyInstitutionsRate(new ModifyInstitutionsRateRequest(orgId, children));
    }

    /**
     * && binds tighter than ||, so each bound is checked only when it is present, and both bounds
     * are inclusive. With {"0.38", "0.60"}, "0.38" passes and "0.61" fails. Unparsable text, in
     * the entry or in a bound, counts as outside.
     */
    private static boolean outside(String value, String[] range) {
        try {
            double rate = Double.parseDouble(value);
            return range[0] != null && rate < Double.parseDouble(range[0]) || range[1] != null && rate > Double.parseDouble(range[1]);
        } catch (NumberFormatException e) {
            return true;
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog("");
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }
}
