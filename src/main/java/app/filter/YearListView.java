/*
 * Shows years from minDate to maxDate as a scrolling list and keeps it in step with a date picker
 * controller. The view registers as the controller's date listener, and each onDateChanged()
 * redraws the rows and scrolls the selected year to the middle of the animator area. The adapter
 * draws the circular indicator on the row whose year matches the controller's selected day. A tap
 * reports the parsed year back to the controller. Both the adapter and the click handler write
 * selectedIndicator, so it tracks the last view drawn as selected.
 */
package app.filter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.borax12.materialdaterangepicker.date.DatePickerController;
import com.borax12.materialdaterangepicker.date.OnDateChangedListener;
import com.borax12.materialdaterangepicker.date.TextViewWithCircularIndicator;
import com.prirotia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView that will contain the logic for choosing a year.
 */
public class YearListView extends ListView implements AdapterView.OnItemClickListener, OnDateChangedListener {

    /**
     * This supplies the selected day and the minimum year, and it receives tap feedback and year
     * selections.
     */
    public final DatePickerController controller;
    public TextViewWithCircularIndicator selectedIndicator;
    public YearAdapter adapter;
    /**
     * The animator height and label height are read from dimension resources and set the centering
     * offset in scrollToYear.
     */
    public int animatorHeight;
    public int labelHeight;
    /**
     * The adapter reads this on each getView, so a new colour only shows on rows drawn after the
     * change.
     */
    public int accentColor;

    public YearListView(Context context, int minDate, int maxDate, DatePickerController controller) {
        super(context);
        this.controller = controller;
        // Registers this view with the controller right away, before the adapter exists, so the
        // controller must not call back into onDateChanged() during registration.
        this.controller.registerOnDateChangedListener(this);

        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Resources res = context.getResources();

        animatorHeight = res.getDimensionPixelOffset(R.dimen.range_date_picker_view_animator_height);
        labelHeight = res.getDimensionPixelOffset(R.dimen.range_year_label_height);

        setVerticalFadingEdgeEnabled(true);
        // For example, a 48 px label height gives a 16 px fading edge.
        setFadingEdgeLength(labelHeight / 3);

        adapter = new YearAdapter(
                context,
                R.layout.range_year_label_text_view,
                createYearLabels(minDate, maxDate)
        );
        setAdapter(adapter);

        setOnItemClickListener(this);
        // An empty StateListDrawable removes the default press highlight, so only the circular
        // indicator marks a year.
        setSelector(new StateListDrawable());
        setDividerHeight(0);

        // This runs last because onDateChanged() needs both the adapter and the two heights set above.
        onDateChanged();
    }

    // Refreshes the list and scrolls to the selected year
    public void onDateChanged() {
        adapter.notifyDataSetChanged();
        // The list position is the selected year minus the controller's minimum year, which holds
        // only if the first label equals that minimum; for example, 2021 with a minimum of 2015
        // gives row 6.
        scrollToYear(controller.getSelectedDay().year - controller.getMinYear());
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        // Tap feedback fires before the null check, so it happens even when no row view is passed.
        controller.performTapFeedback();
        TextViewWithCircularIndicator indicator = (TextViewWithCircularIndicator) view;
        if (indicator == null) {
            return;
        }

        // Record the selected year
        if (indicator != selectedIndicator) {
            if (selectedIndicator != null) {
                selectedIndicator.drawIndicator(false);
                selectedIndicator.requestLayout();
            }
            indicator.drawIndicator(true);
            indicator.requestLayout();

            selectedIndicator = indicator;
        }

        // The year comes from parsing the label text, which createYearLabels wrote with %d.
        controller.onYearSelected(
                Integer.valueOf(indicator.getText().toString())
        );
        // Redrawing lets getView set the indicator on every visible row from the controller's new
        // selected day.
        adapter.notifyDataSetChanged();
    }

    /**
     * The range includes both ends and yields an empty list when minDate is greater than maxDate;
     * for example, 2019 to 2021 gives three labels.
     */
    public final List<String> createYearLabels(int minDate, int maxDate) {
        ArrayList<String> years = new ArrayList<>();

        int i = minDate;
        while (i <= maxDate) {
            years.add(String.format("%d", i));
            i++;
        }

        return years;
    }

    public void scrollToYear(int year) {
        int position = year;
        // For example, with an animator height of 250 and a label height of 60, the offset is 125
        // - 30 = 95, which centres the row in the animator area.
        int offset = animatorHeight / 2 - labelHeight / 2;

        scrollSelectionFromTop(position, offset);
    }

    public void scrollSelectionFromTop(final int selection, final int offset) {
        // Posting defers the selection to a later pass on the UI thread, so a call made from the
        // constructor takes effect after the current work returns.
        post(new Runnable() {
            @Override
            public void run() {
                setSelectionFromTop(selection, offset);
                requestLayout();
            }
        });
    }

    public void setYearRange(int minDate, int maxDate) {
        // The labels are replaced in place, and onDateChanged() then redraws the rows and scrolls
        // to the selected year within the new range.
        adapter.clear();
        adapter.addAll(createYearLabels(minDate, maxDate));
        this.onDateChanged();
    }

    public int getFirstPositionOffset() {
        final View firstChild = getChildAt(0);
        // With no children laid out yet, the offset is 0.
        if (firstChild == null) {
            return 0;
        }
        return firstChild.getTop();
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);

        if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_SCROLLED) {
            // Scroll events report an index range of 0 to 0 instead of the visible rows.
            event.setFromIndex(0);
            event.setToIndex(0);
        }
    }

    public void setAccentColor(int accentColor) {
        this.accentColor = accentColor;
    }

    public class YearAdapter extends ArrayAdapter<String> {

        public YearAdapter(Context context, int textViewResourceId, List<String> objects) {
            super(context, textViewResourceId, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The row layout must inflate a TextViewWithCircularIndicator, or this cast fails.
            TextViewWithCircularIndicator v = (TextViewWithCircularIndicator) super.getView(position, convertView, parent);
            v.setAccentColor(accentColor);
            v.requestLayout();

            int value = Integer.valueOf(v.getText().toString());
            if (controller.getSelectedDay().year == value) {
                v.drawIndicator(true);
                selectedIndicator = v;
            } else {
                v.drawIndicator(false);
            }

            return v;
        }
    }
}
