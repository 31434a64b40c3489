package dialog

import androidx.fragment.app.DialogFragment

/** The dialog fragment that the app's own dialogs build on. */
open class BaseDialogFragment : DialogFragment()
