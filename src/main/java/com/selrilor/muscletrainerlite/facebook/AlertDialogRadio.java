package com.selrilor.muscletrainerlite.facebook;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Lets the user pick a weight unit from Android.code, starting at the argument "position". OK hands
 * the checked item to the activity that shows the dialog; Cancel only closes it.
 */
public class AlertDialogRadio extends DialogFragment {

	public interface AlertPositiveListener {
		void onPositiveClick(int position);
	}

	private AlertPositiveListener alertPositiveListener;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		alertPositiveListener = (AlertPositiveListener) activity;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		int position = getArguments().getInt("position");
		return new AlertDialog.Builder(getActivity())
				.setTitle("Weight unit")
				.setSingleChoiceItems(Android.code, position, null)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						AlertDialog alert = (AlertDialog) dialog;
						alertPositiveListener.onPositiveClick(alert.getListView().getCheckedItemPosition());
					}
				})
				.setNegativeButton("Cancel", null)
				.create();
	}
}
