// Stand-in for the message box's row holders (module not in the tree): a voice message that plays on its button.
package messageholder;

import android.view.View;

import com.didi.sdk.business.core.msg.api.config.MsgViewHolderFactory;
import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.didi.sdk.foundation.msg_audio_player.AudioPlayerFacade;
import com.peltelin.driver.R;

public class SpeakerMessageViewHolder extends MessageViewHolder {

    private final View speakerView;

    public SpeakerMessageViewHolder(View itemView, MsgViewHolderFactory.CallBack callBack) {
        super(itemView, callBack);
        speakerView = itemView.findViewById(R.id.msg_speaker);
    }

    @Override
    public void bind(HomeMsg homeMsg, int position) {
        super.bind(homeMsg, position);
        speakerView.setOnClickListener(v -> AudioPlayerFacade.getInstance()
                .play(homeMsg.mMsgId, homeMsg.mVoiceUrl, 0, homeMsg.mStatisticsContent));
    }
}
