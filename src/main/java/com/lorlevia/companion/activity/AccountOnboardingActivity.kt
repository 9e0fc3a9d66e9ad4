/*
 * Collects the account details needed before persona setup and then creates or updates the
 * account: country, a US state when the country is US, and birthdate, plus first name, gender and
 * an optional avatar when the cached account has no personas. onCreate prefills birthdate and
 * country from the cached AccountSession account, hides the persona inputs when personas already
 * exist, and wires each field to a picker in the companion object. Each picker stores its chosen
 * Selection in the field's view tag, and updateSubmitState, validateAndSubmit and openUsernameStep
 * read the values back from those tags, so the tags are the state shared between steps. Submitting
 * runs validateAndSubmit and then submitAccount, whose callback calls openUsernameStep on success
 * or restores the form on error.
 */
package com.lorlevia.companion.activity

import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.auth.FirebaseAuth
import com.lorlevia.companion.R
import com.lorlevia.companion.model.Gender
import com.lorlevia.companion.extensions.AccountSession
import com.lorlevia.companion.extensions.PartialPersona
import com.lorlevia.companion.extensions.Selection
import com.lorlevia.companion.photo.ImagePicker
import com.lorlevia.companion.photo.Validators
import com.lorlevia.companion.photo.WeakDelegate
import com.lorlevia.companion.repository.ApiClient
import com.lorlevia.companion.util.SnackbarUtils
import com.lorlevia.companion.util.ViewAnimations
import com.lorlevia.companion.util.getCountryCode
import com.lorlevia.companion.util.hideKeyboard
import com.lorlevia.companion.util.openActivity
import com.lorlevia.companion.view.AlertDialogHelper
import com.lorlevia.companion.view.AvatarChooserDialog
import com.lorlevia.companion.view.AvatarView
import com.lorlevia.companion.view.FloatHintEditText
import com.lorlevia.companion.view.ListPickerDialogFragment
import com.lorlevia.companion.view.OutlineTextInputLayout
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class AccountOnboardingActivity : BaseAppCompatActivity() {
    /**
     * True when the cached account already has at least one persona; it hides the avatar and
     * gender inputs and makes openUsernameStep go straight to the start destination instead of
     * building a PartialPersona.
     */
    private var hasGenderOptions = false
    /**
     * Last readiness result computed by updateSubmitState; the options menu is invalidated only
     * when this value changes.
     */
    private var canSubmit = false
    private var genderHidden = false

    /**
     * Seeded from the cached account's dob and replaced by the birthdate picker; validateAndSubmit
     * returns without doing anything while this is null.
     */
    private var birthDate: Date? = null
    /**
     * Set only while an image pick is in flight, so onActivityResult can forward results to it;
     * the pick callback clears it again.
     */
    private var avatarPicker: ImagePicker? = null
    /**
     * Current avatar pick. Its file is deleted whenever the pick is replaced, removed or
     * onboarding is quit, so this screen keeps at most one picked file.
     */
    private var avatarData: ImagePicker.PickResult? = null
    /**
     * Forwarded to createAccount only; the update path passes null in that position instead.
     */
    private var marketingChecked: Boolean = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_account_onboarding)
        setupToolbar()

        val firebaseUser = FirebaseAuth.getInstance().currentUser
        firebaseUser?.displayName

        val extras = intent.extras
        // Stays false when there are no extras or the key is absent.
        marketingChecked = extras?.getBoolean("MARKETING_CHECKED") ?: false

        val account = AccountSession.getAccount(this)
        birthDate = account?.dob

        val personas = account?.personas

        // A null account or a null persona list both count as having no personas.
        hasGenderOptions = personas?.isNotEmpty() ?: false
        if (hasGenderOptions) {
            genderHidden = true

            findViewById<LinearLayout>(R.id.avatarLayout).visibility = View.GONE
            findViewById<FloatHintEditText>(R.id.genderField).visibility = View.GONE
            findViewById<TextView>(R.id.genderPromptLabel).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.genderPromptLabel).visibility = View.GONE
        }
        // Hidden up front; the country prefill below shows it again only when the prefilled
        // country is US.
        findViewById<OutlineTextInputLayout>(R.id.stateInputLayout).visibility = View.GONE
        invalidateOptionsMenu()

        findViewById<LinearLayout>(R.id.avatarLayout).setOnClickListener { showAvatarPicker(this, it) }
        findViewById<FloatHintEditText>(R.id.birthdateField).setOnClickListener { showBirthdatePicker(this, it) }
        findViewById<FloatHintEditText>(R.id.genderField).setOnClickListener { showGenderPicker(this, it) }

        // A null country list becomes empty, so indexOfFirst yields -1 and the country field is
        // left blank.
        val countries = Selection.getCountries(this) ?: listOf()
        // The saved account country takes precedence over the code from getCountryCode.
        val country = account?.country ?: getCountryCode(this)
        if (country != null) {
            // Matches on value, not label: a country code of "US" selects the entry whose value is
            // "US", whose label is shown while the Selection itself goes into the tag.
            var index = countries.indexOfFirst { it.value == country }
            if (index >= 0) {
                findViewById<FloatHintEditText>(R.id.countryField).apply {
                    setText(countries[index].label)
                    tag = countries[index]
                }
                if (countries[index].value == "US") {
                    findViewById<OutlineTextInputLayout>(R.id.stateInputLayout).apply {
                        visibility = View.VISIBLE

                        this@AccountOnboardingActivity.findViewById<NestedScrollView>(R.id.scrollView).also { sv ->
                            sv.post {
                                sv.fullScroll(View.FOCUS_DOWN)
                                ObjectAnimator.ofInt(sv, "scrollY", sv.bottom)
                                    .setDuration(300)
                                    .start()
                            }
                        }
                    }
                } else {
                    findViewById<OutlineTextInputLayout>(R.id.stateInputLayout).apply {
                        visibility = View.GONE
                    }
                }
            }
        }

        findViewById<FloatHintEditText>(R.id.countryField).setOnClickListener { showCountryPicker(this, it) }
        findViewById<FloatHintEditText>(R.id.stateField).setOnClickListener { showStatePicker(this, it) }

        findViewById<Button>(R.id.quitButton).setOnClickListener { showQuitConfirmation(this, it) }

        // Runs once after prefill so a saved birthdate appears in its field and canSubmit reflects
        // the prefilled values.
        updateSubmitState()
        findViewById<Button>(R.id.submitButton).setOnClickListener { submitForm(this, it) }
    }

    private fun setupToolbar() {
        findViewById<Toolbar>(R.id.toolbar).apply {
            setSupportActionBar(this)
        }

        setupAppBarListener()
    }

    override fun onResume() {
        super.onResume()

        // Uses false, as the error paths in submitAccount do, so returning to this screen shows
        // the form rather than the progress bar.
        ViewAnimations.crossfadeViews(this,
            findViewById<LinearLayout>(R.id.formView),
            findViewById<ProgressBar>(R.id.progressView),
            false)
        invalidateOptionsMenu()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The in-flight avatar picker handles the result first; the result reaches super only when
        // the picker is absent or does not return true.
        if (avatarPicker?.onActivityResult(requestCode, resultCode, data) != true) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun validateAndSubmit() {
        // Returns silently when no country has been chosen. A state is read only for US, so a
        // state tag left over from an earlier US choice is ignored for any other country.
        val country = (findViewById<FloatHintEditText>(R.id.countryField).tag as? Selection)?.value ?: return
        val state = if (country == "US") {
            (findViewById<FloatHintEditText>(R.id.stateField).tag as? Selection)?.value
        } else {
            null
        }
        val birthdate = birthDate ?: return

        // An under-13 date shows a dialog with a single OK action whose handlers do nothing, so
        // nothing is submitted and the form stays as filled in.
        if (!Validators.isAtLeast13YearsOld(birthdate)) {
            AlertDialogHelper().show(this, R.string.error_signup_age,
                null,
                null,
                null,
                R.string.alert_action_ok,
                null,
                ::ignoreAgeError,
                ::ignoreAgeErrorCancel)
        } else {
            submitAccount(country, state, birthdate)
        }
    }

    private fun submitAccount(country: String, state: String?, dateOfBirth: Date) {
        // Hides the keyboard and swaps the form for the progress bar; only the error branches of
        // the callbacks swap them back.
        this.hideKeyboard()

        ViewAnimations.crossfadeViews(this,
            findViewById<LinearLayout>(R.id.formView),
            findViewById<ProgressBar>(R.id.progressView),
            true)
        invalidateOptionsMenu()

        // Without a cached account a new one is created with the marketing flag; otherwise the
        // existing account is updated with the same country, state and birthdate.
        if (AccountSession.getAccount(this) == null) {
            val weakThis by WeakDelegate(this)
            // The callback reaches the activity only through weakThis and returns early when that
            // yields null, so it touches no views then.
            ApiClient.account
                .createAccount(this, marketingChecked, country, state, dateOfBirth) { error ->
                    val activity = weakThis ?: return@createAccount

                    if (error == null) {
                        activity.openUsernameStep()
                    } else {
                        ViewAnimations.crossfadeViews(activity,
                            activity.findViewById<LinearLayout>(R.id.formView),
                            activity.findViewById<ProgressBar>(R.id.progressView),
                            false)
                        activity.invalidateOptionsMenu()

                        SnackbarUtils.showSnackbar(activity, R.string.error_account_create, -1, true)
                    }
                }
        } else {
            val weakThis by WeakDelegate(this)
            ApiClient.account
                .updateAccount(this, null, country, state, dateOfBirth) { error ->
                    val activity = weakThis ?: return@updateAccount

                    if (error == null) {
                        activity.openUsernameStep()
                    } else {
                        ViewAnimations.crossfadeViews(activity,
                            activity.findViewById<LinearLayout>(R.id.formView),
                            activity.findViewById<ProgressBar>(R.id.progressView),
                            false)
                        activity.invalidateOptionsMenu()

                        SnackbarUtils.showSnackbar(activity, R.string.error_account_update, -1, true)
                    }
                }
        }
    }

    /**
     * Writes the birthdate into its field using the default locale's date format, then recomputes
     * whether the form is complete.
     */
    private fun updateSubmitState() {
        birthDate?.let {
            findViewById<FloatHintEditText>(R.id.birthdateField).setText(
                getString(R.string.prompt_birthdate_with_string,
                    SimpleDateFormat.getDateInstance().format(it)))
        }

        val country = (findViewById<FloatHintEditText>(R.id.countryField).tag as Selection?)?.value
        val state = (findViewById<FloatHintEditText>(R.id.stateField).tag as? Selection)?.value
        // Examples: country "DE" with a birthdate gives true; "US" with a birthdate but no state
        // gives false; "US" with both gives true; no country gives false.
        val canSubmit = country != null && birthDate != null && (country != "US" || state != null)

        this.canSubmit.let {
            if (it != canSubmit) {
                this.canSubmit = canSubmit
                invalidateOptionsMenu()
            }
        }
    }

    private fun openUsernameStep() {
        // With existing personas the flow skips persona creation; otherwise first name, gender and
        // avatar are collected into a PartialPersona for the username step.
        if (hasGenderOptions) {
            openActivity(this, AccountSession.getStartDestination(this))
        } else {
            // The tag's value must match a Gender constant name, because valueOf throws
            // IllegalArgumentException otherwise; with no gender chosen the result is null.
            val gender = (findViewById<FloatHintEditText>(R.id.genderField).tag as Selection?)?.let {
                Gender.valueOf(it.value)
            }
            val partialPersona = PartialPersona(
                findViewById<FloatHintEditText>(R.id.firstNameField).text.toString(),
                "",
                gender,
                avatarData?.firstUri,
                avatarData?.file
            )

            Intent(this, PersonaCreateUsernameActivity::class.java).apply {
                // PersonaCreateUsernameActivity receives the partial persona as a serializable or
                // parcelable extra under this key.
                putExtra("com.lorlevia.companion.partial-persona", partialPersona)
                startActivity(this)
            }
        }
    }

    /**
     * Leaves the toolbar title as a single space and hides its image until the app bar is fully
     * collapsed.
     */
    private fun setupAppBarListener() {
        findViewById<TextView>(R.id.toolbarTitle).text = " "
        findViewById<ImageView>(R.id.toolbarImage).visibility = View.INVISIBLE
        findViewById<AppBarLayout>(R.id.appBarLayout).apply {
            setExpanded(true)

            addOnOffsetChangedListener(object: AppBarLayout.OnOffsetChangedListener {
                private var isShow = false
                // -1 marks the range as not yet read; it is captured on the first callback, when
                // the layout has been measured.
                private var scrollRange = -1

                override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                    if (scrollRange == -1) {
                        scrollRange = appBarLayout.totalScrollRange
                    }
                    // The offset runs from 0 when expanded to minus the scroll range when
                    // collapsed. With a range of 200, an offset of -200 sums to 0 and shows the
                    // title; isShow makes the reset happen once when the bar leaves the collapsed
                    // state.
                    if (scrollRange + verticalOffset == 0) {
                        this@AccountOnboardingActivity.findViewById<TextView>(R.id.toolbarTitle).text = getString(R.string.title_activity_signup)
                        this@AccountOnboardingActivity.findViewById<ImageView>(R.id.toolbarImage).visibility = View.VISIBLE
                        isShow = true
                    } else if (isShow) {
                        this@AccountOnboardingActivity.findViewById<TextView>(R.id.toolbarTitle).text = " "
                        this@AccountOnboardingActivity.findViewById<ImageView>(R.id.toolbarImage).visibility = View.INVISIBLE
                        isShow = false
                    }
                }
            })
        }
    }

    /**
     * Handlers take the activity as an explicit parameter and reach its private state through it.
     */
    companion object {
        private fun showAvatarPicker(activity: AccountOnboardingActivity, v: View?) {
            // Tells the chooser whether an avatar exists, which decides whether a remove choice
            // makes sense.
            val hasAvatar = activity.avatarData?.firstUri != null
            AvatarChooserDialog.show(activity, hasAvatar) { choice: AvatarChooserDialog.PhotoChoice, uri: Uri? ->
                if (choice == AvatarChooserDialog.PhotoChoice.REMOVE_PHOTO) {
                    // Deletes the picked file before dropping the reference, so no stray file is
                    // left behind.
                    activity.avatarData?.deleteFile()
                    activity.avatarData = null

                    activity.findViewById<AvatarView>(R.id.avatarImageView).setAvatarUri(null)
                } else {
                    // The source then depends on the choice: the front camera for TAKE_PHOTO, the
                    // dialog's uri for USE_SOCIAL_PHOTO, and the options as built for any other
                    // choice.
                    val options = ImagePicker.Options(null, false, false, false, false, true, 300)
                    if (choice == AvatarChooserDialog.PhotoChoice.TAKE_PHOTO) {
                        options.setSourceFrontCamera(true)
                    } else if (choice == AvatarChooserDialog.PhotoChoice.USE_SOCIAL_PHOTO) {
                        options.setSourceUri(uri)
                    }
                    activity.avatarPicker = ImagePicker(activity, options)
                    // A null result leaves the current avatar in place; a new result deletes the
                    // previous file before replacing it.
                    activity.avatarPicker?.pickImage { avatarData ->
                        activity.avatarPicker = null
                        if (avatarData != null) {
                            activity.avatarData?.deleteFile()
                            activity.avatarData = avatarData

                            activity.findViewById<AvatarView>(R.id.avatarImageView).setAvatarUri(avatarData.firstUri, true)
                        }
                    }
                }
            }
        }

        private fun showBirthdatePicker(activity: AccountOnboardingActivity, v: View?) {
            // A single Calendar is reused: it starts as today, is overwritten with the saved
            // birthdate when one exists, and finally receives the picked date.
            val currentDate = Calendar.getInstance()

            SpinnerDatePickerDialogBuilder().context(activity)
                .g(true)
                .f(1900, 0, 1)
                .e(currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH), currentDate.get(Calendar.DAY_OF_MONTH))
                .also { datePickerBuilder ->
                    activity.birthDate?.let { date ->
                        currentDate.time = date
                    }

                    // These values are read after the birthDate copy above, so they are the saved
                    // birthdate or, without one, today.
                    datePickerBuilder.d(currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH), currentDate.get(Calendar.DAY_OF_MONTH))
                        .callback { _, year, monthOfYear, dayOfMonth ->
                            currentDate.set(year, monthOfYear, dayOfMonth)

                            activity.birthDate = currentDate.time

                            // Refreshes the birthdate field text and the submit readiness.
                            activity.updateSubmitState()
                        }
                    datePickerBuilder.build().show()
                }
        }

        private fun showQuitConfirmation(activity: AccountOnboardingActivity, v: View?) {
            AlertDialog.Builder(activity).apply {
                setMessage(R.string.confirmation_signup_quit)
                // A null listener means this button only dismisses the dialog.
                setNeutralButton(R.string.action_signup_continue, null)
                setNegativeButton(R.string.action_signup_quit) { dialog, which -> quitOnboarding(activity, dialog, which) }
            }.show()
        }

        /**
         * Deletes any picked avatar file before signing out; what follows the sign-out is left to
         * AccountSession.
         */
        private fun quitOnboarding(activity: AccountOnboardingActivity, dialog: DialogInterface, which: Int) {
            activity.avatarData?.deleteFile()
            activity.avatarData = null

            AccountSession.signOut(activity)
        }

        private fun showGenderPicker(activity: AccountOnboardingActivity, v: View?) {
            // The selected index is used in getGenders, so getGenderNames and getGenders must list
            // entries in the same order.
            val choices = Selection.getGenderNames(activity).toTypedArray()
            ListPickerDialogFragment.newInstance(R.string.prompt_gender, choices,
                R.id.genderField,
                object : ListPickerDialogFragment.OptionSelectedListener {
                    override fun onOptionSelected(index: Int) {
                        activity.findViewById<FloatHintEditText>(R.id.genderField).apply {
                            tag = Selection.getGenders(activity)[index]
                        }
                    }
                }).show(activity.supportFragmentManager, "customSpinner")
        }

        private fun showCountryPicker(activity: AccountOnboardingActivity, v: View?) {
            val choices = Selection.getCountryNames(activity).toTypedArray()
            ListPickerDialogFragment.newInstance(R.string.prompt_country, choices,
                R.id.countryField,
                object : ListPickerDialogFragment.OptionSelectedListener {
                    override fun onOptionSelected(index: Int) {
                        activity.findViewById<FloatHintEditText>(R.id.countryField).apply {
                            // Indexes getCountries with the position from getCountryNames, which
                            // relies on both lists having the same order. Choosing "US" shows the
                            // state field and scrolls to it; unlike in onCreate the scroll is not
                            // posted.
                            tag = Selection.getCountries(activity)[index]

                            if ((tag as Selection).value == "US") {
                                activity.findViewById<OutlineTextInputLayout>(R.id.stateInputLayout).apply {
                                    visibility = View.VISIBLE

                                    activity.findViewById<NestedScrollView>(R.id.scrollView).also { sv ->
                                        sv.fullScroll(View.FOCUS_DOWN)
                                        ObjectAnimator.ofInt(sv, "scrollY", sv.bottom)
                                            .setDuration(300)
                                            .start()
                                    }
                                }
                            } else {
                                // Any other country hides the state field; a state tag already set
                                // stays on the field but is ignored by validateAndSubmit.
                                activity.findViewById<OutlineTextInputLayout>(R.id.stateInputLayout).apply {
                                    visibility = View.GONE
                                }
                            }
                        }
                    }
                }).show(activity.supportFragmentManager, "customSpinner")
        }

        private fun showStatePicker(activity: AccountOnboardingActivity, v: View?) {
            val choices = Selection.getStateNames(activity).toTypedArray()
            ListPickerDialogFragment.newInstance(R.string.prompt_state, choices,
                R.id.stateField,
                object : ListPickerDialogFragment.OptionSelectedListener {
                    override fun onOptionSelected(index: Int) {
                        activity.findViewById<FloatHintEditText>(R.id.stateField).apply {
                            // Indexes getStates with the position from getStateNames, which relies
                            // on both lists having the same order.
                            tag = Selection.getStates(activity)[index]
                        }
                    }
                }).show(activity.supportFragmentManager, "customSpinner")
        }

        /**
         * The submit button always goes through validation; submitAccount is reached only via
         * validateAndSubmit.
         */
        private fun submitForm(activity: AccountOnboardingActivity, v: View?) {
            activity.validateAndSubmit()
        }

        private fun ignoreAgeError(v: View?) {
        }

        private fun ignoreAgeErrorCancel(v: View?) {
        }
    }
}
