// Stand-in for the navigation SDK's UI states (navigation engine, not rebuilt): while this state's view is shown only ending navigation is allowed.
package g8;

import f8.BaseState;
import f8.NavState;

public class VoiceState extends BaseState {

    @Override public String getName() { return "VoiceState"; }
    @Override public int getStateCode() { return NavState.STATE_VOICE; }
    @Override public boolean allowChangeToNavEnd() { return true; }
}
