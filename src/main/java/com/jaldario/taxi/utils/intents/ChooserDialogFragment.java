/*
 * Shows a list dialog of ChooserItem targets and starts the chosen intent for a result from the
 * host activity. Callers build arguments with createArguments and set them on the fragment.
 * onCreateDialog reads them back into fields and then builds the dialog from those fields, so the
 * bundle keys in both methods must stay the same.
 */
package com.jaldario.taxi.utils.intents;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.DialogFragment;

import com.jaldario.taptaxi.R;

import androidx.annotation.NonNull;

import app.messaging.ArrayConverter;

public class ChooserDialogFragment extends DialogFragment {
    protected ChooserItem[] intents;
    protected String title;
    protected int requestCode;
    protected int iconResId;

    private AlertDialog createDialog() {
        AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
        b.setIcon(iconResId);
        b.setTitle(title);
        b.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        final ChooserAdapter adapter = new ChooserAdapter(getActivity(), this.intents);
        b.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ChooserItem item = adapter.getItem(which);
                // The result is delivered to the host activity with the given request code, not to
                // this fragment.
                getActivity().startActivityForResult(item.getIntent(), requestCode);
            }
        });
        return b.create();
    }

    public static Bundle createArguments(ChooserItem[] intents, String title, int requestCode, int appIconResourceId) {
        Bundle bundle = new Bundle();
        // ChooserItem parcels only its intent and label, so items rebuilt from a parcel have no
        // icon.
        bundle.putParcelableArray("intents", intents);
        bundle.putString("title", title);
        bundle.putInt("request_code", requestCode);
        bundle.putInt("appIconResourceId", appIconResourceId);
        return bundle;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        readArguments();
        return createDialog();
    }

    protected void readArguments() {
        Bundle bundle = getArguments();
        // Arguments must have been set from createArguments; a null bundle or a missing "intents"
        // array throws here or on the next line.
        Parcelable[] parcelables = bundle.getParcelableArray("intents");
        // getParcelableArray returns Parcelable[], so the items are copied into a typed
        // ChooserItem array of equal length.
        intents = ArrayConverter.copyParcelables(parcelables, new ChooserItem[parcelables.length]);
        title = bundle.getString("title");
        requestCode = bundle.getInt("request_code");
        iconResId = bundle.getInt("appIconResourceId");
    }
}
