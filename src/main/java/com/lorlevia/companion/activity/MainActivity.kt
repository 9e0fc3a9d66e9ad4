/*
 * Main home screen for a signed-in account. onCreate sends users without an account to
 * LaunchActivity. Otherwise it loads visuals and then the featured list, turns featured entries
 * into thumbnail items, and binds the thumbnail list and the promo pager. It also caches the
 * visuals on a background thread. Tapping through a thumbnail fetches that audio and opens
 * PlayerActivity with a one-track list. onStart refreshes the avatar, greeting and progress bar. A
 * pending mood-log deep link is handled after the enter animation on Lollipop and later, or in
 * onResume on older versions.
 */
package com.lorlevia.companion.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.Choreographer
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.RecyclerView
import app.category.model.TrackList
import com.lorlevia.companion.R
import com.lorlevia.companion.ResourceIds
import com.lorlevia.companion.extensions.AccountSession
import com.lorlevia.companion.extensions.PromoModel
import com.lorlevia.companion.extensions.getPrimaryPersona
import com.lorlevia.companion.graphql.GetAudioForPlaylistQuery
import com.lorlevia.companion.fragment.ExperienceFragment
import com.lorlevia.companion.model.AudioCategory
import com.lorlevia.companion.model.PlanType
import com.lorlevia.companion.repository.ApiClient
import com.lorlevia.companion.cache.AudioFileCache
import com.lorlevia.companion.ui.adapter.TabPagerAdapter
import com.lorlevia.companion.ui.adapter.ThumbnailAdapter
import com.lorlevia.companion.feed.model.RecentEntry
import com.lorlevia.companion.util.openActivity
import com.lorlevia.companion.view.AvatarView
import com.lorlevia.companion.view.DepthPageTransformer
import com.lorlevia.companion.view.ToastHelper
import java.util.Calendar
import java.util.concurrent.Executors

class MainActivity : BaseAppCompatActivity() {
  /**
   * Backing list shared with the thumbnail adapter through refreshItems; featured entries are
   * appended to it each time the featured fetch returns a non-empty list.
   */
  private val items = mutableListOf<RecentEntry>()
  /**
   * Built on first use in refreshItems. When the adapter reports an item with its bitmap, the
   * listener fetches the full audio by id, copies it into a playlist-query AudioContent tagged
   * SOUND, and starts the player on it.
   */
  private val adapter by lazy {
    ThumbnailAdapter(object : ThumbnailAdapter.ThumbnailListener {
      override fun onBitmapLoaded(item: RecentEntry, bitmap: Bitmap?) {
        ApiClient.instance.audioVideo.fetchAudio(this@MainActivity, item.id) { audio, _ ->
          audio?.let {
                // Rebuilds the creator field by field so it fits the playlist query's type.
                val creator = GetAudioForPlaylistQuery.Creator(it.creator.__typename,it.creator.name,it.creator.description,it.creator.type,it.creator.links,it.creator.image)
                val audioContent = GetAudioForPlaylistQuery.AudioContent(
                        it.__typename,
                        it.id,
                        it.name,
                        it.mediaUrl, AudioCategory.SOUND,
                        it.description,
                        it.defaultVisualId, it.length,
                        creator,it.isFavorited
                )
                // A null defaultVisualId becomes an empty string; the track list holds only this
                // audio and playback starts at index 0, with the thumbnail bitmap passed along.
                startActivity(PlayerActivity.createIntent(this@MainActivity.applicationContext,
                        it.defaultVisualId ?: "",TrackList(listOf(audioContent)),0,bitmap)
                        .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION))
            // Works with FLAG_ACTIVITY_NO_ANIMATION so the switch to the player has no transition;
            // if the fetch returns no audio, nothing opens.
            overridePendingTransition(0,0)
          }
        }
      }
    })
  }

  fun getItems(): MutableList<RecentEntry> = items
  /**
   * Read only in onStart, where the progress bar is hidden while this is null and loading is
   * false.
   */
  private var moodSections: List<List<ExperienceFragment>>? = null

  private var loading: Boolean = false

  private var calendar = Calendar.getInstance()
  private var endCalendar = Calendar.getInstance()

  /**
   * Every tick runs updateDate; onStop removes this callback so it cannot fire while the activity
   * is stopped.
   */
  private val frameCallback = Choreographer.FrameCallback { onFrameTick(it) }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Returning before setContentView means none of the view lookups below run for a signed-out
    // user.
    if (AccountSession.getAccount(this) == null) {
      openActivity(LaunchActivity::class)
      return
    }

    // A missing extra counts as false, so the toast appears only for intents built with
    // isFromCreate set to true.
    if (intent.extras?.getBoolean(IS_FROM_CREATE, false) == true) {
      ToastHelper().show(this, null, R.string.toast_message_account_created_successfully)
    }

    setContentView(R.layout.activity_main)

    // The featured fetch starts only inside the visuals callback, so the two requests run in
    // sequence; the error messages of both are not read here.
    ApiClient.instance.audioVideo.fetchVisuals(this){visualList,errorMessage ->
       val visualsList = ApiClient.instance.audioVideo.getVisuals()
        ApiClient.instance.audioVideo.fetchFeatured{ featuredList, errorMessage ->
           if (!featuredList.isNullOrEmpty() ){
             featuredList.forEach {

               // Null featured fields become empty strings; every entry gets the featured category
               // label.
               getItems().add(RecentEntry(
                       it?.featuredAudio?.name?:"",
                       it?.featuredAudio?.id?:"",
                       it?.featuredAudio?.thumbnail,
                       getString(R.string.title_category_featured), false,
                       it?.typename?:"",
                       it?.featuredAudio?.length?:""
               ))
             }
               refreshItems()
               if (!visualsList.isNullOrEmpty()) {
                 // A single-thread executor writes the visuals to the file cache off the main
                 // thread; shutdown lets that queued write finish but accepts no new tasks.
                 val executor = Executors.newSingleThreadExecutor()
                 executor.execute {
                         AudioFileCache(applicationContext).saveVisuals(visualsList)
                 }
                 executor.shutdown()
               }
           }
        }
    }

    //
    // Widgets
    //
    findViewById<AvatarView>(ResourceIds.resourceIdLowerK).setOnClickListener {
      onAvatarClick(
        it
      )
    }
    findViewById<ImageButton>(ResourceIds.resourceIdLowerY).setOnClickListener {
      onSettingsClick(
        it
      )
    }
    findViewById<Button>(ResourceIds.resourceIdO).setOnClickListener { onDeviceConnectClick(it) }
    findViewById<ImageButton>(ResourceIds.resourceIdLowerO1).setOnClickListener { onMoodLogClick(it) }
  }

  /**
   * On Lollipop and later the deep link is checked once the enter animation ends, so the mood-log
   * screen opens over a settled home screen.
   */
  @RequiresApi(Build.VERSION_CODES.LOLLIPOP) override fun onEnterAnimationComplete() {
    super.onEnterAnimationComplete()
    handleDeepLink()
  }

  override fun onResume() {
    super.onResume()

    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
      handleDeepLink()
    }
  }

  private fun handleDeepLink() {
    // The mood-log feeling screen opens only when the pending token equals the mood-log deep-link
    // value.
    if (AccountSession.takePendingToken(this) == "DEEP_LINK_LOG_MOOD") {
      val intent = Intent(this, MoodLogFeelingActivity::class.java)
      startActivity(intent)
    }
  }

  override fun onStart() {
    super.onStart()

    refreshCalendar()
    updateDate()

    val persona = AccountSession.getPersona(this)
    findViewById<AvatarView>(ResourceIds.resourceIdLowerK).setPersonaAvatar(
      persona?.getPrimaryPersona(),
      true
    )

    findViewById<TextView>(ResourceIds.resourceIdLowerB3).text =
      "Welcome back,\n${persona?.firstname}"

    // Hides the spinner when nothing is loading and no mood sections exist.
    if (!loading && moodSections == null) hideProgress()

    // A static flag set by the mood-log flow; clearing it right after the toast makes the toast
    // show once per save.
    if (MoodLogFeeling2Activity.refreshNeeded) {
      ToastHelper().show(this, null, R.string.toast_message_save_mood_log)
      MoodLogFeeling2Activity.refreshNeeded = false
    }
  }

  override fun onStop() {
    super.onStop()
    Choreographer.getInstance().removeFrameCallback(frameCallback)
  }

  override fun onActivityResult(
    requestCode: Int,
    resultCode: Int,
    data: Intent?
  ) {
    // Only the device-connect request returning RESULT_FIRST_USER shows the toast; every other
    // result goes to the superclass.
    if (requestCode != REQUEST_CODE_CONNECT_DEVICE || resultCode != Activity.RESULT_FIRST_USER) {
      super.onActivityResult(requestCode, resultCode, data)
    } else {
      ToastHelper().show(this, null, R.string.toast_message_connect_device)
    }
  }

  private fun refreshItems() {
      // Assigns the adapter on each call and hands it the same items list, then rebuilds the promo
      // pager.
      findViewById<RecyclerView>(ResourceIds.resourceIdLowerP1).adapter = adapter
      adapter.setItems(items)
    setupPromoPager()
  }

  /**
   * Both the avatar and the settings button open PersonaSettingsActivity.
   */
  private fun onAvatarClick(view: View) {
    startActivity(Intent(this, PersonaSettingsActivity::class.java))
  }

  private fun onSettingsClick(view: View) {
    startActivity(Intent(this, PersonaSettingsActivity::class.java))
  }

  private fun onDeviceConnectClick(view: View) {
    // The result comes back through onActivityResult, matched by REQUEST_CODE_CONNECT_DEVICE.
    startActivityForResult(Intent(this, DeviceCodeActivity::class.java), REQUEST_CODE_CONNECT_DEVICE)
  }

  private fun onMoodLogClick(view: View) {
    startActivity(Intent(this, MoodLogFeelingActivity::class.java))
  }

  private fun setupPromoPager() {
    // Only a FREEPERSONAL plan gets the subscription page; any other plan, or a missing account
    // whose type is null, gets the help page.
    val url = if (AccountSession.getAccount(this)?.type != PlanType.FREEPERSONAL) {
      "https://help.lorlevia.com/en"
    } else {
      "https://www.lorlevia.com/subscription/get-lorlevia-now/"
    }

    val tripResKitUrl = "https://evolvr.org/"

    val p1title = getString(R.string.promo_page_1_title)
    val p1titleV2 = getString(R.string.promo_page_1_title_v2)
    val p1subtitle = getString(R.string.promo_page_1_subtitle)
    val p2title = getString(R.string.promo_page_2_title)
    val p2titleV2 = getString(R.string.promo_page_2_title_v2)
    val p2subtitle = getString(R.string.promo_page_2_subtitle)

    // Fixed order: page one uses the plan-dependent link, and page two uses the second link.
    val promoModels = mutableListOf<PromoModel>()
    promoModels.add(
        PromoModel(p1title, p1titleV2, p1subtitle, R.drawable.promo_page_1, url)
    )
    promoModels.add(
        PromoModel(p2title, p2titleV2, p2subtitle, R.drawable.promo_page_2, tripResKitUrl)
    )

    val  tabPagerAdapter = TabPagerAdapter(supportFragmentManager, promoModels)
    findViewById<DynamicViewPager>(ResourceIds.resourceIdZ2).adapter = tabPagerAdapter
    findViewById<DynamicViewPager>(ResourceIds.resourceIdZ2).setPageTransformer(true, DepthPageTransformer())
    // Pages advance automatically every 6000 ms.
    ViewPagerAutoScroller.autoScroll(findViewById<DynamicViewPager>(ResourceIds.resourceIdZ2), 6000L)
    tabPagerAdapter.notifyDataSetChanged()
  }

  private fun hideProgress() {
    findViewById<ProgressBar>(ResourceIds.resourceIdLowerV1).visibility = View.GONE
  }

  private fun onFrameTick(time: Long) {
    updateDate()
  }

  private fun refreshCalendar() {
    calendar = Calendar.getInstance()
  }

  private fun updateDate() {
    // Asks the experience repository for the refresh date of the current time, then adds one
    // calendar day. For example, a refresh date on the 5th gives the 6th.
    val now = Calendar.getInstance()
    val refreshDate = ApiClient.instance.experience.getRefreshDate(now.time)

    // Day after the refresh date
    val nextRefreshDate = {
      val endDate = Calendar.getInstance()
      endDate.time = refreshDate
      endDate.add(Calendar.DATE, 1)
      endDate.time
    }()
  }

companion object {
  /**
   * Identifies the device-connect launch when its result arrives in onActivityResult.
   */
  private const val REQUEST_CODE_CONNECT_DEVICE = 0xdb00

  const val IS_FROM_CREATE = "IS_FROM_CREATE"
  const val LOG_YOUR_MOOD = "LOG_YOUR_MOOD"

  /**
   * Puts both boolean extras on an intent for this activity; onCreate reads IS_FROM_CREATE to
   * decide whether to show the account-created toast.
   */
  fun createIntent(
    context: Context,
    isFromCreate: Boolean,
    logYourMood: Boolean
  ): Intent {
    val intent = Intent(context, MainActivity::class.java)
    intent.putExtra(IS_FROM_CREATE, isFromCreate)
    intent.putExtra(LOG_YOUR_MOOD, logYourMood)
    return intent
  }
}

}
