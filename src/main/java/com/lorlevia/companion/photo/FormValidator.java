/*
 * Ties an array of validated text fields to one form-wide validity flag and an optional submit
 * action. The constructor wires each field's EditText with up to four things: a length filter and
 * counter when its validator sets a maximum, an IME action, a FieldTextWatcher when a listener is
 * given, and focus and editor-action listeners. Those listeners, the watcher, validateAll and
 * focusFirstInvalid all end in setValid. setValid calls the listener only when the flag really
 * changes, so callers may report the same state repeatedly.
 */
package com.lorlevia.companion.photo;

import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.lorlevia.companion.util.EditTextKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FormValidator {

  private boolean valid;
  private final TextFieldValidator[] fields;
  private final kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> validityListener;
  private final kotlin.jvm.functions.Function0<kotlin.Unit> submitAction;

  /**
   * Losing focus on an empty field restores the hint captured at setup; a filled field keeps the
   * label. Losing focus also validates the field with validate(false): a pass rechecks the whole
   * form, a failure sets the form invalid directly.
   */
  private final void onFocusChanged(boolean hintDiffers, EditText editText, TextFieldValidator field, CharSequence priorHint, View view, boolean hasFocus) {
    if (hintDiffers) {
      if (!hasFocus) {
        if (editText.getText().length() == 0) {
          EditTextKt.setHint(editText, priorHint);
        } else {
          EditTextKt.setHint(editText, field.getLabel());
        }
      } else {
        EditTextKt.setHint(editText, field.getLabel());
      }
    }
    if(!hasFocus) {
      if (field.validate(false)) {
        this.updateValidity();
      } else {
        this.setValid(false);
      }
    }
  }
  /**
   * Returning false for any action other than done, unspecified or next leaves that action to the
   * EditText's default handling.
   */
  private final boolean onEditorAction(int fieldIndex, TextView v, int actionId, KeyEvent event) {
    boolean handled = true;

    // NEXT on the last field moves nothing but is still reported as handled.
    if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
      // Done or unspecified: run the submit action.
      final kotlin.jvm.functions.Function0<kotlin.Unit> action = this.submitAction;
      if (action != null) {
        action.invoke();
      }
    } else if (actionId == EditorInfo.IME_ACTION_NEXT) {
      if (fieldIndex < this.fields.length - 1) {
        fields[fieldIndex + 1].getEditText().requestFocus();
      }
    } else {
      handled = false;
    }
    return handled;
  }

  @SuppressWarnings("unchecked")
  public FormValidator(TextFieldValidator[] fields, kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> validity, kotlin.jvm.functions.Function0<kotlin.Unit> submitAction) {

    this.fields = fields;
    // The listener is only ever invoked with a Boolean, which is what narrowing its declared type
    // here relies on.
    this.validityListener = (kotlin.jvm.functions.Function1<Boolean, kotlin.Unit>) validity;
    this.submitAction = submitAction;
    // Because the flag starts true, the closing updateValidity call notifies the listener only if
    // some field is already invalid at construction.
    valid = true;
    int length = fields.length;

    for (int fieldIndex = 0; fieldIndex < length; ++fieldIndex) {
      final TextFieldValidator field = fields[fieldIndex];
      final EditText editText = field.getEditText();

      // Special handling for fields that have a validator with a maximum length.
      if (field.getValidator().getMaxLength() > 0) {
        // setFilters replaces the whole filter array, so any filters the EditText had before are
        // dropped for length-limited fields.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(field.getValidator().getMaxLength())});
        final TextInputLayout layout = EditTextKt.findTextInputLayout(editText);
        if (layout != null) {
          layout.setCounterMaxLength(field.getValidator().getMaxLength());
        }
      }

      if (fieldIndex == this.fields.length - 1 && this.submitAction != null) {
        // 6 is EditorInfo.IME_ACTION_DONE; the current label is kept and only the action id
        // changes, so this key reaches onEditorAction and runs the submit action.
        editText.setImeActionLabel(editText.getImeActionLabel(), 6);
      } else {
        // 5 is EditorInfo.IME_ACTION_NEXT, which onEditorAction turns into focusing the following
        // field.
        editText.setImeActionLabel(editText.getImeActionLabel(), 5);
      }

      if (this.validityListener != null) {
        editText.addTextChangedListener(new FieldTextWatcher(field, editText, this));
      }

      // Read once at setup, before any focus change, so blurring an empty field can bring back
      // this original hint.
      final CharSequence priorHint = EditTextKt.getHint(editText);
      // Hints are only swapped when the field's label differs from the current hint.
      final boolean hintDiffers = !Intrinsics.areEqual(field.getLabel(), EditTextKt.getHint(editText));
      editText.setOnFocusChangeListener(
        (View.OnFocusChangeListener) (v, hasFocus) ->
          this.onFocusChanged(hintDiffers, editText, field, priorHint, v, hasFocus));
      // An effectively final copy of the loop index for the editor-action lambda to capture.
      final int index = fieldIndex;
      editText.setOnEditorActionListener(
        (TextView.OnEditorActionListener) (v, actionId, event) ->
          this.onEditorAction(index, v, actionId, event));
    }
    this.updateValidity();
  }

  /**
   * Default-argument form: a mask with bit value 2 set replaces the validity listener with null,
   * and bit value 4 does the same for the submit action.
   */
  public FormValidator(TextFieldValidator[] fields, kotlin.jvm.functions.Function1 validity, kotlin.jvm.functions.Function0 submitAction, int mask, DefaultConstructorMarker marker) {
    this(fields, (mask & 2) != 0 ? null : validity, (mask & 4) != 0 ? null : submitAction);
  }

  /**
   * Static entry point used by FieldTextWatcher to recheck all fields.
   */
  public static final void revalidate(FormValidator form) {
    form.updateValidity();
  }

  public static final void applyValidity(FormValidator form, boolean isValid) {
    form.setValid(isValid);
  }

  private final void updateValidity() {
    boolean temp = this.validateAll();
    this.setValid(temp);
  }
  /**
   * Notifies only on a change. Example: updateValidity calls validateAll, which already stored the
   * result, so the second setValid call sees no change and the listener fires once.
   */
  private final void setValid(boolean newValidity) {
    if (newValidity != this.valid) {
      this.valid = newValidity;
      final kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> validityListener = this.validityListener;
      if (validityListener != null) {
        validityListener.invoke(this.valid);
      }
    }
  }

  /**
   * Stops at the first field whose isValid is false and stores the result through setValid before
   * returning it.
   */
  public final boolean validateAll() {
    TextFieldValidator[] arr = fields;
    int arrLength = arr.length;
    for(int i = 0; i < arrLength; i++) {
      if(!arr[i].isValid()) {
        setValid(false);
        return false;
      }
    }
    setValid(true);
    return true;
  }

  /**
   * Matches fields by EditText identity and throws IllegalArgumentException when the EditText
   * belongs to no field of this form.
   */
  public final String getFieldValue(EditText editText) {
    for (TextFieldValidator field : this.fields) {
      if (field.getEditText() == editText) {
        return field.getValue();
      }
    }

    throw new IllegalArgumentException();
  }

  /**
   * Unlike validateAll, runs validate(true) on every field even after a failure, so each field is
   * checked, but only the first failing one is focused. doFocus doubles as the result, staying
   * true only when no field failed.
   */
  public final boolean focusFirstInvalid() {
    boolean doFocus = true;

    for(TextFieldValidator field : fields) {
      if(!field.validate(true)) {
        if(doFocus) {
          field.getEditText().requestFocus();
          doFocus = false;
        }
      }
    }
    final boolean valid = doFocus;
    this.setValid(valid);
    return valid;
  }
}
