// Stand-in for material-calendarview 2.x's com.prolificinteractive.materialcalendarview.MaterialCalendarView
// (the 2.x line, on ThreeTen dates, is not served): shows one page - a month or a week - as a grid of
// days under the weekday names, with an optional top bar (title and arrows to the pages before and
// after). Tapping a day selects it (one at a time) and tells the date listener; moving to another
// page tells the month listener. Decorators add spans to the day labels.
// Shrunk names the app calls: o() - clear the selection; B() - the state editor, whose g() commits.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.TextStyle;
import org.threeten.bp.temporal.TemporalAdjusters;
import org.threeten.bp.temporal.WeekFields;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Pages change only through the arrows or setCurrentDate and cannot be swiped, whereas the
 * library's view keeps its pages in a ViewPager that the user can swipe.
 */
public class MaterialCalendarView extends LinearLayout {
    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private final DayOfWeek firstDayOfWeek = WeekFields.of(Locale.getDefault()).getFirstDayOfWeek();
    private final LinearLayout topBar;
    private final TextView title;
    private final LinearLayout grid;
    private final int selectionColor;
    private CalendarMode mode = CalendarMode.MONTHS;
    private LocalDate page;
    private LocalDate selected;
    private OnMonthChangedListener monthListener;
    private OnDateSelectedListener dateListener;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        selectionColor = a.getColor(0, Color.rgb(0x33, 0x99, 0xcc));
        a.recycle();

        topBar = new LinearLayout(context);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        TextView previous = cell("<");
        // There is no minimum or maximum date here, so the arrows go on without end, where the
        // library stops at the bounds of its date range.
        previous.setOnClickListener(v -> showPage(mode == CalendarMode.MONTHS ? page.minusMonths(1) : page.minusWeeks(1), true));
        title = cell("");
        TextView next = cell(">");
        next.setOnClickListener(v -> showPage(mode == CalendarMode.MONTHS ? page.plusMonths(1) : page.plusWeeks(1), true));
        topBar.addView(previous, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        topBar.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 5f));
        topBar.addView(next, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout weekDays = new LinearLayout(context);
        for (int i = 0; i < 7; i++) {
            TextView name = cell(firstDayOfWeek.plus(i).getDisplayName(TextStyle.SHORT, Locale.getDefault()));
            weekDays.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        addView(weekDays, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        showPage(LocalDate.now(), false);
    }

    private TextView cell(CharSequence text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        view.setPadding(0, pad, 0, pad);
        return view;
    }

    /** First day of the page holding `day` in the current mode. */
    private LocalDate pageOf(LocalDate day) {
        return mode == CalendarMode.MONTHS ? day.withDayOfMonth(1) : day.with(TemporalAdjusters.previousOrSame(firstDayOfWeek));
    }

    private void showPage(LocalDate day, boolean tell) {
        LocalDate newPage = pageOf(day);
        boolean changed = !newPage.equals(page);
        page = newPage;
        render();
        if (changed && tell && monthListener != null) {
            monthListener.onMonthChanged(this, new CalendarDay(page));
        }
    }

    private void render() {
        title.setText(page.format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault())));
        grid.removeAllViews();
        LocalDate start = page.with(TemporalAdjusters.previousOrSame(firstDayOfWeek));
        LocalDate end = mode == CalendarMode.MONTHS ? page.with(TemporalAdjusters.lastDayOfMonth()) : page.plusDays(6);
        // Builds only as many week rows as the month reaches (four to six), so the view's height
        // changes from month to month; the library keeps six rows unless dynamic height is turned
        // on.
        for (LocalDate weekStart = start; !weekStart.isAfter(end); weekStart = weekStart.plusWeeks(1)) {
            LinearLayout row = new LinearLayout(getContext());
            for (int i = 0; i < 7; i++) {
                LocalDate day = weekStart.plusDays(i);
                boolean shown = mode == CalendarMode.WEEKS || day.getMonth() == page.getMonth();
                TextView view = cell(shown ? label(day) : "");
                if (shown) {
                    view.setOnClickListener(v -> onDayClicked(day));
                    if (day.equals(selected)) {
                        GradientDrawable circle = new GradientDrawable();
                        circle.setShape(GradientDrawable.OVAL);
                        circle.setColor(selectionColor);
                        view.setBackground(circle);
                        view.setTextColor(Color.WHITE);
                    }
                }
                row.addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
            grid.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private CharSequence label(LocalDate day) {
        SpannableString text = new SpannableString(String.valueOf(day.getDayOfMonth()));
        CalendarDay calendarDay = new CalendarDay(day);
        for (DayViewDecorator decorator : decorators) {
            if (decorator.shouldDecorate(calendarDay)) {
                DayViewFacade facade = new DayViewFacade();
                decorator.decorate(facade);
                for (Object span : facade.spans) {
                    text.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return text;
    }

    private void onDayClicked(LocalDate day) {
        selected = day;
        render();
        if (dateListener != null) {
            dateListener.onDateSelected(this, new CalendarDay(day), true);
        }
    }

    public void setTopbarVisible(boolean visible) {
        topBar.setVisibility(visible ? VISIBLE : GONE);
    }

    public void addDecorator(DayViewDecorator decorator) {
        decorators.add(decorator);
        render();
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        monthListener = listener;
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        dateListener = listener;
    }

    /** clearSelection() */
    public void o() {
        selected = null;
        render();
    }

    public CalendarDay getSelectedDate() {
        return selected == null ? null : new CalendarDay(selected);
    }

    public void setSelectedDate(CalendarDay day) {
        selected = day == null ? null : day.day;
        render();
    }

    /** The first day of the page shown. */
    public CalendarDay getCurrentDate() {
        return new CalendarDay(page);
    }

    public void setCurrentDate(CalendarDay day) {
        showPage(day.day, true);
    }

    public CalendarMode getCalendarMode() {
        return mode;
    }

    /** state(): edits the display mode; g() commits it. */
    public StateBuilder B() {
        return new StateBuilder();
    }

    public class StateBuilder {
        private CalendarMode newMode = mode;

        StateBuilder() {
        }

        public StateBuilder setCalendarDisplayMode(CalendarMode mode) {
            newMode = mode;
            return this;
        }

        /** commit(): shows the page of the new mode that holds the selected day, else today if today's page is shown, else the current one. */
        public void g() {
            LocalDate keep = selected != null ? selected : pageOf(LocalDate.now()).equals(page) ? LocalDate.now() : page;
            mode = newMode;
            showPage(keep, false);
        }
    }
}
