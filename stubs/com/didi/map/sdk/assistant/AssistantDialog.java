// Stand-in for the voice assistant SDK's dialog (speech recogniser host, not rebuilt): a plain dialog that shows the view it is given.
package com.didi.map.sdk.assistant;

import android.app.Dialog;
import android.content.Context;

/** The assistant's panel dialog. */
public class AssistantDialog extends Dialog {
    public AssistantDialog(Context context) {
        super(context);
    }
}
