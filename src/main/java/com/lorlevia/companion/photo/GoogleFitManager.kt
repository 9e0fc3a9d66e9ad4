/*
 * Writes runs to Google Fit as meditation sessions, and keeps the enable flag and the
 * already-written run ids in the "GoogleFitManager" preferences file. syncRuns is the entry point.
 * Without write access to activity segments, it requests that access once, guarded by
 * StatsActivity.isFirstLoad, and stops. Otherwise it loads the saved ids into syncedIds and hands
 * the runs to insertSessions on a single background thread. That thread blocks on each insert,
 * records the id only after success, and saves the whole map back as JSON at the end.
 */
package com.lorlevia.companion.photo

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessActivities.MEDITATION
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Session
import com.google.android.gms.fitness.request.SessionInsertRequest
import com.google.android.gms.tasks.Tasks
import com.google.gson.Gson
import com.lorlevia.companion.R
import com.lorlevia.companion.activity.StatsActivity
import com.lorlevia.companion.fragment.RunFragment
import com.lorlevia.companion.view.AlertDialogHelper
import java.util.Calendar
import java.util.Date
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class GoogleFitManager {
	/**
	 * Maps each run id to itself. It is null until syncRuns restores it, and insertSessions
	 * dereferences it with !!.
	 */
	var syncedIds: MutableMap<String, String>? = null
		private set

	companion object {
		/**
		 * Used as the show listener: makes the background of the dialog view's parent transparent.
		 */
		private fun removeDialogBackground(view: View, dlg: DialogInterface ) {
			val parent = (view.parent as ViewGroup)
			parent.background = ColorDrawable(Color.TRANSPARENT)
		}

		private fun onContinueClick(onContinueClick: View.OnClickListener, view: View) = onContinueClick.onClick(view)

		private fun onCancelClick(view: View) { }

		// Runs on a new thread
		private fun insertSessions(
			sessions: List<RunFragment>,
			activity: Activity,
			manager: GoogleFitManager
		) {
			// Runs with no signed-in account or a failed insert stay out of the map, so a later
			// sync tries them again.
			sessions.forEach {
				//Only sync items that have not been synced yet
				if (!manager.syncedIds!!.containsKey(it.id())) {
					// A run without a creation time starts now, and one without an end time lasts
					// one minute: a start of 10:00 gives an end of 10:01.
					var startDate = it.createdAt()
					if (startDate == null) {
						startDate = Date()
					}
					var endDate = it.endTime()
					if (endDate == null) {
						val cal = Calendar.getInstance()
						cal.time = startDate as Date
						cal.add(Calendar.MINUTE, 1)
						endDate = cal.time
					}

					val session = Session.Builder()
						.setName("Stillwater")
						.setActivity(MEDITATION)
						.setStartTime(startDate.time, TimeUnit.MILLISECONDS)
						.setEndTime(endDate!!.time, TimeUnit.MILLISECONDS)
						.build()

					// get account
					val account = GoogleSignIn.getLastSignedInAccount(activity)

					// The id is saved only once the session has been inserted.
					if (account != null) {
						// Tasks.await blocks this background thread until the insert completes and
						// throws if it failed, so the next line runs only after success. The
						// listeners only log.
						try {
							Tasks.await(Fitness.getSessionsClient(activity, account)
								.insertSession(SessionInsertRequest.Builder().setSession(session).build())
								.addOnSuccessListener(::onSubscribed)
								.addOnFailureListener(::onSubscribeFailed))
							manager.syncedIds!![it.id()] = it.id()
						} catch (e: Exception) {
							Log.w(GoogleFitManager::class.simpleName, "Session insert did not complete.", e)
						}
					}
				}
			}

			//Save current synced items
			activity
				.getSharedPreferences("GoogleFitManager", Context.MODE_PRIVATE)
				.edit()
				.putString(manager.prefKeyIds, Gson().toJson(manager.syncedIds))
				.commit()
		}

		private fun onSubscribed(void: Void?) {
			Log.i(GoogleFitManager::class.simpleName, "Successfully subscribed!")
		}

		private fun onSubscribeFailed(error: Exception) {
			Log.w(GoogleFitManager::class.simpleName, "There was a problem subscribing.", error)
		}
	}

	/**
	 * One preferences file for every activity, so the flag set in settings is the one stats reads.
	 */
	private val prefKeyIsGoogleFit = "isGoogleFit"
	/**
	 * Key under which syncedIds is stored as JSON, in the same file as the enable flag.
	 */
	val prefKeyIds = "savedIds"

	fun isGoogleFitEnabled(activity: Activity): Boolean {
		return activity
			.getSharedPreferences("GoogleFitManager", Context.MODE_PRIVATE)
			.getBoolean(prefKeyIsGoogleFit, false)
	}

	/**
	 * Uses the same options that syncRuns requests, so both check the same permission.
	 */
	fun hasFitPermissions(activity: Activity) : Boolean {
		val fitnessOptions = FitnessOptions.builder()
			.addDataType(DataType.TYPE_ACTIVITY_SEGMENT, FitnessOptions.ACCESS_WRITE)
			.build()

		val account = GoogleSignIn.getLastSignedInAccount(activity)

		return GoogleSignIn.hasPermissions(account, fitnessOptions)
	}

	fun syncRuns(activity: Activity, runs: List<RunFragment>) {
		if (!hasFitPermissions(activity)) {
			// Only ask for permissions on the first load
			if (!StatsActivity.isFirstLoad) { return }

			// The flag is cleared before the request so later calls return early. The result of
			// the request goes to the activity under request code 1001, and nothing here waits for
			// it.
			val fitnessOptions = FitnessOptions.builder()
				.addDataType(DataType.TYPE_ACTIVITY_SEGMENT, FitnessOptions.ACCESS_WRITE)
				.build()

			val account = GoogleSignIn.getLastSignedInAccount(activity)

			// Make sure that we can only show the dialog once
			StatsActivity.isFirstLoad = false

			// Request the write permission
			GoogleSignIn.requestPermissions(
				activity,
				1001,
				account,
				fitnessOptions)

			return
		}

		val sharedPref = activity.getSharedPreferences("GoogleFitManager", Context.MODE_PRIVATE)

		//Restore synced items
		val prayIdsString = sharedPref?.getString(prefKeyIds, null)
		if (prayIdsString == null) syncedIds = mutableMapOf()
		else {
			// Gson reads the stored JSON back into a HashMap<String, String>. When no key is
			// stored, the map starts empty.
			syncedIds = Gson().fromJson(prayIdsString, HashMap<String, String>().javaClass)
		}

		// shutdown lets the submitted sync finish before the thread ends, and syncRuns returns
		// without waiting for it.
		val thread = Executors.newSingleThreadExecutor()

		thread.submit {
			insertSessions(runs, activity, this)
		}
		thread.shutdown()
	}

	fun setGoogleFitEnabled(activity: Activity, value: Boolean): Boolean {
		return activity
			.getSharedPreferences("GoogleFitManager", Context.MODE_PRIVATE)
			.edit()
			.putBoolean(prefKeyIsGoogleFit, value)
			.commit()
	}

	/**
	 * Connect forwards its view to the caller's listener, and Cancel calls onCancelClick, which
	 * does nothing.
	 */
	fun showConnectDialog(activity: Activity, onContinueClick: View.OnClickListener) {
		val builder = Dialog(activity)

		val dialogView: View = LayoutInflater.from(builder.context).inflate(R.layout.dialog_googole_fit, null, false)
		builder.setContentView(dialogView)
		builder.setOnShowListener(DialogInterface.OnShowListener {
			dialogInterface -> removeDialogBackground(dialogView, dialogInterface)
		})
		builder.setCancelable(true)
		AlertDialogHelper().show(
			activity,
			R.string.alert_title_google_fit,
			null,
			R.string.alert_subtitle_google_fit,
			R.drawable.ic_alert_google_fit,
			R.string.alert_action_connect,
			R.string.alert_action_cancel,
			{onContinueClick(onContinueClick, it)} ,
			::onCancelClick
		)
	}
}
