// Stand-in for the carpool route dialog of the SFC module (not served): a plain dialog titled with the trip, told when it closes.
package tk;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.didi.sdk.business.core.sfc.pre.model.SFCRouteDialogModel;

public class RouteDialogFragment extends DialogFragment {
    private static final String ARG_TRAVEL_ID = "travel_id";
    private static final String ARG_MODEL = "model";

    private OnDismissListener dismissListener;

    /** Told when the dialog closes. */
    public interface OnDismissListener {
        void onDismiss();
    }

    public static RouteDialogFragment newInstance(String travelId, SFCRouteDialogModel model) {
        RouteDialogFragment fragment = new RouteDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TRAVEL_ID, travelId);
        args.putSerializable(ARG_MODEL, model);
        fragment.setArguments(args);
        return fragment;
    }

    public void setDismissListener(OnDismissListener listener) {
        dismissListener = listener;
    }

    public void showDialog(FragmentManager fragmentManager) {
        show(fragmentManager, "RouteDialogFragment");
    }

    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(requireArguments().getString(ARG_TRAVEL_ID))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
}
