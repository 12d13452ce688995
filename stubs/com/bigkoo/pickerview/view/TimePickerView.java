// Stand-in for Android-PickerView (com.bigkoo.pickerview.view.TimePickerView): a DatePicker (and a TimePicker when hours or
// minutes are asked for) limited to the builder's range.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {
    /** The select listener: the chosen date and the submit button. */
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final Calendar date, start, end;
    private DatePicker datePicker;
    private TimePicker timePicker;

    public TimePickerView(Context context, Style style, OnTimeSelectListener listener, boolean[] type,
                          Calendar date, Calendar start, Calendar end) {
        super(context, style);
        this.listener = listener;
        this.type = type;
        this.date = date == null ? Calendar.getInstance() : date;
        this.start = start;
        this.end = end;
    }

    @Override
    protected View createColumns() {
        LinearLayout col = new LinearLayout(context);
        col.setOrientation(LinearLayout.VERTICAL);
        datePicker = new DatePicker(context);
        if (start != null) datePicker.setMinDate(start.getTimeInMillis());
        if (end != null) datePicker.setMaxDate(end.getTimeInMillis());
        datePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        col.addView(datePicker);
        // Only flags 3 and 4 (hours and minutes) are read, so the date part always shows and
        // seconds never do. In the library, each of the six type flags turns one wheel on or off.
        if (type != null && type.length > 4 && (type[3] || type[4])) {
            timePicker = new TimePicker(context);
            timePicker.setIs24HourView(true);
            timePicker.setHour(date.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(date.get(Calendar.MINUTE));
            col.addView(timePicker);
        }
        return col;
    }

    @Override
    protected void onSubmit(View submitButton) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        if (timePicker != null) {
            c.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
            c.set(Calendar.MINUTE, timePicker.getMinute());
        }
        listener.onTimeSelect(c.getTime(), submitButton);
    }
}
