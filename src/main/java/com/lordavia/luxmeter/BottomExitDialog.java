package com.lordavia.luxmeter;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;

import com.lordavia.luxmeter.view.DefaultDialog;

/**
 * Asks whether to leave the app: OK finishes the activity, Cancel only closes the dialog.
 */
public class BottomExitDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DefaultDialog dialog = new DefaultDialog(getActivity());
        dialog.setTitle(R.string.exit_confirm);
        dialog.setOkButton(R.string.ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        dialog.setCancelButton(R.string.cancel, null);
        return dialog;
    }
}
