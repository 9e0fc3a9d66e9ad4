/*
 * Reacts to each edit of one form field. After the text changes, a valid field has the error on
 * its EditText cleared and asks the form to recheck every field. An invalid field marks the whole
 * form invalid at once.
 */
package com.lorlevia.companion.photo;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.lorlevia.companion.util.EditTextKt;

public final class FieldTextWatcher implements TextWatcher {

  final TextFieldValidator field;
  final EditText editText;
  final FormValidator form;

  /**
   * FormValidator creates one watcher per field, and only when it has a validity listener;
   * editText is always field.getEditText().
   */
  FieldTextWatcher(TextFieldValidator field, EditText editText, FormValidator form) {
      this.field = field;
      this.editText = editText;
      this.form = form;
  }

  public void afterTextChanged(Editable editable) {
    if (field.isValid()) {
      EditTextKt.setError(editText, null);
      // This updates the form's consolidated validity.
      FormValidator.revalidate(form);
    } else {
      // Marks the whole form invalid.
      FormValidator.applyValidity(form, false);
    }
  }

  public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
  }

  public void onTextChanged(CharSequence charSequence, int i, int before, int i3) {
  }
}
