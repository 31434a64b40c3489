package com.kf.universal.base.dialog;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the universal pay dialogs.
 */
public class BaseDialogFragment extends DialogFragment {
}
