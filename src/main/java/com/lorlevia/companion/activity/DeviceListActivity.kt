/*
 * Shows the signed-in account's paired devices in a RecyclerView, with pull-to-refresh and an
 * empty state. onCreate sends users with no account to LaunchActivity; otherwise it sets up the
 * list, refresh, add-device and back controls. onStart then loads devices each time the activity
 * becomes visible. loadDevices fetches pairings through a weakly held callback and installs a
 * fresh DeviceAdapter on success. The adapter binds each pairing's device fragment and removes a
 * row when its forget button is tapped. Adding a device launches DeviceCodeActivity with request
 * code 56064, and a returned result of 1 shows a toast.
 */
package com.lorlevia.companion.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lorlevia.companion.R
import com.lorlevia.companion.extensions.descriptionRes
import com.lorlevia.companion.extensions.getAccount
import com.lorlevia.companion.extensions.getDeviceFragment
import com.lorlevia.companion.fragment.DeviceFragment
import com.lorlevia.companion.fragment.PairingFragment
import com.lorlevia.companion.model.DeviceType
import com.lorlevia.companion.photo.WeakDelegate
import com.lorlevia.companion.repository.ApiClient
import com.lorlevia.companion.repository.ApiFailure
import com.lorlevia.companion.util.navigateTo
import com.lorlevia.companion.util.showSnackbar
import com.lorlevia.companion.view.ToastHelper
import kotlinx.android.extensions.LayoutContainer

class DeviceListActivity : BaseAppCompatActivity() {

    /**
     * true hides the list and shows the empty view, and false does the reverse, so exactly one of
     * the two is visible after each call.
     */
    private fun showEmptyState(state: Boolean) {
        when (state) {
            true -> {
                findViewById<RecyclerView>(R.id.deviceList).also { it.visibility = View.GONE }
                findViewById<LinearLayoutCompat>(R.id.empty).also { it.visibility = View.VISIBLE }
            }
            false -> {
                findViewById<RecyclerView>(R.id.deviceList).also { it.visibility = View.VISIBLE }
                findViewById<LinearLayoutCompat>(R.id.empty).also { it.visibility = View.GONE }
            }
        }
    }

    /**
     * The spinner is turned on for both pull-to-refresh and the load from onStart. The callback
     * turns it off again on every outcome.
     */
    private fun loadDevices() {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).also { layout ->
            layout.isRefreshing = true
        }
        // Only a weak reference is held so the callback does not leak the activity
        val weakThis by WeakDelegate(this)
        ApiClient.device.loadDevices(this) { anything: List<PairingFragment>?, failures: ApiFailure? ->
            val activity = weakThis
            if (activity != null) {

                activity.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).also {
                    it.isRefreshing = false
                }

                // A null list means the request failed. An empty non-null list is a successful
                // load with no devices.
                when (anything) {

                    null -> {
                        showSnackbar(activity, R.string.error_device_list, -1, true)
                        activity.findViewById<RecyclerView>(R.id.deviceList).also {
                            // On failure an existing adapter is left alone, so devices from an
                            // earlier load stay on screen under the error snackbar. Only when no
                            // adapter exists yet is an empty one installed and the empty state
                            // shown.
                            val existingMediaAdapter = it.adapter
                            when (existingMediaAdapter) {
                                null -> {
                                    // Make sure adapter is empty
                                    val emptyList = ArrayList<PairingFragment>()
                                    val adapter = DeviceAdapter(activity, emptyList)
                                    it.adapter = adapter
                                    // Make sure empty state is shown
                                    activity.showEmptyState(true)
                                }
                                else -> Unit
                            }
                        }
                    }

                    else -> {
                        listOf(PairingFragment("", "asd",
                                PairingFragment.Device("asd", PairingFragment.Device.Fragments(DeviceFragment("asd", "Asd", DeviceType.MOBILE)))))
                        val deviceList = anything
                        // The adapter gets a mutable copy because forgetDevice removes rows from
                        // it in place.
                        val mutableDeviceList = deviceList.toMutableList()
                        // Every successful load replaces the adapter, so rows removed locally are
                        // replaced by whatever the API returned this time.
                        val adapter = DeviceAdapter(activity, mutableDeviceList)
                        activity.findViewById<RecyclerView>(R.id.deviceList).also {
                            it.adapter = adapter
                        }
                        if (deviceList.isEmpty()) {
                            activity.showEmptyState(true)
                        } else {
                            activity.showEmptyState(false)
                        }
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 56064 is the request code used when launching DeviceCodeActivity, and 1 is the result
        // that activity sets after a successful pairing. Any other combination is passed to the
        // superclass.
        if (requestCode == 56064 && resultCode == 1) {
            ToastHelper().show(this, null, R.string.toast_message_connect_device)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without an account the activity navigates to LaunchActivity and never sets its layout.
        when (getAccount(this)) {
            null -> navigateTo(LaunchActivity::class)
            else -> {
                setContentView(R.layout.activity_device_list)
                findViewById<RecyclerView>(R.id.deviceList).also { recycler ->
                    recycler.layoutManager = LinearLayoutManager(this)
                }

                val activity = this

                findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).also {
                    it.setOnRefreshListener({ activity.loadDevices() })
                }

                findViewById<Button>(R.id.addDeviceButton).also {
                    it.setOnClickListener({
                        activity.startActivityForResult(Intent(activity, DeviceCodeActivity::class.java), 56064)
                    })
                }

                findViewById<ImageView>(R.id.backButton).also { backButton ->
                    backButton.setOnClickListener({
                        activity.onBackPressed()
                    })
                }
            }
        }
    }

    /**
     * Reloads on every start, so coming back from DeviceCodeActivity after pairing refreshes the
     * list.
     */
    override fun onStart() {
        super.onStart()
        loadDevices()
    }

    private class DeviceViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {
        fun bind(device: DeviceFragment) {
            val deviceType = device.type
            val deviceConnectDescription = deviceType.descriptionRes
            // A descriptionRes of 0 stands for no string resource, so an empty description is
            // shown instead of calling getString with that id.
            val description = when (deviceConnectDescription) {
                0 -> ""
                else -> containerView.context.getString(deviceConnectDescription)
            }
            containerView.findViewById<TextView>(R.id.device_name).also {
                it.text = device.model
            }
            containerView.findViewById<TextView>(R.id.device_type).also {
                it.text = description
            }
        }
    }

    /**
     * Owns the mutable pairings list it is given. Every row uses view type 0 and is shown in a
     * DeviceViewHolder.
     */
    private class DeviceAdapter(
            private val activity: Activity,
            private val pairings: MutableList<PairingFragment>)
        : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        companion object {}

        override fun getItemCount(): Int = pairings.size

        override fun getItemViewType(position: Int): Int = 0

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            // onCreateViewHolder only creates DeviceViewHolder, so this branch matches every
            // holder the adapter binds.
            when (viewHolder) {
                is DeviceViewHolder -> {
                    val pairing = getPairing(position)
                    viewHolder.bind(getDeviceFragment(pairing))
                    viewHolder.containerView.findViewById<Button>(R.id.forgetButton).also {
                        it.setOnClickListener({
                            // The listener captures the pairing's id rather than the position,
                            // because positions shift after earlier rows are removed.
                            forgetDevice(pairing.id)
                        })
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(R.layout.item_device, parent, false)
            return DeviceViewHolder(view)
        }

        private fun getPairing(index: Int): PairingFragment = pairings[index]

        /**
         * The unpair request is sent with an empty callback, and the row is removed right away
         * without waiting for its outcome. The position is looked up by id because the position
         * bound earlier may be stale.
         */
        private fun forgetDevice(pairingId: String) {
            ApiClient.device.unpairDevice(activity, pairingId) { }
            val position = pairings.indexOfFirst {
                p ->  p.id == pairingId
            }
            // indexOfFirst returns -1 when no pairing has this id, so a repeated tap removes
            // nothing.
            if (position >= 0) {
                pairings.removeAt(position)
                notifyItemRemoved(position)
            }
        }
    }
}
