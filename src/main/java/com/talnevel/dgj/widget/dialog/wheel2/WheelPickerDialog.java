/*
 * Shows a bottom-anchored dialog with up to three wheels for year, month and day, letting the user
 * pick a date inside a start/end range. onCreate inflates the layout and initView builds the
 * wheels and button handlers; every public setter requires that initialization, so callers must
 * show() the dialog first. setDateRange fills the wheels from the range, setSelectedDate positions
 * them and attaches selection listeners, and each wheel's listener writes into selectedCalendar
 * and rebuilds the lower wheels' lists so months and days stay inside the range. The OK and cancel
 * buttons hand selectedCalendar's time and the picker type to their listeners.
 */
package com.talnevel.dgj.widget.dialog.wheel2;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.talnevel.dgj.R;
import com.talnevel.dgj.util.ext.ViewUtils;
import com.talnevel.dgj.widget.dialog.wheel.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class WheelPickerDialog extends Dialog {

    /**
     * Returning true from onConfirm keeps the dialog open; returning false lets the button dismiss
     * it. The date is selectedCalendar's current time and pickerType is the dialog's current mode.
     */
    public interface OnDateConfirmListener {
         boolean onConfirm(View view, Date date, int pickerType);
    }
    /**
     * Toast text shown instead of confirming when OK is tapped while a visible wheel is still
     * scrolling; an empty value suppresses the toast.
     */
    private CharSequence loadingText = "正在滚动，请稍等...";

    private TextView tvTitle;
    private WheelView yearPicker;
    private WheelView monthPicker;
    private WheelView dayPicker;
    private TextView cancelButton;
    private TextView okButton;

    private OnDateConfirmListener okListener;
    private OnDateConfirmListener cancelListener;

    /**
     * When true, rebuilt month and day lists reselect the previously chosen value if it is still
     * present; when false they always jump to the first entry.
     */
    private boolean restoreSelection;
    /**
     * Set by initView during onCreate; ensureInitialized checks it before any public setter
     * touches the views.
     */
    private boolean initialized;
    /**
     * 0 shows only the year wheel, 1 year and month, 2 all three; it also decides how far a wheel
     * change cascades to the wheels below.
     */
    private int pickerType = 1;
    /**
     * Each list holds exactly the items currently given to its wheel, because the selection
     * listeners map the wheel's index back through these lists.
     */
    private List<WheelItem> yearItems = new ArrayList<WheelItem>();
    private List<WheelItem> monthItems = new ArrayList<WheelItem>();
    private List<WheelItem> dayItems = new ArrayList<WheelItem>();
    /**
     * Range bounds and the current choice; all three hold the current time until setDateRange
     * replaces them, and selectedCalendar is what both buttons report.
     */
    private final Calendar startCalendar;
    private final Calendar endCalendar;
    private final Calendar selectedCalendar;
    private RadioGroup typeGroup;
    private RadioButton dayRadio;
    private RadioButton monthRadio;
    /**
     * Number of rows each wheel shows, passed to the wheels once in initView.
     */
    private int showCount = 5;
    private int itemSpacing = 96;
    /**
     * Used both as WheelItem unit types and as pickerType thresholds in the selection listeners.
     */
    private static final int YEAR = 0;
    private static final int MONTH = 1;
    private static final int DAY = 2;

    /**
     * No views are built here; they exist only after onCreate runs on the first show().
     */
    public WheelPickerDialog(Context context) {
        super(context, R.style.CommonDialogStyle);

        this.startCalendar = Calendar.getInstance();
        this.endCalendar = Calendar.getInstance();
        this.selectedCalendar = Calendar.getInstance();
    }


    public static final WheelPickerDialog.Companion Companion = new WheelPickerDialog.Companion();

    public static final class Companion {
        private Companion() {
        }
    }

    @Override
    protected void onCreate( Bundle bundle) {
        super.onCreate(bundle);
        // requestWindowFeature has to come before setContentView, since Android rejects feature
        // requests once content is added. The window is pinned to the bottom with a transparent
        // background so only the layout's own drawing shows.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if(getWindow()!=null){
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setBackgroundDrawable(null);
            getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.dialog_wheel_base);
        this.initView();
    }

    /**
     * Builds the three wheels in code, appending them in year, month, day order to the layout's
     * container, then looks up the title, buttons and type radios and wires the button handlers.
     * It ends by applying the default picker type and building the month list, both of which need
     * the wheels to exist.
     */
    private void initView() {
        this.initialized = true;
        LinearLayout container = (LinearLayout) findViewById(R.id.llPickerContainer);
        Context providerContext = container.getContext();
        this.yearPicker = new WheelView(providerContext);
        WheelView yearView = this.yearPicker;
        if(yearView!=null){
            yearView.setItemVerticalSpace(this.itemSpacing);
        }
        WheelView yearView2 = this.yearPicker;
        if(yearView2!=null){
            yearView2.setShowCount(this.showCount);
        }
        // Width 0 with weight 1 and wrap-content height gives each wheel an equal share of the
        // row.
        container.addView((View)this.yearPicker,(ViewGroup.LayoutParams)(new LinearLayout.LayoutParams(0, -2, 1.0F)));
        Context providerContext1 = container.getContext();
        this.monthPicker = new WheelView(providerContext1);
        WheelView monthView = this.monthPicker;
        if(monthView!=null){
            monthView.setItemVerticalSpace(this.itemSpacing);
        }
        WheelView monthView2 = this.monthPicker;
        if(monthView2!=null){
            monthView2.setShowCount(this.showCount);
        }
        container.addView((View)this.monthPicker, (ViewGroup.LayoutParams)(new LinearLayout.LayoutParams(0, -2, 1.0F)));
        Context providerContext2 = container.getContext();
        this.dayPicker = new WheelView(providerContext2);
        WheelView dayView = this.dayPicker;
        if(dayView!=null){
            dayView.setItemVerticalSpace(this.itemSpacing);
        }
        WheelView dayView2 = this.dayPicker;
        if(dayView2!=null){
            dayView2.setShowCount(this.showCount);
        }
        container.addView((View)this.dayPicker, (ViewGroup.LayoutParams)(new LinearLayout.LayoutParams(0, -2, 1.0F)));
        this.tvTitle = (TextView) this.findViewById(R.id.wheel_id_title_bar_title);
        this.cancelButton = (TextView) this.findViewById(R.id.wheel_id_title_bar_cancel);
        this.okButton = (TextView) this.findViewById(R.id.wheel_id_title_bar_ok);
        this.typeGroup = (RadioGroup) this.findViewById(R.id.rgChooseType);
        this.dayRadio = (RadioButton) this.findViewById(R.id.rbByDay);
        this.monthRadio = (RadioButton) this.findViewById(R.id.rbByMonth);
        TextView cancelView = this.cancelButton;
        if (cancelView != null) {
            cancelView.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // Without a listener cancel simply dismisses; with one, the listener gets the
                    // current selection and the dialog is dismissed only if it returns false.
                    if(cancelListener==null){
                        WheelPickerDialog.this.dismiss();
                    }else{
                        Boolean handled = null;

                        if(cancelListener!=null){
                            Calendar calendar = WheelPickerDialog.this.selectedCalendar;
                            Date time = calendar.getTime();
                            handled = cancelListener.onConfirm(v, time, pickerType);
                        }

                        if(!handled.booleanValue()){
                            WheelPickerDialog.this.dismiss();
                        }
                    }
                }
            }));
        }


        TextView okView = this.okButton;
        if (okView != null) {
            okView.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                   if(okListener==null){
                        WheelPickerDialog.this.dismiss();
                    }else{
                        // hasValidSelection is true while any wheel of the current mode is still
                        // animating; then only the toast is shown, the listener is not called and
                        // the dialog stays open.
                        if(hasValidSelection()){
                            if(!TextUtils.isEmpty(loadingText)){
                                Toast.makeText(v.getContext(), loadingText, Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            Boolean handled = null;
                            if(okListener!=null){
                                Calendar calendar = WheelPickerDialog.this.selectedCalendar;
                                Date time = calendar.getTime();
                                handled = okListener.onConfirm(v, time, pickerType);
                            }

                            if (handled.booleanValue()) {
                                return;
                            }

                            WheelPickerDialog.this.dismiss();
                        }

                    }
                }
            }));
        }


        // At this point all three calendars hold the current time, so refreshMonths finds start,
        // end and selection in the same year and month and the month wheel gets a single item, the
        // current month; the year and day wheels stay empty until setDateRange.
        this.applyPickerType(this.pickerType);
        this.refreshMonths();
    }


    @Override
    public void show() {
        // The window layout is set after super.show() so the dialog spans the full width while its
        // height follows the content.
        super.show();
        if(getWindow()!=null){
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }


    /** The space between the wheels' rows; read when the dialog is first shown. */
    public final void setItemVerticalSpace(int itemSpacing) {
        this.itemSpacing = itemSpacing;
    }

    /**
     * Must be called after show(), since applyPickerType checks initialization; it then rebuilds
     * the month list for the new mode.
     */
    public final void setPickerType(int type) {
        this.pickerType = type;
        this.applyPickerType(this.pickerType);
        this.refreshMonths();
    }


    @Override
    public void setTitle(CharSequence title) {
        // Writes into the custom title bar, which exists only after onCreate, so this throws
        // before the first show().
        this.ensureInitialized();
        TextView titleView = this.tvTitle;
        if(titleView!=null){
            titleView.setText(title);
        }
    }


    /**
     * Replaces the OK label and listener; a null listener makes OK just dismiss without reporting
     * a date.
     */
    public final void setOkButton(CharSequence ok, OnDateConfirmListener listener) {
        this.ensureInitialized();
        TextView okView = this.okButton;
        if(okView!=null){
            okView.setText(ok);
        }
        this.okListener = listener;
    }


    /**
     * A null listener makes cancel just dismiss without reporting a date.
     */
    public final void setCancelButton(CharSequence cancel, OnDateConfirmListener listener) {
        this.ensureInitialized();
        TextView cancelView = this.cancelButton;
        if(cancelView!=null){
            cancelView.setText(cancel);
        }
        this.cancelListener = listener;
    }

    private final void applyPickerType(int type) {
        this.setPickerTypeInternal(type, -1);
    }


    /**
     * Resets every wheel's horizontal offset to 0, then shows the wheels the mode needs and hides
     * the rest; an unknown type leaves visibility unchanged but is still stored in pickerType.
     */
    private final void setPickerTypeInternal(int type, int offsetX) {
        this.ensureInitialized();
        if(offsetX==-1){
            Context context = this.getContext();
            Resources resources = context.getResources();
            resources.getDimensionPixelSize( R.dimen.wheel_picker_total_offset_x);
        }

        this.pickerType = type;

        WheelView picker;

        picker = this.yearPicker;
        if(picker!=null){
            picker.setTotalOffsetX(0);
        }

        picker = this.monthPicker;
        if (picker != null) {
            picker.setTotalOffsetX(0);
        }

        picker = this.dayPicker;
        if (picker != null) {
            picker.setTotalOffsetX(0);
        }

        switch (type) {
            case 0:
                picker = this.yearPicker;
                if (picker != null) {
                    ViewUtils.show((View) picker);
                }
                picker = this.monthPicker;
                if (picker != null) {
                    ViewUtils.hide((View) picker);
                }
                picker = this.dayPicker;
                if (picker != null) {
                    ViewUtils.hide((View) picker);
                }
                break;
            case 1:
                picker = this.yearPicker;
                if (picker != null) {
                    ViewUtils.show((View) picker);
                }
                picker = this.monthPicker;
                if (picker != null) {
                    ViewUtils.show((View) picker);
                }

                picker = this.dayPicker;
                if (picker != null) {
                    ViewUtils.hide((View) picker);
                }
                break;
            case 2:
                picker = this.yearPicker;
                if (picker != null) {
                    ViewUtils.show((View) picker);
                }
                picker = this.monthPicker;
                if (picker != null) {
                    ViewUtils.show((View) picker);
                }
                picker = this.dayPicker;
                if (picker != null) {
                    ViewUtils.show((View) picker);
                }
                break;
        }

    }


    /**
     * Equal start and end dates are accepted; only a start after the end throws. The selection is
     * reset to the start date and all three lists are rebuilt from it, e.g. 2020-03-15 to
     * 2022-08-10 gives years 2020 to 2022, months 3 to 12 and days 15 to 31.
     */
    public final void setDateRange(Date startDate, Date endDate, boolean restoreSelection) {
        this.ensureInitialized();
        if (startDate.after(endDate)) {
            throw new IllegalArgumentException("start date should be before end date");
        } else {
            this.startCalendar.setTime(startDate);
            this.endCalendar.setTime(endDate);
            this.selectedCalendar.setTimeInMillis(startDate.getTime());
            this.restoreSelection = restoreSelection;
            // No selection listeners are attached here; wheel scrolls start updating
            // selectedCalendar only after setSelectedDate calls bindListeners.
            this.refreshYears();
        }
    }

    /**
     * The date must lie within the range, bounds included, or an IllegalArgumentException is
     * thrown. The wheels are positioned on the current lists first, the listeners attached next,
     * and the month list is then rebuilt for the selected year.
     */
    public final void setSelectedDate(Date selectedDate) {
        this.ensureInitialized();
        if (!selectedDate.before(this.startCalendar.getTime()) && !selectedDate.after(this.endCalendar.getTime())) {
            this.selectedCalendar.setTime(selectedDate);
            this.syncSelection();
            bindListeners();
            this.refreshMonths();
        } else {
            throw new IllegalArgumentException("selected date must be between start date and end date");
        }
    }

    /**
     * Builds the year list over the whole range but months and days only from the start date
     * onward, matching the selection that setDateRange resets to the start.
     */
    private final void refreshYears() {
        int startYear = this.startCalendar.get(Calendar.YEAR);
        int endYear = this.endCalendar.get(Calendar.YEAR);
        int startMonth = this.startCalendar.get(Calendar.MONTH) + 1;
        int startDay = this.startCalendar.get(Calendar.DAY_OF_MONTH);
        this.yearItems = this.buildItems(YEAR, startYear, endYear);
        this.monthItems = this.buildItems(MONTH, startMonth, 12);
        this.dayItems = this.buildItems(DAY, startDay, this.startCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        WheelView picker = this.yearPicker;
        if (picker != null) {
            picker.setItems(this.yearItems);
        }

        picker = this.monthPicker;
        if (picker != null) {
            picker.setItems(this.monthItems);
        }

        picker = this.dayPicker;
        if (picker != null) {
            picker.setItems(this.dayItems);
        }

    }

    /**
     * Each listener writes the picked value into selectedCalendar and, when the mode shows a lower
     * wheel, rebuilds that wheel's list so it fits the new year or month.
     */
    private final void bindListeners() {
        WheelView picker = this.yearPicker;
        if (picker != null) {
            picker.setOnSelectedListener((WheelView.OnSelectedListener) (new WheelView.OnSelectedListener() {
                @Override
                public void onItemSelected( Context context, int index) {
                    selectedCalendar.set(Calendar.YEAR, yearItems.get(index).getValue());
                    if (pickerType > YEAR) {
                        refreshMonths();
                    }

                }
            }));
        }

        picker = this.monthPicker;
        if (picker != null) {
            picker.setOnSelectedListener((WheelView.OnSelectedListener) (new WheelView.OnSelectedListener() {
                @Override
                public void onItemSelected( Context context, int index) {
                    // Wheel months run 1 to 12 while Calendar.MONTH is 0-based, hence the minus
                    // one: item 3 sets Calendar.MONTH to 2.
                    selectedCalendar.set(Calendar.MONTH, monthItems.get(index).getValue() - 1);
                    if (pickerType > MONTH) {
                        refreshDays();
                    }

                }
            }));
        }

        picker = this.dayPicker;
        if (picker != null) {
            picker.setOnSelectedListener((WheelView.OnSelectedListener) (new WheelView.OnSelectedListener() {
                @Override
                public void onItemSelected( Context context, int index) {
                    selectedCalendar.set(Calendar.DAY_OF_MONTH, dayItems.get(index).getValue());
                    if (pickerType > DAY) {
                     onDaySelectedHook();
                    }

                }
            }));
        }

    }

    private final void onDaySelectedHook() {
    }

    /**
     * Looks up each selected field in its wheel's current list and moves the wheel there with
     * selectIndex(index, false); a value missing from a list falls back to index 0 through
     * indexOfValue.
     */
    private final void syncSelection() {
        int selectedYear = this.selectedCalendar.get(Calendar.YEAR);
        int selectedMonth = this.selectedCalendar.get(Calendar.MONTH);
        int selectedDay = this.selectedCalendar.get(Calendar.DAY_OF_MONTH);
        int index = this.indexOfValue(this.yearItems, selectedYear);
        WheelView picker = this.yearPicker;
        if (picker != null) {
            picker.selectIndex(index, false);
        }

        index = this.indexOfValue(this.monthItems, selectedMonth);
        picker = this.monthPicker;
        if (picker != null) {
            picker.selectIndex(index, false);
        }

        index = this.indexOfValue(this.dayItems, selectedDay);
        picker = this.dayPicker;
        if (picker != null) {
            picker.selectIndex(index, false);
        }

    }

    /**
     * Rebuilds the month list for the selected year and reselects per restoreSelection. With a
     * range 2020-03-15 to 2022-08-10, year 2020 gives months 3 to 12, 2021 gives 1 to 12 and 2022
     * gives 1 to 8; a range inside one year keeps start month to end month.
     */
    private final void refreshMonths() {
        int startYear = this.startCalendar.get(Calendar.YEAR);
        int endYear = this.endCalendar.get(Calendar.YEAR);
        int selectedYear = this.selectedCalendar.get(Calendar.YEAR);
        int startMonth = this.startCalendar.get(Calendar.MONTH) + 1;
        int endMonth = this.endCalendar.get(Calendar.MONTH) + 1;
        int selectedMonth = this.selectedCalendar.get(Calendar.MONTH) + 1;
        // Only the first and last year of the range are limited by the range's months
        if (!this.isEqual(selectedYear, startYear) || !this.isEqual(endYear, startYear)) {
            if (this.isEqual(selectedYear, startYear)) {
                endMonth = 12;
            } else if (this.isEqual(selectedYear, endYear)) {
                startMonth = 1;
            } else {
                startMonth = 1;
                endMonth = 12;
            }
        }

        int defSelectedIndex = -1;
        List list = new ArrayList();
        int pos = -1;
        if (startMonth <= endMonth) {

            while (true) {
                ++pos;

                list.add(pos, new WheelItem(MONTH, startMonth));
                if (this.isEqual(selectedMonth, startMonth)) {
                    defSelectedIndex = pos;
                }

                if (startMonth == endMonth) {
                    break;
                }

                ++startMonth;
            }
        }

        int selected;
        // Without restoreSelection the wheel goes back to the first month; with it, to the
        // previously selected month, or the first if that month is no longer listed, e.g. month 2
        // after switching to 2020 where months start at 3.
        if (!this.restoreSelection) {
            selected = 0;
        } else {
            selected = defSelectedIndex == -1 ? 0 : defSelectedIndex;
        }

        this.monthItems = (List) list;
        WheelView picker = this.monthPicker;
        if (picker != null) {
            picker.setItems(this.monthItems);
        }

        picker = this.monthPicker;
        if (picker != null) {
            picker.setSelectedIndex(selected);
        }

    }

    /**
     * Same scheme as refreshMonths one level down: only the range's first and last month are
     * clipped. With 2020-03-15 to 2020-04-10, March gives days 15 to 31 and April gives 1 to 10;
     * any other month spans 1 to its actual length, e.g. 29 for February 2020.
     */
    private final void refreshDays() {
        int startYear = this.startCalendar.get(Calendar.YEAR);
        int endYear = this.endCalendar.get(Calendar.YEAR);
        int selectedYear = this.selectedCalendar.get(Calendar.YEAR);
        int startMonth = this.startCalendar.get(Calendar.MONTH) + 1;
        int endMonth = this.endCalendar.get(Calendar.MONTH) + 1;
        int selectedMonth = this.selectedCalendar.get(Calendar.MONTH) + 1;
        int startDay = this.startCalendar.get(Calendar.DAY_OF_MONTH);
        int endDay = this.endCalendar.get(Calendar.DAY_OF_MONTH);
        int selectedDay = this.selectedCalendar.get(Calendar.DAY_OF_MONTH);
        // Entered unless the selection is in the start month; the end month then starts at day 1
        // and keeps endDay, any other month spans its whole length.
        if (!this.isEqual(selectedYear, startYear) || !this.isEqual(selectedMonth, startMonth)) {
            if (this.isEqual(selectedYear, endYear) && this.isEqual(selectedMonth, endMonth)) {
                startDay = 1;
            } else {
                startDay = 1;
                endDay = this.selectedCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            }
        } else if (!this.isEqual(selectedYear, endYear) || !this.isEqual(selectedMonth, endMonth)) {
            endDay = this.selectedCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        }

        int defSelectedIndex = -1;
        List list = new ArrayList();
        int pos = -1;
        if (startDay <= endDay) {
            while (true) {
                ++pos;
                list.add(pos, new WheelItem(DAY, startDay));
                if (isEqual(selectedDay, startDay)) {
                    defSelectedIndex = pos;
                }

                if (startDay == endDay) {
                    break;
                }

                ++startDay;
            }
        }

        int selected;
        if (!this.restoreSelection) {
            selected = 0;
        } else {
            selected = defSelectedIndex == -1 ? 0 : defSelectedIndex;
        }

        this.dayItems = (List) list;
        WheelView picker = this.dayPicker;
        if (picker != null) {
            picker.setItems(this.dayItems);
        }
        picker = this.dayPicker;
        if (picker != null) {
            picker.setSelectedIndex(selected);
        }

    }

    /**
     * Returns the first index whose item value equals value, or 0 when there is no match or the
     * list is empty, so a miss cannot be told apart from a hit on the first item.
     */
    private final int indexOfValue(List<WheelItem> items, int value) {
        int defIndex = 0;
        int pos = 0;
        int length = items.size();
        if (0 < length) {
            do {
                int index = pos++;
                if (this.isEqual(value, items.get(index).getValue())) {
                    defIndex = index;
                    break;
                }
            } while (pos < length);
        }
        return defIndex;
    }


    /**
     * Creates one item per value from start to end inclusive, e.g. 3 to 5 gives three items; start
     * above end gives an empty list. Breaking on equality before incrementing means an end of
     * Integer.MAX_VALUE does not overflow.
     */
    private final List<WheelItem> buildItems(int unitType, int start, int end) {
        List list = new ArrayList();
        int pos = -1;
        if (start <= end) {
            while (true) {
                ++pos;
                list.add(pos, new WheelItem(unitType, start));

                if (start == end) {
                    break;
                }

                ++start;
            }
        }

        return list;
    }

    /**
     * Returns true as soon as any wheel shown in the current mode reports isAnimating: mode 0
     * checks only the year wheel, 1 year and month, 2 and any other value all three.
     */
    private final boolean hasValidSelection() {
        Boolean result;
        WheelView picker;
        switch(this.pickerType) {
            case 0:
                picker = this.yearPicker;
                result = picker != null ? picker.isAnimating() : null;
                return result;
            case 1:
                picker = this.yearPicker;
                result = picker != null ? picker.isAnimating() : null;
                if(result){
                   return true;
                }

                picker = this.monthPicker;
                result = picker != null ? picker.isAnimating() : null;
                if(result){
                    return true;
                }
                break;
            case 2:
                picker = this.yearPicker;
                result = picker != null ? picker.isAnimating() : null;
                if(result){
                    return true;
                }

                picker = this.monthPicker;
                result = picker != null ? picker.isAnimating() : null;
                if(result){
                    return true;
                }

                picker = this.dayPicker;
                result = picker != null ? picker.isAnimating() : null;
                if(result){
                    return true;
                }
                break;
            default:
                picker = this.yearPicker;
                result = picker != null ? picker.isAnimating() : null;
                if(result){
                    return true;
                }

                picker = this.monthPicker;
                result = picker != null ? picker.isAnimating() : null;
                if(result){
                    return true;
                }

                picker = this.dayPicker;
                result = picker != null ? picker.isAnimating() : null;
                if(result){
                    return true;
                }
                break;
        }
        return false;
    }


    /**
     * Guards every public setter; initialized becomes true only in initView, which onCreate runs
     * on the first show().
     */
    private final void ensureInitialized() {
        if (!initialized) {
            throw new IllegalStateException("View wasn't initialized, call show() first.");
        }
    }

    private final boolean isEqual(int x, int y) {
        return x == y;
    }
}
