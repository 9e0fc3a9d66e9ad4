/*
 * Dialog fragment showing a titled list of strings. Tapping a row writes its text into an EditText
 * of the host activity, or clears that field for an empty item, and then reports the row index to
 * a listener. newInstance stores the title, options and EditText id in the arguments bundle, but
 * keeps the listener only in a field.
 */
package com.lorlevia.companion.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.lorlevia.companion.R;

public class ListPickerDialogFragment extends DialogFragment {

    /**
     * Receives the index of the tapped row within options.
     */
    public interface OptionSelectedListener {
        void onOptionSelected(int p);
    }

    private OptionSelectedListener listener;

    /**
     * title and editText are resource ids; options supplies both the list rows and the text
     * written on selection.
     */
    public static ListPickerDialogFragment newInstance(int title, String[] options, int editText, OptionSelectedListener listener) {
        Bundle bundle = new Bundle();
        bundle.putInt("titleId", title);
        bundle.putStringArray("listId", options);
        bundle.putInt("editTextId", editText);

        ListPickerDialogFragment fragment = new ListPickerDialogFragment();
        fragment.setArguments(bundle);
        fragment.listener = listener;

        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int title = getArguments().getInt("titleId");
        String[] options = getArguments().getStringArray("listId");
        int editTextId = getArguments().getInt("editTextId");

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        try {
            builder.setTitle(title)
                    .setItems(options, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // A dialog that the system recreated has lost its listener; it only closes.
                            if (listener == null) return;
                            // Looked up in the host activity at tap time, not when the dialog is
                            // built.
                            EditText editText = (EditText) getActivity().findViewById(editTextId);
                            String item = options[which];
                            if (!TextUtils.isEmpty(item)) {
                                editText.setText(item);
                            } else {
                                editText.getText().clear();
                            }
                            listener.onOptionSelected(which);
                        }
                    });

        } catch (NullPointerException e) {
            // If setting up the builder throws a NullPointerException, the error is logged and a
            // toast is shown. A dialog is still created from whatever the builder already holds.
            Log.e(getClass().toString(), "Failed to select option in " + getActivity().toString() + " as there are no references for passed in resource Ids in Bundle", e);
            Toast.makeText(getActivity(), getString(R.string.error_generic_field_invalid), Toast.LENGTH_LONG).show();
        }

        return builder.create();
    }
}
