/*
 * Shows the signed-in user's run statistics as a list whose first row is a header and whose other
 * rows are the runs in the chosen range. The header holds a calendar, a paged feeling chart and
 * mood word cloud, and summary averages. ApiClient.stats.fetchStatusHistory delivers the data,
 * which is posted to the UI thread, merged with each run's moods and stored on the activity. The
 * header's updateView then filters it to the visible period and pushes the filtered runs into
 * RunsAdapter. The activity owns all shared state, and HeaderViewHolder reads and writes it
 * through delegating properties. A timer started in onResume and cancelled in onPause reloads the
 * data every minute.
 */
package com.lorlevia.companion.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.style.TextAppearanceSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.CalendarMode
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.squareup.picasso.Picasso
import com.lorlevia.companion.R
import com.lorlevia.companion.fragment.PersonaStatusFragment
import com.lorlevia.companion.fragment.RunFragment
import com.lorlevia.companion.extensions.bestDate
import com.lorlevia.companion.extensions.countMoodsByType
import com.lorlevia.companion.extensions.experienceName
import com.lorlevia.companion.extensions.experienceTypeLabel
import com.lorlevia.companion.extensions.fallbackDate
import com.lorlevia.companion.extensions.filterByDateRange
import com.lorlevia.companion.extensions.filterMoodsByDateRange
import com.lorlevia.companion.extensions.getAccount
import com.lorlevia.companion.extensions.largestImageOf
import com.lorlevia.companion.extensions.startDateOf
import com.lorlevia.companion.extensions.subtitleOf
import com.lorlevia.companion.photo.GoogleFitManager
import com.lorlevia.companion.photo.Period
import com.lorlevia.companion.photo.WeakDelegate
import com.lorlevia.companion.repository.ApiClient
import com.lorlevia.companion.util.openActivity
import com.lorlevia.companion.util.plotFeelingChart
import com.lorlevia.companion.util.showSnackbar
import com.lorlevia.companion.util.styleChart
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.activity_stats.*
import kotlinx.android.synthetic.main.item_run.*
import kotlinx.android.synthetic.main.item_stats_header.*
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Timer
import java.util.TimerTask

/**
 * Holds the fetched data and calendar state for the whole screen, so the header keeps them when
 * its view holder is rebound.
 */
class StatsActivity : SocialLoginActivity() {

    /**
     * Receives every applied run list through syncRuns, but only when its isGoogleFitEnabled check
     * passes for this activity.
     */
    private val updateHelper = GoogleFitManager()

    /**
     * Full run list from the last applied response; null until data has been applied once.
     */
    private var runs: List<RunFragment>? = null
    /**
     * Status history merged with the start and end moods of every run, sorted by updatedAt; null
     * until data arrives.
     */
    private var statusHistory: List<PersonaStatusFragment>? = null
    /**
     * Date picked in the calendar, or null when none is picked; in that case the header shows the
     * whole week, month or year.
     */
    private var selectedDate: LocalDate? = null
    /**
     * Read by the header to show its progress bar; fetchData sets it when nothing stored is
     * available and loadOld is true, and every network answer clears it.
     */
    private var loading: Boolean = false
    /**
     * Created in onResume and cancelled in onPause, so reloads only run while the screen is in the
     * foreground.
     */
    private var refreshTimer: Timer? = null
    /**
     * First date of the range the calendar currently shows, copied from the calendar on each
     * header update.
     */
    private var currentDate = LocalDate.now()

    /**
     * Milliseconds between timer reloads: 60 × 1000 = 60000, one minute, and also the delay before
     * the first reload.
     */
    private val refreshInterval: Long = 60 * 1000

    /**
     * Without an account this opens LaunchActivity and sets up no views; otherwise it wires the
     * list, pull-to-refresh and the login callback.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (getAccount(this) == null) {
            openActivity(LaunchActivity::class)
        } else {
            setContentView(R.layout.activity_stats)

            // A single space sets a non-empty subtitle before any data arrives; applyData replaces
            // it with the run count.
            supportActionBar?.subtitle = " "

            recyclerView.layoutManager = LinearLayoutManager(this)
            // The adapter starts with no runs, so at first it shows only the header row.
            recyclerView.adapter = RunsAdapter(this)

            swipeRefreshLayout.setOnRefreshListener {
                startRefresh()
            }

            // Only a cancelled login is logged here; other login results get no handling in this
            // callback.
            setCallback {
                if (it == SocialLoginActivity.LoginResult.FAILURE_CANCELLED) {
                    Log.e("loginWithGoogle", "loginWithGoogle")
                }
            }
        }

    }

    override fun onPause() {
        super.onPause()

        // A cancelled java.util.Timer cannot take new tasks, so the reference is dropped and
        // onResume builds a fresh one.
        refreshTimer?.cancel()
        refreshTimer = null
    }

    override fun onResume() {
        super.onResume()

        // Loads on every resume, with loadOld true so the header can show progress while nothing
        // stored is available.
        fetchData(true)

        // The task runs on the timer's own thread; reloadData only starts a request and hands
        // results to postUpdate, which posts back to the list view.
        refreshTimer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    reloadData()
                }
            }, refreshInterval, refreshInterval)
        }
    }

    override fun setProgressVisible(visible: Boolean) {

    }

    // Shows the stored history first, then refreshes it in the background.
    fun fetchData(loadOld: Boolean) {
        // The first call passes true; if it yields both lists they are shown right away, otherwise
        // loading takes the value of loadOld and the header is redrawn to show or hide its
        // progress bar.
        ApiClient.stats.fetchStatusHistory(this, true) { history, runs, error ->
            if (history != null && runs != null) {
                postUpdate(history, runs)
            } else {
                loading = loadOld
                refreshHeaderView()
            }

            // Only a weak reference to the activity is held while the refresh runs.
            val weakThis: StatsActivity? by WeakDelegate(this)

            // This second request passes false and starts only from inside the first callback, so
            // the two answers arrive in order and the fresher data is applied last.
            ApiClient.stats.fetchStatusHistory(this, false) { history, runs, error ->
                val activity = weakThis
                if (activity != null) {
                    activity.loading = false

                    // On error the data already shown stays in place; the header is redrawn so the
                    // progress bar hides, and an error snackbar appears.
                    if (error == null) {
                        activity.postUpdate(history, runs)
                    } else {
                        activity.refreshHeaderView()
                        showSnackbar(activity, R.string.error_mood_history, -1, true)
                    }

                    // Stops the pull-to-refresh spinner whether the request succeeded or failed.
                    activity.swipeRefreshLayout.isRefreshing = false
                }
            }
        }
    }

    /**
     * Shows the spinner before fetching; fetchData(false) keeps loading false when the stored data
     * is missing, because the spinner already marks progress.
     */
    private fun startRefresh() {
        swipeRefreshLayout.isRefreshing = true

        fetchData(false)
    }

    /**
     * Callbacks may come from other threads, including the timer thread, so applying the data is
     * posted to the RecyclerView's queue and runs on the UI thread.
     */
    private fun postUpdate(history: List<PersonaStatusFragment>?, runs: List<RunFragment>?) {
        recyclerView.post {
            applyData(history, runs)
        }
    }

    /**
     * Updates the header in place when its holder is bound at position 0; otherwise it marks item
     * 0 changed so onBindViewHolder refreshes it when it is laid out.
     */
    private fun refreshHeaderView() {
        val header = (recyclerView.findViewHolderForAdapterPosition(0)) as? HeaderViewHolder
        if (header != null) {
            header.updateView()
        } else {
            recyclerView.adapter?.notifyItemChanged(0)
        }
    }

    /**
     * Stores the merged history and the raw runs on the activity, then lets the header filter
     * them; RunsAdapter gets its runs only from the header's update, never directly from here.
     */
    private fun applyData(history: List<PersonaStatusFragment>?, runs: List<RunFragment>?) {
        this.statusHistory = mergeHistory(history, runs)
        this.runs = runs

        // A null run list is synced as an empty list.
        if (updateHelper.isGoogleFitEnabled(this)) updateHelper.syncRuns(this, runs ?: ArrayList())

        val count = runs?.size ?: 0

        // The count picks the subtitle: 0 and 1 have their own strings, and any other count, such
        // as 5, fills the plural string.
        supportActionBar?.apply {
            when (count) {
                0 -> subtitle = getString(R.string.label_tripps_to_date_none)
                1 -> subtitle = getString(R.string.label_tripps_to_date_singular)
                else -> subtitle = getString(R.string.label_tripps_to_date, count)
            }
        }

        refreshHeaderView()
    }

    // Adds the start and end moods of each run to the status history, sorted by date.
    private fun mergeHistory(history: List<PersonaStatusFragment>?, runs: List<RunFragment>?): List<PersonaStatusFragment>? {
        // When runs is null or empty, the history is returned as it came, which may be null.
        var merged = history
        if (runs != null && runs.size > 0) {
            // A null history becomes a new empty list, so run moods alone can fill the merged
            // history.
            val mutableMerged = history?.toMutableList() ?: ArrayList()

            // Each run adds up to two entries, one for its start mood and one for its end mood,
            // and each needs both a date and a feeling; a history of 3 plus 2 runs with both moods
            // gives 7 entries.
            for (run in runs) {
                val startDate = run.startDateOf
                val startFeeling = run.moodStart()
                if (startDate != null && startFeeling != null) {
                    // The generated entries take the first of
                    // PersonaStatusFragment.POSSIBLE_TYPES, and a missing mood matrix becomes an
                    // empty list.
                    mutableMerged.add(PersonaStatusFragment(PersonaStatusFragment.POSSIBLE_TYPES[0], startDate, run.moodMatrixStart()?.toList() ?: emptyList(), startFeeling))
                }

                val endDate = run.fallbackDate
                val endFeeling = run.moodEnd()
                if (endDate != null && endFeeling != null) {
                    mutableMerged.add(PersonaStatusFragment(PersonaStatusFragment.POSSIBLE_TYPES[0], endDate, run.moodMatrixEnd()?.toList() ?: emptyList(), endFeeling))
                }
            }

            if (mutableMerged.size > 1) {
                // compareValues puts entries with a null updatedAt before all dated ones; the rest
                // run from oldest to newest.
                mutableMerged.sortWith(StatusDateComparator())
            }

            merged = mutableMerged
        }

        return merged
    }

    /**
     * Called from the timer thread every minute; it makes only the non-stored request, unlike
     * fetchData, and on error leaves the shown data as it is without a message.
     */
    fun reloadData() {
        val weakThis: StatsActivity? by WeakDelegate(this)

        ApiClient.stats.fetchStatusHistory(this, false) { history, runs, error ->
            val activity = weakThis
            if (activity != null) {
                activity.loading = false
                if (error == null) {
                    activity.postUpdate(history, runs)
                }
                activity.swipeRefreshLayout.isRefreshing = false
            }
        }
    }

    // The first item is the stats header, the rest are runs.
    class RunsAdapter(private val statsActivity: StatsActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * View types for the single header row at position 0 and for the run rows after it.
         */
        companion object {
            private const val TYPE_HEADER = 0
            private const val TYPE_ITEM = 1
        }

        /**
         * The runs for the range the header currently shows, newest first; only setRuns replaces
         * it.
         */
        private var runs: List<RunFragment> = emptyList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == TYPE_HEADER) {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_stats_header, parent, false)
                HeaderViewHolder(statsActivity, itemView)
            } else {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_run, parent, false)
                RunViewHolder(itemView)
            }
        }

        override fun getItemViewType(position: Int) = if (isHeaderPosition(position)) TYPE_HEADER else TYPE_ITEM

        /**
         * One extra row for the header, so with no runs the list still shows the header.
         */
        override fun getItemCount() = runs.size + 1

        /**
         * Header holders are refreshed from the activity's state rather than bound to a run; each
         * run row gets a new click listener on every bind because holders are recycled.
         */
        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, index: Int) {
            if (isHeaderPosition(index) && viewHolder is HeaderViewHolder) {
                viewHolder.refresh()
            } else if (!isHeaderPosition(index) && viewHolder is RunViewHolder) {
                val run = getRunAt(index)
                viewHolder.bind(run)
                viewHolder.containerView.setOnClickListener {
                    onRunClicked(run, it)
                }
            }
        }

        private fun isHeaderPosition(position: Int): Boolean {
            return (position == 0)
        }

        private fun getRunAt(position: Int): RunFragment {
            // Adapter positions are shifted by one for the header: position 1 maps to runs[0].
            return runs[position - 1]
        }

        // Opens the run detail screen.
        private fun onRunClicked(run: RunFragment, v: View) {
            // A run without an end mood matrix is rebuilt with an empty one before it is
            // serialised, so RunActivity always receives that field.
            var toUse = run

            if (toUse.moodMatrixEnd() == null) {
                toUse = toUse.toBuilder().setMoodMatrixEnd(emptyList()).build()
            }

            // When serialisation returns null, no screen opens; otherwise the JSON goes to
            // RunActivity under the "com.lorlevia.companion.run" extra.
            val body = ApiClient.toJson(toUse)
            if (body != null) {
                val intent = Intent(statsActivity, RunActivity::class.java)
                intent.putExtra("com.lorlevia.companion.run", body)
                statsActivity.startActivity(intent)
            }
        }

        // Newest runs first.
        class RunDateComparator : Comparator<RunFragment> {
            /**
             * Arguments are swapped to sort newest first; a run without bestDate is compared as if
             * dated now, so it lands above all runs in the past.
             */
            override fun compare(a: RunFragment, b: RunFragment): Int {
                return ((b.bestDate ?: Date()).compareTo(a.bestDate ?: Date()))
            }
        }

        /**
         * Called by the header's updateView on each refresh; it sorts the new runs and compares
         * them with the current list by equality.
         */
        fun setRuns(newRuns: List<RunFragment>) {
            try {
                val results = newRuns.sortedWith(RunDateComparator())
                // An equal list makes no notification, so repeated header updates for the same
                // range do not redraw the rows.
                if (results != this.runs) {
                    if (this.runs.isNotEmpty()) {
                        // Ranges start at 1 so the header row is never removed: 3 old runs and 5
                        // new ones remove rows 1 to 3 and insert rows 1 to 5.
                        notifyItemRangeRemoved(1, this.runs.size)
                    }
                    this.runs = results
                    if (this.runs.isNotEmpty()) {
                        notifyItemRangeInserted(1, this.runs.size)
                    }
                }
            } catch (e: Exception) {
                print(e)
            }
        }
    }

    // Header with the calendar, the feeling chart, the word cloud and the summary values.
    private class HeaderViewHolder(private val statsActivity: StatsActivity, override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        /**
         * The views come from the header layout through containerView; this block sets up the
         * chart, pager, calendar, buttons and period tabs once per holder.
         */
        init {
            // Sets up the line chart.
            feelingChart.styleChart()

            // Set up the view pager for the graph and cloud.
            viewPager.adapter = MoodPagerAdapter()
            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    // Cross-fades the two page indicators: on page 0 with offset 0.5, all four
                    // alphas are 0.5; at offset 0 the chart's active indicator is fully shown and
                    // the cloud's fully hidden.
                    if (position < 0) {
                        chartIndicatorActive.alpha = 1f
                        cloudIndicatorActive.alpha = 0f
                        chartIndicatorInactive.alpha = 0f
                        cloudIndicatorInactive.alpha = 1f
                    } else if (position == 0) {
                        chartIndicatorActive.alpha = 1f - positionOffset
                        cloudIndicatorActive.alpha = positionOffset
                        chartIndicatorInactive.alpha = positionOffset
                        cloudIndicatorInactive.alpha = 1f - positionOffset
                    } else if (position == 1) {
                        chartIndicatorActive.alpha = 0f
                        cloudIndicatorActive.alpha = 1f - positionOffset
                        chartIndicatorInactive.alpha = 1f
                        cloudIndicatorInactive.alpha = positionOffset
                    } else {
                        chartIndicatorActive.alpha = 0f
                        cloudIndicatorActive.alpha = 0f
                        chartIndicatorInactive.alpha = 1f
                        cloudIndicatorInactive.alpha = 1f
                    }
                }

                override fun onPageSelected(position: Int) {}

                override fun onPageScrollStateChanged(state: Int) {}
            })

            calendarView.setTopbarVisible(false)
            calendarView.addDecorator(TodayDecorator(statsActivity))

            // Month swipes and date taps go through syncSelection or updateView, so the chart,
            // cloud and summary follow the calendar.
            calendarView.setOnMonthChangedListener(::onMonthChanged)
            calendarView.setOnDateChangedListener(::onDateChanged)

            previousButton.setOnClickListener(::onPreviousClick)
            nextButton.setOnClickListener(::onNextClick)

            periodLabel.setOnClickListener(::onTodayClick)
            selectTodayButton.setOnClickListener(::onSelectTodayClick)

            // Switching tabs changes the period, so the header is rebuilt for the new range.
            periodTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {}
                override fun onTabUnselected(tab: TabLayout.Tab?) {}

                override fun onTabSelected(tab: TabLayout.Tab) {
                    calendarView.o()
                    updateView()
                }
            })
        }

        /**
         * Redraws only if the visible range differs from the one stored on the activity.
         */
        private fun onMonthChanged(widget: MaterialCalendarView, date: CalendarDay) {
            syncSelection()
        }

        private fun onDateChanged(widget: MaterialCalendarView, date: CalendarDay, selected: Boolean) {
            val currentDate = selectedDate

            // The stored selectedDate still holds the previous pick, so a tap on the same date
            // shows up here as equal and goes to the else branch.
            if (currentDate == null || currentDate != calendarView.selectedDate?.date) {
                syncSelection()
            } else {
                // If a date was already selected and was selected again, cancel currently selected date.
                calendarView.o()
                updateView()
            }
        }

        private fun onPreviousClick(v: View) {
            val current = calendarView.currentDate.date
            // The period getter only yields WEEK, MONTH or YEAR, so the DAY branch is never
            // reached here; each press moves the calendar back one week, month or year.
            val previous = when (period) {
                Period.DAY -> current.minusDays(1)
                Period.WEEK -> current.minusDays(7)
                Period.MONTH -> current.minusMonths(1)
                Period.YEAR -> current.minusYears(1)
            }
            calendarView.setCurrentDate(CalendarDay.from(previous))
        }

        /**
         * Moves the calendar forward by the same steps as onPreviousClick; the month change
         * listener then triggers the header update.
         */
        private fun onNextClick(v: View) {
            val current = calendarView.currentDate.date
            val next = when (period) {
                Period.DAY -> current.plusDays(1)
                Period.WEEK -> current.plusDays(7)
                Period.MONTH -> current.plusMonths(1)
                Period.YEAR -> current.plusYears(1)
            }
            calendarView.setCurrentDate(CalendarDay.from(next))
        }

        // Clears the selection and jumps to the range containing today.
        private fun onTodayClick(v: View) {
            calendarView.o()
            calendarView.setCurrentDate(CalendarDay.from(LocalDate.now()))
            updateView()
        }

        // Jumps to today and selects it.
        private fun onSelectTodayClick(v: View) {
            // Built once so the shown range and the selection use the same day.
            val today = CalendarDay.from(LocalDate.now())

            calendarView.o()
            calendarView.setCurrentDate(today)
            calendarView.setSelectedDate(today)

            updateView()
        }

        // Period shown by the selected tab.
        private val period: Period
            get() = when (periodTabs.selectedTabPosition) {
                0 -> Period.WEEK
                1 -> Period.MONTH
                else -> Period.YEAR
            }

        // Updates only when the selected date or the visible range differs from the one last shown.
        private fun syncSelection() {
            // Compares the activity's stored dates with the calendar's, so a callback that changed
            // neither skips the rebuild.
            if (selectedDate != calendarView.selectedDate?.date || currentDate != calendarView.currentDate.date) {
                updateView()
            }
        }

        fun refresh() {
            updateView()
        }

        /**
         * These properties read and write the activity's fields, so the state outlives the holder
         * and is shared with fetch callbacks.
         */
        private val statusHistory: List<PersonaStatusFragment>?
            get() = statsActivity.statusHistory

        private val runs: List<RunFragment>?
            get() = statsActivity.runs

        private var currentDate: LocalDate
            get() = statsActivity.currentDate
            set(value) {
                statsActivity.currentDate = value
            }

        private var selectedDate: LocalDate?
            get() = statsActivity.selectedDate
            set(value) {
                statsActivity.selectedDate = value
            }

        /**
         * Rebuilds the whole header from the activity's state: the calendar mode, the period
         * label, the runs shown in the list, the chart, the word cloud and the summary values.
         */
        fun updateView() {
            val fullHistory = statusHistory
            var historyExists = true

            // The summary is blanked only when neither list has arrived; an empty but loaded list
            // still shows zeros and dashes.
            if (fullHistory == null && runs == null) {
                historyExists = false
            }

            val statusHistory = fullHistory ?: emptyList()
            val runs = runs ?: emptyList()

            val tabPeriod = period

            progressBar.visibility = if (statsActivity.loading) View.VISIBLE else View.GONE

            // The week tab shows the calendar as one row of days; month and year use month mode,
            // and year mode then hides the calendar.
            val mode = if (tabPeriod == Period.WEEK) CalendarMode.WEEKS else CalendarMode.MONTHS
            val modeChanged = calendarView.calendarMode != mode

            if (modeChanged) {
                calendarView.B().setCalendarDisplayMode(mode).g()
            }

            // Copies the calendar's state to the activity first, so syncSelection can later tell
            // whether anything changed.
            selectedDate = calendarView.selectedDate?.date
            currentDate = calendarView.currentDate.date

            // Start of the selected day, or of the visible range when nothing is selected.
            val dateToUse = DateTimeUtils.toDate((selectedDate ?: currentDate).atStartOfDay(ZoneId.systemDefault()).toInstant())

            // If a date is selected, we don't want to show the entire range represented by that date -- we want to show that date.
            val period = if (selectedDate == null) tabPeriod else Period.DAY

            // The calendar stays visible for every period except YEAR; when a date is selected the
            // period is DAY, so it stays visible then too.
            val calendarVisibility = if (period == Period.YEAR) View.GONE else View.VISIBLE
            if (modeChanged) {
                calendarView.visibility = View.GONE
                statsActivity.mainLooper
                calendarView.visibility = calendarVisibility
            } else {
                calendarView.visibility = calendarVisibility
            }

            // The label shows the year alone for the year view; otherwise it shows the full month
            // name and a four-digit year of the first visible date.
            if (period == Period.YEAR) {
                periodLabel.text = currentDate.year.toString()
            } else {
                periodLabel.text = currentDate.format(DateTimeFormatter.ofPattern("MMMM yyyy"))
            }

            // This depends on the tab, not on the selection, so it stays visible on the month tab
            // even while a day is selected.
            selectTodayButton.visibility = if (tabPeriod == Period.MONTH) View.VISIBLE else View.GONE

            // Both bounds come from the selected day, or from the first visible date, expanded by
            // the chosen period.
            val startDate = period.startOfPeriod(dateToUse)

            val endDate = period.endOfPeriod(dateToUse)

            // Filter entries to the current range.
            val rangeHistory = statusHistory.filterMoodsByDateRange(startDate, endDate)
            val rangeRuns = runs.filterByDateRange(startDate, endDate)

            // Posted because updateView also runs inside onBindViewHolder, where RecyclerView does
            // not allow changing its items.
            statsActivity.recyclerView.post { (statsActivity.recyclerView.adapter as? RunsAdapter)?.setRuns(rangeRuns) }

            // The chart gets the full status history and the runs of the range together with the
            // bounds.
            plotFeelingChart(feelingChart, statsActivity, period, startDate, endDate, statusHistory, rangeRuns)

            // Update the word cloud.
            wordCloud.words = rangeHistory.countMoodsByType()

            // Label for the average tripps value.
            when (period) {
                Period.DAY -> averageTrippsLabel.setText(R.string.label_average_tripps_day)
                Period.WEEK -> averageTrippsLabel.setText(R.string.label_average_tripps_day)
                Period.MONTH -> averageTrippsLabel.setText(R.string.label_average_tripps_week)
                else -> averageTrippsLabel.setText(R.string.label_average_tripps_month)
            }


            // Empty text clears the three summary values until data exists.
            if (historyExists == false) {
                lorleviaCount.setText("")
                averageFeeling.setText("")
                averageTripps.setText("")
            } else {

                // Set the summary view.
                var feelingSum = 0f
                var feelingCount = 0
                // Entries without a feeling are skipped; feelings 3, 4 and null average to 3.5,
                // and a range without feelings shows an em dash.
                for (item in rangeHistory) {
                    val feeling = item.feeling?.toFloat();
                    if (feeling != null) {
                        feelingSum += feeling
                        feelingCount++
                    }
                }

                lorleviaCount.setText(rangeRuns.size.toString())
                averageFeeling.setText(if (feelingCount == 0) "\u2014" else "%.1f".format(feelingSum / feelingCount))

                // A range that contains today is only counted up to today.
                val currentCalendar = Calendar.getInstance()
                val startCalendar = Calendar.getInstance()
                startCalendar.time = startDate

                var dayCount: Int
                val endYear = currentCalendar.get(Calendar.YEAR)
                val startYear = startCalendar.get(Calendar.YEAR)

                // A single day shows its run count as the average: 2 runs show 2.0.
                if (period == Period.DAY) {
                    averageTripps.setText("%.1f".format(rangeRuns.size.toFloat()))
                } else if (period == Period.WEEK) {
                    val endMonth = currentCalendar.get(Calendar.WEEK_OF_YEAR)
                    val startMonth = startCalendar.get(Calendar.WEEK_OF_YEAR)

                    // DAY_OF_WEEK counts from Sunday as 1, so in the current week on a Wednesday
                    // the divisor is 4 and 2 runs show 0.5; any other week divides by 7.
                    dayCount = if (endYear == startYear && endMonth == startMonth) currentCalendar.get(Calendar.DAY_OF_WEEK) else 7

                    averageTripps.setText("%.1f".format(rangeRuns.size.toFloat() / dayCount))
                } else if (period == Period.MONTH) {
                    val endMonth = currentCalendar.get(Calendar.MONTH) + 1
                    val startMonth = startCalendar.get(Calendar.MONTH) + 1

                    // In the current month the days so far are counted, otherwise the month's full
                    // length: on day 10, 5 runs give 5 divided by 10/7, shown as 3.5.
                    dayCount = if (endYear == startYear && endMonth == startMonth) currentCalendar.get(Calendar.DAY_OF_MONTH) else startCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)

                    val weekCount = dayCount.toFloat() / 7f

                    averageTripps.setText("%.1f".format(rangeRuns.size / weekCount))
                } else {
                    val endMonth = currentCalendar.get(Calendar.MONTH) + 1
                    // The year is averaged per month: in the current year the months so far count,
                    // so 6 runs by the third month show 2.0; other years divide by 12.
                    dayCount = if (startYear != endYear) 12 else endMonth
                    averageTripps.setText("%.1f".format(rangeRuns.size.toFloat() / dayCount))
                }
            }
        }
    }

    // Pages between the feeling chart and the mood word cloud.
    class MoodPagerAdapter : PagerAdapter() {

        /**
         * Two pages: page 0 is the feeling chart and page 1 is the word cloud container.
         */
        override fun getCount(): Int {
            return 2
        }

        override fun isViewFromObject(arg0: View, arg1: Any): Boolean {
            return arg0 === arg1
        }

        /**
         * Returns views that already sit in the pager's layout rather than inflating new ones, so
         * the returned object is the page view itself.
         */
        override fun instantiateItem(collection: ViewGroup, position: Int): Any {
            val resId = if (position == 0) R.id.feelingChart else R.id.moodWordCloudContainer

            return collection.findViewById<View>(resId)
        }

        /**
         * Left empty so the two layout views are never removed from the pager.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {}
    }

    private class RunViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {
        /**
         * Formats with a medium date style and a short time style in the device's locale.
         */
        private val dateFormat = SimpleDateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)

        fun bind(run: RunFragment) {
            val lastDate = run.bestDate

            if (lastDate != null) {
                runDate.text = dateFormat.format(lastDate)
            } else {
                runDate.text = ""
            }

            // Every "2" character is removed from the label before it is shown.
            runType.text = experienceTypeLabel(run).replace("2", "")

            runSubtitle.text = subtitleOf(run)

            runName.text = experienceName(run)

            // Get the thumbnail, if there is one.
            val picasso = Picasso.get()
            // The holder is recycled, so any pending load for an earlier run is cancelled and the
            // old image cleared before a new load starts.
            picasso.cancelRequest(runThumbnail)
            runThumbnail.setImageDrawable(null)

            // Loads the largest image only when it has a download URL; otherwise the thumbnail
            // stays empty.
            val largestImage = run.experience()?.image()?.largestImageOf
            val largestUrl = if (largestImage != null && largestImage.downloadUrl != null) Uri.parse(largestImage.downloadUrl) else null

            if (largestUrl != null) {
                picasso.load(largestUrl).into(runThumbnail)
            }
        }
    }

    // Highlights today's date in the calendar.
    private class TodayDecorator(private val context: Context) : DayViewDecorator {

        /**
         * Checks against the current date on each call, so the highlight follows the calendar's
         * redraws.
         */
        override fun shouldDecorate(day: CalendarDay): Boolean {
            return day.date == LocalDate.now()
        }

        override fun decorate(view: DayViewFacade) {
            view.addSpan(TextAppearanceSpan(context, R.style.LorleviaCalendarWidgetTextAppearance_Date_Current))
        }

    }

    // Orders status entries by date.
    private class StatusDateComparator : Comparator<PersonaStatusFragment> {
        override fun compare(a: PersonaStatusFragment, b: PersonaStatusFragment): Int {
            // Used by mergeHistory to sort the merged entries from oldest to newest.
            return compareValues(a.updatedAt, b.updatedAt)
        }
    }

    companion object {
        var isFirstLoad: Boolean = true
    }
}
