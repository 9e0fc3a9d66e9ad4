/*
 * Turns a history of status records, sorted by time, and a list of runs into MPAndroidChart line
 * data for a window from start (inclusive) to end (exclusive). X is normalised to about 0..1
 * across the window and y is the 0–10 score divided by 10. populateChart picks a bucketing gap for
 * the Period and builds history entries. It then chooses the dataset styling from the entry count
 * and the period, adds run icons for DAY and WEEK, and sets x labels that map positions back to
 * dates. styleChart fixes the look and the 0..1.1 y range, and labels that range back on the 0–10
 * scale.
 */
package com.lorlevia.companion.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import com.lorlevia.companion.extensions.DateFilterKt;
import com.lorlevia.companion.fragment.PersonaStatusFragment;
import com.lorlevia.companion.fragment.RunFragment;
import com.lorlevia.companion.photo.Period;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.math.MathKt;

public final class ChartExtensionsKt {

    /**
     * With a gap of zero or less, each record with a feeling becomes one entry. With a positive
     * gap, records are first grouped into StatusTracker buckets and each bucket becomes one entry
     * at its average date and score. Both modes keep the item just before start, so a line can
     * begin from a value earlier than the window.
     */
    @NonNull
    private static final List<Entry> buildHistoryEntries(
            List<? extends PersonaStatusFragment> sortedHistory, final long startMillis, final long endMillis,
            final long entriesGapMillis) {
        if (entriesGapMillis <= 0) {
            ArrayList rawPoints = new ArrayList();
            PersonaStatusFragment previousBeforeStart = null;

            // keep points from start on, plus the last one before start
            for (PersonaStatusFragment point : sortedHistory) {
                // A record before start only replaces the pending previous one. So if nothing
                // falls inside the window, no point from before the window is returned either.
                Date updatedAt = point.getUpdatedAt();
                long updatedAtMillis = updatedAt.getTime();
                boolean atOrAfterStart = updatedAtMillis >= startMillis;
                // The loop breaks at the first record at or after end, which is correct only
                // because sortedHistory is in ascending updatedAt order.
                boolean atOrAfterEnd = updatedAtMillis >= endMillis;
                if (!atOrAfterStart) {
                    previousBeforeStart = point;
                    continue;
                }
                if (atOrAfterEnd) {
                    break;
                }

                // The pending earlier record is emitted once, just ahead of the first in-window
                // record, then cleared.
                if (previousBeforeStart != null) {
                    rawPoints.add(previousBeforeStart);
                    previousBeforeStart = null;
                }

                rawPoints.add(point);
            }

            double totalSpan = (endMillis - startMillis);
            ArrayList entries = new ArrayList();
            for (Object element$iv$iv : rawPoints) {
                PersonaStatusFragment it = (PersonaStatusFragment) element$iv$iv;
                Integer feeling = it.getFeeling();
                Entry entry = null;
                // A null feeling drops the record, including a kept pre-window record, so the line
                // then starts at the first scored in-window point.
                if (feeling != null) {
                    int score = feeling;
                    // Worked example: start 0, end 1001, so totalSpan is 1001. A record at 500
                    // gives x = 500/1000 = 0.5. The kept pre-window record at -100 gives x = -0.1,
                    // left of the axis minimum of 0.
                    float x = (float) ((it.getUpdatedAt().getTime() - startMillis) / (totalSpan - 1));
                    // A score of 7 becomes y = 0.7, so the 0–10 scale fits the 0..1.1 left axis.
                    float y = ((float) (score - 0)) / ((float) (10 - 0));
                    entry = new Entry(x, y);
                }
                if (entry != null) {
                    entries.add(entry);
                }
            }
            return entries;
        } else {
            // Records without a feeling are skipped before bucketing, so they never open or join a
            // tracker.
            ArrayList<StatusTracker> trackers = new ArrayList<>();
            Iterator iterator = sortedHistory.iterator();
            while (iterator.hasNext()) {
                Object element$iv = iterator.next();
                PersonaStatusFragment it = (PersonaStatusFragment) element$iv;
                if (it.getFeeling() != null) {
                    Date updatedAt = ((PersonaStatusFragment) element$iv).getUpdatedAt();
                    StatusTracker statusTracker = (StatusTracker) CollectionsKt.lastOrNull(trackers);
                    // A bucket is measured from its first record, not its latest. With a 12 h gap,
                    // records at 0 h, 5 h, 11 h and 12 h share one tracker, because the test is
                    // strictly greater than. A record at 13 h starts a new tracker.
                    if (statusTracker == null || Math.abs(updatedAt.getTime() - statusTracker.getFirstUpdatedAt().getTime()) > entriesGapMillis) {
                        trackers.add(new StatusTracker((PersonaStatusFragment) element$iv));
                    } else {
                        statusTracker.addStatus((PersonaStatusFragment) element$iv);
                    }
                }
            }
            ArrayList filteredTrackers = new ArrayList();
            StatusTracker previousTracker = null;
            // keep trackers from start on, plus the last one before start
            for (StatusTracker tracker : trackers) {
                // The window test uses each tracker's getAverageDate, so a bucket whose first
                // record is before start can still count as in-window.
                Date averageDate = tracker.getAverageDate();
                boolean atOrAfterStart = averageDate.getTime() >= startMillis;
                boolean atOrAfterEnd = averageDate.getTime() >= endMillis;
                if (!(atOrAfterStart)) {
                    previousTracker = tracker;
                    continue;
                }
                if (atOrAfterEnd) {
                    break;
                }

                if (previousTracker != null) {
                    filteredTrackers.add(previousTracker);
                    previousTracker = null;
                }
                filteredTrackers.add(tracker);
            }

            double totalSpan = (endMillis - startMillis);
            Iterable $this$mapTo$iv$iv = (Iterable) filteredTrackers;
            // Presized from the filtered list, defaulting to 10 when the size is unknown.
            Collection destination$iv$iv = new ArrayList(CollectionsKt.collectionSizeOrDefault($this$mapTo$iv$iv, 10));
            Iterator iterator2 = $this$mapTo$iv$iv.iterator();
            while (iterator2.hasNext()) {
                Object item$iv$iv = iterator2.next();

                StatusTracker it = (StatusTracker) item$iv$iv;
                // Same x and y mapping as the raw branch, but y comes from getAverageScore, a
                // float that need not be a whole score.
                float x = (float) ((it.getAverageDate().getTime() - startMillis) / (totalSpan - 1));
                float y = (it.getAverageScore() - 0.0F) / 10.0F;
                destination$iv$iv.add(new Entry(x, y));
            }
            return (List) destination$iv$iv;
        }
    }

    /**
     * Unlike history, runs are not assumed sorted. Every run is checked, and there is no earlier
     * point kept before start.
     */
    private static final List<Entry> buildRunEntries(final Context context,
            List<? extends RunFragment> runs, final long startMillis, final long endMillis) {
        final class DrawableProvider extends Lambda<Drawable> implements Function0<Drawable> {
            @Override
            public final Drawable invoke() {
                return ContextCompat.getDrawable(context, com.lorlevia.companion.R.drawable.ic_run_plot);
            }

            DrawableProvider() {
                super(0);
            }
        }

        final long totalSpan = (endMillis - startMillis);
        // The lazy wrapper loads ic_run_plot only when the first in-window run needs it. All
        // entries then get that same Drawable, and with no matching runs it is never loaded.
        final Lazy iconProvider = LazyKt.lazy(new DrawableProvider());
        ArrayList entries = new ArrayList();
        for (Object element$iv$iv : runs) {
            RunFragment it = (RunFragment) element$iv$iv;
            Date bestDate = DateFilterKt.bestDate(it);
            // moodStart is preferred; moodEnd is used only when the start mood is null. A run with
            // neither, or with no bestDate, gets no entry.
            Integer score = it.moodStart();
            if (score == null) {
                score = it.moodEnd();
            }
            Entry entry = null;
            // Same half-open window as the history filter: a run exactly at endMillis is excluded,
            // and one exactly at startMillis gets x = 0.
            if (bestDate != null && score != null && (bestDate.getTime() >= startMillis && bestDate.getTime() < endMillis)) {
                int definiteScore = score;
                float x = (float) ((double) (bestDate.getTime() - startMillis) / (totalSpan - 1));
                float y = ((float) (definiteScore - 0)) / ((float) (10 - 0));
                entry = new Entry(x, y, resolveIcon(iconProvider));
            }
            if (entry != null) {
                entries.add(entry);
            }
        }
        return entries;
    }

    /**
     * Each call returns the same cached value; only the first call runs DrawableProvider.
     */
    private static final Drawable resolveIcon(Lazy<? extends Drawable> $this$value_u24resolveIcon_u249) {
        return $this$value_u24resolveIcon_u249.getValue();
    }

    /**
     * Turns off description, legend, highlighting, dragging and every zoom gesture, so the chart
     * is display-only. It does not depend on populateChart and may be called before or after it.
     */
    public static final void styleChart(LineChart $this$styleChart) {
        $this$styleChart.setNoDataText("");
        $this$styleChart.getDescription().setEnabled(false);
        $this$styleChart.getLegend().setEnabled(false);
        $this$styleChart.setDoubleTapToZoomEnabled(false);
        $this$styleChart.setHighlightPerDragEnabled(false);
        $this$styleChart.setHighlightPerTapEnabled(false);
        $this$styleChart.setDragEnabled(false);
        $this$styleChart.setScaleEnabled(false);
        $this$styleChart.setPinchZoom(false);

        // The extra bottom offset leaves room for the x labels, which are also pushed down by the
        // x axis y offset below.
        $this$styleChart.setExtraLeftOffset((float) 14);
        $this$styleChart.setExtraRightOffset((float) 44);
        $this$styleChart.setExtraTopOffset((float) 0);
        $this$styleChart.setExtraBottomOffset((float) 40);

        YAxis leftAxis = $this$styleChart.getAxisLeft();

        int neutralValue = 0;
        float desiredYPaddingTop = (float) 1.1;

        // The axis runs from 0 to 1.1, so a maximum score of 10 (y = 1.0) sits below the top edge
        // instead of on it.
        leftAxis.setAxisMinimum((float) neutralValue);
        leftAxis.setAxisMaximum(desiredYPaddingTop);
        // Grid lines are kept at least 4/9 ≈ 0.444 apart in axis units, about 4.4 on the 0–10
        // label scale.
        leftAxis.setGranularity((float) (((float) 4) / ((float) 9)));

        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawLabels(true);
        leftAxis.setValueFormatter((value, axisBase) -> {
            return formatLeftAxisLabel(value, axisBase);
        });
        leftAxis.setTypeface(ResourcesCompat.getFont($this$styleChart.getContext(), com.lorlevia.companion.R.font.karla));
        leftAxis.setTextSize((float) 11);
        leftAxis.setGridLineWidth((float) 0.5);
        int grayColor = ContextCompat.getColor($this$styleChart.getContext(), com.lorlevia.companion.R.color.textColorSecondary);
        leftAxis.setAxisLineColor(grayColor);
        leftAxis.setTextColor(grayColor);

        leftAxis.setXOffset((float) 14);

        $this$styleChart.getAxisRight().setEnabled(false); // Hide the right axis.

        XAxis xAxis = $this$styleChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setTextColor(grayColor);
        xAxis.setTypeface(ResourcesCompat.getFont($this$styleChart.getContext(), com.lorlevia.companion.R.font.karla));
        xAxis.setTextSize((float) 11);

        xAxis.setYOffset((float) 20);
    }

    /**
     * Converts an axis value back to the 0–10 scale and rounds it. For example, 0.444 gives 4.44,
     * shown as "4", and 1.1 gives "11".
     */
    private static final String formatLeftAxisLabel(final float value, AxisBase axisBase) {
        double $this$toDouble$iv = ((value - 0) * 10) + 0;
        return String.valueOf(MathKt.roundToInt($this$toDouble$iv));
    }

    /**
     * startDate must be before endDate, because every x position divides by the span minus one.
     * History is required to be sorted ascending. The chart's data is replaced on every call, and
     * the x axis formatter is replaced as well.
     */
    public static final void populateChart(@NonNull LineChart $this$populateChart,
            final Context context, final Period timeframe, Date startDate, Date endDate,
            final List<? extends PersonaStatusFragment> sortedHistory, List<? extends RunFragment> runs) {
        LineData lineData;
        final long startMillis = startDate.getTime();
        final long endMillis = endDate.getTime();
        long timeRange = endMillis - startMillis;

        // Entries are normalised to 0..1, so the axis is fixed to that range regardless of the
        // dates.
        $this$populateChart.getXAxis().setAxisMinimum((float) 0);
        $this$populateChart.getXAxis().setAxisMaximum((float) 1);

        long timeRangeStep;
        // The step is the bucketing gap passed to buildHistoryEntries. DAY and WEEK use 0 (raw
        // points), MONTH merges records within 12 hours, and YEAR merges records within 7 days.
        // Any other Period value throws.
        switch (timeframe) {
            case DAY:
                timeRangeStep = 0;
                break;

            case MONTH:
                timeRangeStep = ((long) TimeUnit.HOURS.toMillis(12));
                break;

            case YEAR:
                timeRangeStep = ((long) TimeUnit.DAYS.toMillis(7));
                break;

            case WEEK:
                timeRangeStep = 0;
                break;

            default:
                throw new NoWhenBranchMatchedException();
        }

        List<Entry> historyEntries = buildHistoryEntries(sortedHistory, startMillis, endMillis, timeRangeStep);

        // Empty data still replaces any datasets from an earlier call, so old points do not
        // linger.
        if (historyEntries.isEmpty()) {
            $this$populateChart.setData(new LineData());

        } else if (historyEntries.size() == 1) {  // single point
            // A single entry cannot form a line, so it is drawn as one accent-coloured circle with
            // a transparent, zero-width line.
            int color = ContextCompat.getColor(context, com.lorlevia.companion.R.color.colorAccent);
            LineDataSet dataSet = new LineDataSet(historyEntries, "");

            dataSet.setDrawCircles(true);
            dataSet.setDrawFilled(false);
            dataSet.setDrawValues(false);
            dataSet.setLineWidth(0.0f);
            dataSet.setCircleRadius(4.0f);
            dataSet.setColor(Color.TRANSPARENT);
            dataSet.setCircleColor(color);
            dataSet.setCircleColorHole(color);

            dataSet.setMode(LineDataSet.Mode.LINEAR);
            lineData = new LineData(dataSet);
            $this$populateChart.setData(lineData);

        } else if ((timeframe == Period.DAY) || (timeframe == Period.WEEK)) {
            LineDataSet historyLineDataSet;
            LineDataSet peaksLineDataSet;

            // Two datasets share the same points: one draws a thin accent line without markers,
            // and the other draws only circles at each raw point.
            int accentColor = ContextCompat.getColor(context, com.lorlevia.companion.R.color.colorAccent);

            // Set dataset for line visualization.
            historyLineDataSet = new LineDataSet(historyEntries, "");
            historyLineDataSet.setDrawCircles(false);
            historyLineDataSet.setDrawFilled(false);
            historyLineDataSet.setDrawValues(false);
            historyLineDataSet.setLineWidth(1.0f);
            historyLineDataSet.setColor(accentColor);

            // Aggregated entries are drawn as a curve, raw entries with straight lines.
            historyLineDataSet.setMode(timeRangeStep <= 0 ? LineDataSet.Mode.LINEAR : LineDataSet.Mode.CUBIC_BEZIER);

            // Dataset drawing each raw entry as a circle.
            // If timeRangeStep > 0 the entries above are aggregated, so raw entries are built again.
            if (timeRangeStep > 0) {
                historyEntries = buildHistoryEntries(sortedHistory, startMillis, endMillis, 0);
            }

            peaksLineDataSet = new LineDataSet(historyEntries, "");
            peaksLineDataSet.setDrawCircles(true);
            peaksLineDataSet.setDrawFilled(false);
            peaksLineDataSet.setDrawValues(false);
            peaksLineDataSet.setLineWidth(0.0f);
            peaksLineDataSet.setCircleRadius(4.0f);
            peaksLineDataSet.setColor(Color.TRANSPARENT);
            peaksLineDataSet.setCircleColor(accentColor);
            peaksLineDataSet.setCircleColorHole(accentColor);

            peaksLineDataSet.setMode(LineDataSet.Mode.LINEAR);

            lineData = new LineData(peaksLineDataSet, historyLineDataSet);
            $this$populateChart.setData(lineData);

        } else {  // multiple points for 'month' & 'year'.
            // For MONTH and YEAR, a filled smooth curve without point markers is used, with a
            // period-specific fill drawable at full opacity (alpha 255).
            LineDataSet historyLineDataSet = new LineDataSet(historyEntries, "");
            historyLineDataSet.setDrawCircles(false);
            historyLineDataSet.setDrawFilled(true);
            historyLineDataSet.setDrawValues(false);

            Drawable fillDrawable;
            if (timeframe == Period.YEAR) {
                fillDrawable = ContextCompat.getDrawable(context, com.lorlevia.companion.R.drawable.feeling_chart_fill_year);
            } else {
                fillDrawable = ContextCompat.getDrawable(context, com.lorlevia.companion.R.drawable.feeling_chart_fill_month);
            }
            historyLineDataSet.setFillDrawable(fillDrawable);
            historyLineDataSet.setFillAlpha(255);
            historyLineDataSet.setLineWidth(0.5f);
            historyLineDataSet.setColor(ContextCompat.getColor(context, com.lorlevia.companion.R.color.darkGray));
            historyLineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);

            lineData = new LineData(historyLineDataSet);
            $this$populateChart.setData(lineData);
        }

        // Run entries are always built, but they are added as icon-only points just for DAY and
        // WEEK.
        List<Entry> runEntries = buildRunEntries(context, runs, startMillis, endMillis);
        if (!runEntries.isEmpty() && ((timeframe == Period.DAY) || (timeframe == Period.WEEK))) {
            LineDataSet runsLineDataSet = new LineDataSet(runEntries, "");
            runsLineDataSet.setDrawIcons(true);
            runsLineDataSet.setDrawCircles(false);
            runsLineDataSet.setDrawFilled(false);
            runsLineDataSet.setDrawValues(false);
            runsLineDataSet.setLineWidth(0.0f);
            runsLineDataSet.setColor(Color.TRANSPARENT);

            // getData is non-null here because every branch above has already called setData;
            // moving this step earlier would break that.
            $this$populateChart.getData().addDataSet(runsLineDataSet);
        }

        // Calculate how many labels to show and date formatting functions.
        int desiredXLabelCount;
        // Passing true to setLabelCount below forces exactly this many evenly spaced labels
        // between 0 and 1.
        switch (timeframe) {
            case DAY:
                desiredXLabelCount = 5;
                break;

            case MONTH:
                desiredXLabelCount = 3;
                break;

            case YEAR:
                desiredXLabelCount = 12;
                break;

            case WEEK:
                desiredXLabelCount = 7;
                break;

            default:
                desiredXLabelCount = 3;
                break;

        }

        // The formats are created once per call and captured by the formatter lambda, so labels
        // follow the locale in effect when populateChart ran.
        Locale defaultLocale = Locale.getDefault();

        SimpleDateFormat weekDayFormat = new SimpleDateFormat("EEE", defaultLocale);
        SimpleDateFormat monthFormat = new SimpleDateFormat("MMM", defaultLocale);
        SimpleDateFormat hoursFormat = new SimpleDateFormat("h a", defaultLocale);

        // Week labels are centered, with one extra label.
        if (timeframe == Period.WEEK) {
            // WEEK forces eight label positions and centres the labels between them, giving seven
            // slots, one per day.
            $this$populateChart.getXAxis().setCenterAxisLabels(true);
            $this$populateChart.getXAxis().setLabelCount(desiredXLabelCount + 1, true);
        } else {
            $this$populateChart.getXAxis().setCenterAxisLabels(false);
            $this$populateChart.getXAxis().setLabelCount(desiredXLabelCount, true);
        }
        // The lambda captures the window and formats of this call, so a later populateChart with
        // different dates installs a new formatter.
        $this$populateChart.getXAxis().setValueFormatter((value, axisBase) -> {
            return formatBottomAxisLabel(timeRange, startMillis, timeframe,
                    weekDayFormat, defaultLocale, monthFormat, hoursFormat,
                    value, axisBase);
        });

        $this$populateChart.invalidate();
    }

    /**
     * The axis value is clamped to 0..1 and scaled by timeRange − 1 to get a date. For example, a
     * 7-day range with value 0.5 maps to 3.5 days after start, and values below 0 or above 1 map
     * to the first or last instant.
     */
    private static final String formatBottomAxisLabel(final long timeRange, final long startMillis, Period timeframe, SimpleDateFormat weekDayFormat, Locale defaultLocale, SimpleDateFormat monthFormat, SimpleDateFormat hoursFormat, float value, AxisBase axisBase) {
        String result;

        // Map the axis value in [0, 1] back to a date within the range.
        Date targetDate = new Date(startMillis + (long) (Math.min(1.0, (double) Math.max(0f, value)) * (timeRange - 1)));

        if (timeframe == Period.WEEK) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(targetDate);
            // This keeps a label that lands late in a day on the intended weekday. For example,
            // 20:00 becomes 02:00 and shows the next day's name.
            calendar.add(Calendar.HOUR, 6);  // Move six hours ahead before taking the weekday.
            result = weekDayFormat.format(calendar.getTime());

            // Only English is cut to one letter, as "Mon" to "M"; other languages keep the full
            // short name.
            if (defaultLocale.getLanguage().equals(Locale.ENGLISH.getLanguage())) {
                result = result.substring(0, 1);  // Use one char.
            }

        } else if (timeframe == Period.MONTH) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(targetDate);
            // MONTH labels are plain day numbers in the default time zone, so the 3 forced labels
            // show the start, middle and end days.
            result = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));

        } else if (timeframe == Period.YEAR) {
            // In English, "MMM" such as "Jan" is cut below to "J", so the 12 YEAR labels fit.
            result = monthFormat.format(targetDate);

            if (defaultLocale.getLanguage().equals(Locale.ENGLISH.getLanguage())) {
                result = result.substring(0, 1);  // Use one char.
            }

        } else {  // 'Day' mode uses hour labels.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(targetDate);
            // Adding half an hour rounds to the nearest hour for "h a". For example, 9:45 becomes
            // 10:15 and shows "10 AM".
            calendar.add(Calendar.MINUTE, 30);  // Move half an hour ahead before formatting the hour.
            result = hoursFormat.format(calendar.getTime());
        }
        return result;
    }
}
