/*
 * Lets the signed-in user edit the active persona (first name, gender, avatar) along with
 * account-level country, state and birth date, and delete the persona. onCreate fills the country,
 * state and birth date from the session account or the device country, then bindPersona fills the
 * persona fields and refreshFormState works out canSubmit. The Save button is enabled only when
 * formValid, canSubmit and a visible form all hold. Saving runs in two stages: updateAccount
 * first, then submitProfile, which returns RESULT_OK with an EDIT_PROFILE extra and finishes.
 * Avatar changes and persona deletion go to the server at once, apart from Save, and network
 * callbacks do nothing when weakThis yields null.
 */
package com.lorlevia.companion.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.google.android.material.snackbar.Snackbar
import com.lorlevia.companion.R
import com.lorlevia.companion.model.Gender
import com.lorlevia.companion.extensions.AccountSession
import com.lorlevia.companion.extensions.Selection
import com.lorlevia.companion.extensions.isPrimaryPersonaFlagged
import com.lorlevia.companion.extensions.primaryPersona
import com.lorlevia.companion.photo.FormValidator
import com.lorlevia.companion.photo.ImagePicker
import com.lorlevia.companion.photo.TextFieldValidator
import com.lorlevia.companion.photo.TextValidator
import com.lorlevia.companion.photo.WeakDelegate
import com.lorlevia.companion.photo.Validators.isAtLeast13YearsOld as isOldEnough
import com.lorlevia.companion.repository.ApiClient
import com.lorlevia.companion.repository.ErrorCode
import com.lorlevia.companion.util.crossfadeViews
import com.lorlevia.companion.util.getCountryCode
import com.lorlevia.companion.util.hideKeyboard
import com.lorlevia.companion.util.openActivity
import com.lorlevia.companion.util.restartTask
import com.lorlevia.companion.util.setInputError
import com.lorlevia.companion.util.showMessage
import com.lorlevia.companion.util.showSnackbar
import com.lorlevia.companion.view.AvatarChooserDialog
import com.lorlevia.companion.view.AvatarView
import com.lorlevia.companion.view.FloatHintEditText
import com.lorlevia.companion.view.ListPickerDialogFragment
import com.lorlevia.companion.view.OutlineTextInputLayout
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class PersonaEditActivity : BaseAppCompatActivity() {

    // MARK: Private Member Variables

    private lateinit var form: FormValidator
    /**
     * Only the FormValidator callback in onCreate writes this, and only the first-name validator
     * feeds it; it starts false, so Save stays disabled until that validator reports valid.
     */
    private var formValid = false
    /**
     * Written by refreshFormState (country, birth date, state). The first-name watcher adds its
     * own rule when it sets the save button.
     */
    private var canSubmit = false
    /**
     * Set false while setFormLoading shows the progress view and true when it hides it.
     */
    private var menuVisible = true
    /**
     * Starts as the account's dob in onCreate and is replaced by the date picker; saveProfile does
     * nothing while it is null.
     */
    private var birthDate: Date? = null
    /**
     * Set only while a pick is in progress, so onActivityResult can hand results to it; the pick
     * callback clears it.
     */
    private var avatarChooser: ImagePicker? = null


    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onAvatarClick(view: View) {
        // Whether the chooser offers a "remove" option.
        val includeRemoveOption = AccountSession.getPersona(this)?.isPrimaryPersonaFlagged ?: false

        // The remove choice deletes the avatar on the server before clearing the view; every other
        // choice picks a new image and uploads it.
        AvatarChooserDialog.companion.show(this, includeRemoveOption) { photoChoice, secondaryUri ->
            if (photoChoice == AvatarChooserDialog.PhotoChoice.REMOVE_PHOTO) {
                showProgress(true)
                // The server calls back later, possibly after the activity is gone, so the
                // callback works through weakThis.
                val weakThis by WeakDelegate(this)
                ApiClient.instance.avatarUpload.deleteAvatar(this) { _, error ->
                    weakThis?.also { activity ->
                        activity.showProgress(false)
                        if (error == null) {
                            activity.findViewById<AvatarView>(R.id.avatarView).setAvatarUri(null)
                        } else {
                            showSnackbar(activity, R.string.error_avatar_delete,
                                    Snackbar.LENGTH_LONG, true)
                        }
                    }
                }
            } else {
                // Only TAKE_PHOTO and USE_SOCIAL_PHOTO change these options; any other choice uses
                // them as built here.
                val options = ImagePicker.Options(null, false, false, false, true, false, 300)
                if (photoChoice == AvatarChooserDialog.PhotoChoice.TAKE_PHOTO) {
                    options.sourceFrontCamera = true
                } else if (photoChoice == AvatarChooserDialog.PhotoChoice.USE_SOCIAL_PHOTO) {
                    options.sourceUri = secondaryUri
                }
                avatarChooser = ImagePicker(this@PersonaEditActivity, options)
                avatarChooser?.pickImage { result ->
                    avatarChooser = null
                    // A null result means no image was picked, so the avatar and server stay
                    // unchanged.
                    result?.also {
                        // The preview is shown before the upload finishes.
                        findViewById<AvatarView>(R.id.avatarView).setAvatarUri(it.firstUri, true)
                        showProgress(true)
                        val weakThis by WeakDelegate(this)
                        // Both callback arguments are ignored, so the picked file is deleted and
                        // progress hidden whether or not the upload succeeded.
                        ApiClient.instance.avatarUpload.changeAvatar(this, it.firstUri) { _, _ ->
                            it.deleteFile()
                            weakThis?.also { activity -> activity.showProgress(false) }
                        }
                    }
                }
            }
        }
    }

    private fun onDeleteClick(view: View) {
        confirmDeleteProfile()
    }

    private fun onSaveClick(view: View) {
        saveProfile()
    }

    /**
     * The picker starts at birthDate when one is set, else at the current time; Calendar months
     * are zero-based, so 0 passed to f is January.
     */
    private fun onBirthDateClick(view: View) {
        val builder = SpinnerDatePickerDialogBuilder()
                .context(this)
                .g(true)
                .f(1900, 0 , 1)
        val calendar = Calendar.getInstance()
        birthDate?.also { calendar.time = it }
        builder.d(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        // The same calendar is reused, so only year, month and day change and its time-of-day
        // fields stay; for example, picking 1990-05-04 with month index 4 gives 4 May 1990 at the
        // earlier time.
        builder.callback { _, year, monthOfYear, dayOfMonth ->
            calendar.set(year, monthOfYear, dayOfMonth)
            // refreshFormState then writes the date text and re-checks canSubmit, which needs a
            // birth date.
            birthDate = calendar.time
            refreshFormState()
        }
        builder.build().show()
        // Scroll the form back to the top.
        findViewById<View>(R.id.scrollView).post({
            scrollToTop()
        })
    }

    private fun scrollToTop() {
        findViewById<ScrollView>(R.id.scrollView).fullScroll(ScrollView.FOCUS_UP)
    }

    /**
     * Gender has no part in canSubmit, so unlike country and state this picker does not call
     * refreshFormState.
     */
    private fun onGenderClick(view: View) {
        val labels = Selection.getGenderNames(this)
        val dialog = ListPickerDialogFragment.newInstance(R.string.prompt_gender, labels.toTypedArray(), R.id.genderEditText,
                object : ListPickerDialogFragment.OptionSelectedListener {
                    override fun onOptionSelected(value: Int) {
                        // The picked index is looked up in getGenders, so getGenderNames must list
                        // the same entries in the same order.
                        findViewById<FloatHintEditText>(R.id.genderEditText).tag = Selection.getGenders(this@PersonaEditActivity)!![value]
                    }
                })
        dialog.show(supportFragmentManager, "customSpinner")
    }

    /**
     * Choosing US shows the state field and any other country hides it; the state tag is kept
     * either way, and saveProfile drops it for non-US countries.
     */
    private fun onCountryClick(view: View) {
        val labels = Selection.getCountryNames(this)
        val dialog = ListPickerDialogFragment.newInstance(R.string.prompt_country, labels.toTypedArray(), R.id.countryEditText,
                object : ListPickerDialogFragment.OptionSelectedListener {
                    override fun onOptionSelected(value: Int) {
                        findViewById<FloatHintEditText>(R.id.countryEditText).tag = Selection.getCountries(this@PersonaEditActivity)!![value]
                        if ((findViewById<FloatHintEditText>(R.id.countryEditText).tag as Selection).value == "US") {
                            findViewById<OutlineTextInputLayout>(R.id.til_state).visibility = View.VISIBLE
                        } else {
                            findViewById<OutlineTextInputLayout>(R.id.til_state).visibility = View.GONE
                        }
                        // Re-checked because the country decides whether a state is required.
                        refreshFormState()
                    }
                })
        dialog.show(supportFragmentManager, "customSpinner")
    }

    private fun onStateClick(view: View) {
        val labels = Selection.getStateNames(this)
        val dialog = ListPickerDialogFragment.newInstance(R.string.prompt_state, labels.toTypedArray(), R.id.stateEditText,
                object : ListPickerDialogFragment.OptionSelectedListener {
                    override fun onOptionSelected(value: Int) {
                        // Unlike the country and gender lists, getStates is used without a null
                        // check.
                        findViewById<FloatHintEditText>(R.id.stateEditText).tag = Selection.getStates(this@PersonaEditActivity)[value]
                        refreshFormState()
                    }
                })
        dialog.show(supportFragmentManager, "customSpinner")
    }

    // MARK: Saving Profile

    private fun saveProfile() {
        // Nothing happens when the country tag, its value or birthDate is null; the Save button's
        // rules normally keep those cases out.
        findViewById<FloatHintEditText>(R.id.countryEditText).tag?.let { countryTag ->
            val country = (countryTag as Selection).value
            // A state is sent only for US; a tag that is not a Selection is logged and treated as
            // no state.
            val state: String? = findViewById<FloatHintEditText>(R.id.stateEditText)?.tag?.let {
                try {
                    if (country == "US") (it as Selection).value else null
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            birthDate?.let { birthDate ->
                country?.let {
                    hideKeyboard(this)
                    // The age check runs on the device before any network call, and the user gets
                    // a message instead of a save.
                    if (!isOldEnough(birthDate)) {
                        showMessage(R.string.error_signup_age)
                    } else {
                        showProgress(true)
                        updateAccount(country, state, birthDate)
                    }
                }
            }
        }
    }

    /**
     * First stage of saving; on success the progress view stays up while submitProfile runs, and
     * it is hidden only on failure.
     */
    private fun updateAccount(country: String?, region: String?, dateOfBirth: Date) {
        val weakThis by WeakDelegate(this)

        // The first field is passed as null and only country, region and birth date come from this
        // screen.
        ApiClient.instance.account.updateAccount(this,null, country, region, dateOfBirth
        ) { error ->
            weakThis?.also { activity ->
                if (error == null) {
                    // When the persona update that follows fails, the account changes saved here
                    // remain.
                    activity.submitProfile()
                } else {
                    activity.showProgress(false)
                    showSnackbar(activity, R.string.error_account_update,
                            Snackbar.LENGTH_SHORT, true)
                }
            }
        }
    }

    private fun submitProfile() {
        // The name is read through the form validator, not straight from the text view.
        val profileName = form.getFieldValue(findViewById<FloatHintEditText>(R.id.firstNameTextView))
        // With no gender chosen, none is sent. valueOf throws if the stored value names no Gender
        // constant.
        val gender = (findViewById<FloatHintEditText>(R.id.genderEditText).tag as Selection?)?.value?.let { Gender.valueOf(it) }
        val weakThis by WeakDelegate(this)
        ApiClient.instance.account.updatePersona(this, profileName, gender = gender) { persona, error ->
            weakThis?.also { activity ->
                if (persona != null) {
                    // Rebinds from the session before finishing; the result extra tells the caller
                    // the profile was edited.
                    activity.bindPersona()
                    val intent = Intent().apply {
                        putExtra("EDIT_PROFILE", true)
                    }
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                } else {
                    activity.showProgress(false)
                    // A profanity error is shown on the field the server names; a field not
                    // matched here falls back to a snackbar.
                    if (error?.code == ErrorCode.Profanity) {
                        if (error!!.field == "mantra") {
                            activity.findViewById<FloatHintEditText>(R.id.mantraTextView).setInputError(activity.getString(R.string.error_profane))
                        } else if (error!!.field == "firstname") {
                            activity.findViewById<FloatHintEditText>(R.id.firstNameTextView).setInputError(activity.getString(R.string.error_profane))
                        } else if (error!!.field == "lastname") {
                            activity.findViewById<FloatHintEditText>(R.id.lastNameTextView).setInputError(activity.getString(R.string.error_profane))
                        }else{
                            showSnackbar(activity, R.string.error_profane,
                                    Snackbar.LENGTH_SHORT, true)
                        }
                    } else {
                        showSnackbar(activity, R.string.error_profile_edit,
                                Snackbar.LENGTH_SHORT, true)
                    }
                }
            }
        }
    }

    // MARK: UI Binding

    private fun setFormLoading(isLoading: Boolean) {
        // Unlike showProgress, this also hides the menu and the Up button, so the user cannot
        // leave or act while a deletion runs.
        menuVisible = !isLoading
        supportActionBar?.setDisplayHomeAsUpEnabled(!isLoading)
        invalidateOptionsMenu()

        val formContainer = findViewById<LinearLayout>(R.id.formView)
        val formProgress = findViewById<ProgressBar>(R.id.progressView)
        crossfadeViews(this, formContainer, formProgress, isLoading)
    }

    private fun showProgress(show: Boolean) {
        // Crossfades between the form and the progress bar; the Save rules check formView
        // visibility, and the menu is rebuilt.
        val formContainer = findViewById<LinearLayout>(R.id.formView)
        val formProgress = findViewById<ProgressBar>(R.id.progressView)
        crossfadeViews(this, formContainer, formProgress, show)
        invalidateOptionsMenu()
    }

    /**
     * Fills the views from the session persona, or closes the screen when there is none.
     */
    private fun bindPersona()  {
        val persona = AccountSession.getPersona(this)
        if (persona == null) {
            /* No persona, close this screen. */
            finish()
            return
        }

        findViewById<TextView>(R.id.nameView).text = persona.firstname
        findViewById<TextView>(R.id.usernameView).text = persona.username
        findViewById<FloatHintEditText>(R.id.firstNameTextView).setText(persona.firstname,TextView.BufferType.EDITABLE)

        // Gender
        persona.gender?.also { gender ->
            val labels = Selection.getGenders(this)
            // indexOfFirst gives -1 when the persona's gender name matches no selection value, and
            // the gender field is then left empty.
            val pos = labels?.indexOfFirst { it.value == gender.name }!!
            if (pos >= 0) {
                findViewById<FloatHintEditText>(R.id.genderEditText).tag = labels!![pos]
                findViewById<FloatHintEditText>(R.id.genderEditText).setText(labels[pos].label)
            }
        }

        // Avatar image
        findViewById<AvatarView>(R.id.avatarView).also { it.setPersonaAvatar(persona.primaryPersona, it.placeholder != null) }

        // Deleting is offered only when the account has more than one persona
        AccountSession.getAccount(this)?.personas.also {
            // A null persona list counts as one persona, so the button stays hidden.
            findViewById<Button>(R.id.deleteButton).visibility = if (it != null && it.count() > 1) { View.VISIBLE } else { View.GONE }
        }

        // Same three-part rule as the other Save updates; when called from onCreate, canSubmit is
        // still false, so Save stays disabled until refreshFormState runs.
        findViewById<Button>(R.id.saveButton).isEnabled = formValid && canSubmit && findViewById<LinearLayout>(R.id.formView).visibility == View.VISIBLE
    }

    private fun refreshFormState() {
        birthDate?.also {
            findViewById<FloatHintEditText>(R.id.birthDateEditText).setText(SimpleDateFormat.getDateInstance().format(it))
        }

        val country = (findViewById<FloatHintEditText>(R.id.countryEditText).tag as Selection?)?.value
        val state = (findViewById<FloatHintEditText>(R.id.stateEditText).tag as Selection?)?.value
        // For example, country US with no state gives false, country FR with no state gives true,
        // and any country without a birth date gives false.
        val canSubmit = country != null && birthDate != null && (country != "US" || state != null)
        // The button is touched only when canSubmit changes, leaving the name watcher's setting
        // alone otherwise.
        if (this.canSubmit != canSubmit) {
            this.canSubmit = canSubmit
            findViewById<Button>(R.id.saveButton).isEnabled = formValid && this@PersonaEditActivity.canSubmit && findViewById<LinearLayout>(R.id.formView).visibility == View.VISIBLE
        }
    }

    // MARK: Profile Deletion

    private fun confirmDeleteProfile() {
        // The dialog opens only when the session persona and its id are both present.
        hideKeyboard(this)
        val persona = AccountSession.getPersona(this)
        val personaId = persona?.id
        personaId?.also {
            persona?.also {
                // The message is built from the persona's username.
                val message = getString(R.string.dialog_title_delete_profile, it.username)
                val builder = AlertDialog.Builder(this).apply {
                    setMessage(message)
                    setNeutralButton(android.R.string.cancel, null)
                    // The negative button deletes and the neutral button cancels.
                    setNegativeButton(R.string.action_delete) { _, _ ->
                        setFormLoading(true)
                        ApiClient.instance.account.deletePersona(this@PersonaEditActivity, personaId) {
                            if (it == null) {
                                // On success the task restarts at the persona chooser, since this
                                // persona no longer exists.
                                restartTask(PersonaChooserActivity::class)
                            } else {
                                setFormLoading(false)
                                showSnackbar(this@PersonaEditActivity, R.string.error_profile_delete,
                                        Snackbar.LENGTH_SHORT, true)
                            }
                        }
                    }
                }
                builder.show()
            }
        }
    }

    // MARK: Activity State

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results go to the active image picker first; super gets them only when there is no
        // picker or it does not return true.
        if (avatarChooser?.onActivityResult(requestCode, resultCode, data) != true) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Without a session account this opens LaunchActivity and returns before setContentView, so no
     * view setup runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Require authentication.
        if (AccountSession.getAccount(this) == null) {
            openActivity(LaunchActivity::class)
            return
        }

        // Setup UI.
        setContentView(R.layout.activity_persona_edit)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        findViewById<ImageView>(R.id.backIcon).setOnClickListener(View.OnClickListener { view -> onBackClick(view) })

        val account = AccountSession.getAccount(this)

        birthDate = account?.dob

        // The first name is the only field the FormValidator checks.
        val nameValidator = TextFieldValidator(findViewById<FloatHintEditText>(R.id.firstNameTextView),
                TextValidator.name)
        form =  FormValidator(arrayOf(nameValidator),
                { valid ->
                    if (formValid != valid) {
                        formValid = valid
                    }
                }, null)

        findViewById<FloatHintEditText>(R.id.firstNameTextView).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) = Unit
            // This watcher also allows an empty name; on each edit afterTextChanged runs after it
            // and leaves its own value on the button without the name rule.
            override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
                val canSubmit = nameValidator.isValid || nameValidator.value.isEmpty()
                findViewById<Button>(R.id.saveButton).isEnabled = (this@PersonaEditActivity.formValid && canSubmit && this@PersonaEditActivity.canSubmit) && findViewById<LinearLayout>(R.id.formView).visibility == View.VISIBLE
            }

            override fun afterTextChanged(editable: Editable) {
                findViewById<Button>(R.id.saveButton).isEnabled = (this@PersonaEditActivity.formValid && this@PersonaEditActivity.canSubmit) && findViewById<LinearLayout>(R.id.formView).visibility == View.VISIBLE
            }
        })

        findViewById<AvatarView>(R.id.avatarView).setOnClickListener(View.OnClickListener { view -> onAvatarClick(view) })


        // Country

        val countries = Selection.getCountries(this) ?: emptyList()
        // Prefers the account's saved country and falls back to getCountryCode; a code that
        // matches no entry leaves the field blank.
        var defaultCountry = account?.country
        if (defaultCountry == null) {
            defaultCountry = getCountryCode(this)
        }
        defaultCountry?.also {
            val pos = countries.indexOfFirst { it.value == defaultCountry }
            if (pos >= 0) {
                findViewById<FloatHintEditText>(R.id.countryEditText).tag = countries[pos]
                findViewById<FloatHintEditText>(R.id.countryEditText).setText(countries[pos].label)
                if ((findViewById<FloatHintEditText>(R.id.countryEditText).tag as Selection).value == "US") {
                    findViewById<OutlineTextInputLayout>(R.id.til_state).visibility = View.VISIBLE
                } else {
                    findViewById<OutlineTextInputLayout>(R.id.til_state).visibility = View.GONE
                }
            }
        }
        val states = Selection.getStates(this)
        val defaultState = account?.region
        // Sets the state field visibility again from the final tag, which also hides it when no
        // country matched.
        findViewById<OutlineTextInputLayout>(R.id.til_state).visibility =
                if ((findViewById<FloatHintEditText>(R.id.countryEditText).tag as Selection?)?.value == "US") View.VISIBLE else View.GONE
        // The account's region is filled in for any default country, not only US; for a non-US
        // country it is kept in the tag and dropped by saveProfile.
        defaultCountry?.also {
            val pos = states.indexOfFirst { it.value == defaultState }
            if (pos >= 0) {
                findViewById<FloatHintEditText>(R.id.stateEditText).tag = states[pos]
                findViewById<FloatHintEditText>(R.id.stateEditText).setText(states[pos].label)
            }
        }

        findViewById<FloatHintEditText>(R.id.birthDateEditText).setOnClickListener(View.OnClickListener { view -> onBirthDateClick(view) })
        findViewById<FloatHintEditText>(R.id.genderEditText).setOnClickListener(View.OnClickListener { view -> onGenderClick(view) })
        findViewById<FloatHintEditText>(R.id.countryEditText).setOnClickListener(View.OnClickListener { view -> onCountryClick(view) })
        findViewById<FloatHintEditText>(R.id.stateEditText).setOnClickListener(View.OnClickListener { view -> onStateClick(view) })
        findViewById<Button>(R.id.deleteButton).setOnClickListener(View.OnClickListener { view -> onDeleteClick(view) })

        // Save button

        findViewById<Button>(R.id.saveButton).setOnClickListener(View.OnClickListener { view -> onSaveClick(view) })

        // bindPersona fills the persona fields first; refreshFormState then writes the birth date
        // text and enables Save if country, state and birth date allow it.
        bindPersona()
        refreshFormState()
    }

}
