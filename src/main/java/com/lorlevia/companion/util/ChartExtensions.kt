/*
 * Gives ChartExtensionsKt's static helpers Kotlin forms: styleChart as an extension on LineChart,
 * and populateChart under a new name. @file:JvmName compiles these wrappers into a Java class
 * named ChartExtensions.
 */
@file:JvmName("ChartExtensions")

package com.lorlevia.companion.util

import android.content.Context
import com.github.mikephil.charting.charts.LineChart
import com.lorlevia.companion.fragment.PersonaStatusFragment
import com.lorlevia.companion.fragment.RunFragment
import com.lorlevia.companion.photo.Period
import java.util.Date

// Kotlin call forms of ChartExtensionsKt (the stats screen's feeling chart).

fun LineChart.styleChart() = ChartExtensionsKt.styleChart(this)

/**
 * Only the name differs from ChartExtensionsKt.populateChart; the seven arguments pass through
 * unchanged and in order.
 */
fun plotFeelingChart(chart: LineChart, context: Context, timeframe: Period, startDate: Date, endDate: Date,
                     sortedHistory: List<PersonaStatusFragment>, runs: List<RunFragment>) =
    ChartExtensionsKt.populateChart(chart, context, timeframe, startDate, endDate, sortedHistory, runs)
