/*
 * Stand-in for the outside com.bigkoo.pickerview library (served by no registry): a dialog with the
 * platform's DatePicker, limited to the years set by setRange(); OK hands the picked day (at
 * midnight) to the OnTimeSelectListener.
 */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    /** Which parts of the time are picked. */
    public enum Type {
        YEAR_MONTH_DAY
    }

    /** Hears the picked time. */
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final Context context;
    private int startYear;
    private int endYear;
    private Date time = new Date();
    private boolean cyclic;
    private String title;
    private boolean cancelable = true;
    private OnTimeSelectListener listener;

    /** Only YEAR_MONTH_DAY is offered, so {@code type} picks nothing else. */
    public TimePickerView(Context context, Type type) {
        this.context = context;
    }

    /** The first and last year that can be picked (0 for either leaves that end open). */
    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    /** The day shown when the picker opens. */
    public void setTime(Date date) {
        time = date != null ? date : new Date();
    }

    /**
     * Whether the wheels wrap round. The platform DatePicker's spinners decide that themselves, so
     * the flag is only kept.
     */
    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** Whether Back or a tap outside closes the picker without picking. */
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        final DatePicker picker = new DatePicker(context);
        picker.setCalendarViewShown(false);
        Calendar bound = Calendar.getInstance();
        if (startYear > 0) {
            bound.clear();
            bound.set(startYear, Calendar.JANUARY, 1);
            picker.setMinDate(bound.getTimeInMillis());
        }
        if (endYear > 0) {
            bound.clear();
            bound.set(endYear, Calendar.DECEMBER, 31, 23, 59, 59);
            picker.setMaxDate(bound.getTimeInMillis());
        }
        Calendar shown = Calendar.getInstance();
        shown.setTime(time);
        picker.updateDate(shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH));

        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(picker)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        picker.clearFocus();
                        Calendar picked = Calendar.getInstance();
                        picked.clear();
                        picked.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                        time = picked.getTime();
                        if (listener != null) {
                            listener.onTimeSelect(time);
                        }
                    }
                })
                .create();
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
    }
}
