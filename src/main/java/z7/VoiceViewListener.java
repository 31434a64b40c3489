/*
 * Presenter listener that shows the voice view's parent while listening and hides it on release or
 * error; onFinished does nothing. A null view is ignored.
 */
package z7;

import app.voice.ui.VoiceView;
import app.voice.ui.DidiVoiceViewPresenter;

import viewutil.ViewHelper;

public class VoiceViewListener implements DidiVoiceViewPresenter.Listener {

    @Override
    public void onListening(VoiceView voiceView) {
        if (voiceView != null) {
            ViewHelper.show(voiceView.getVoiceViewParent());
        }
    }

    @Override
    public void onRelease(VoiceView voiceView, int state) {
        // The release state is not read; every release hides the parent.
        if (voiceView != null) { 
            ViewHelper.hide(voiceView.getVoiceViewParent());
        }
    }

    @Override
    public void onError(VoiceView voiceView) {
        if (voiceView != null) {
            ViewHelper.hide(voiceView.getVoiceViewParent());
        }
    }

    @Override
    public void onFinished(VoiceView view) {

    }

}
