/*
 * Defines a codec that turns a command and input bytes into output bytes, reports its version and
 * readiness, and passes pushed messages to one PushListener. DEFAULT does nothing: it reports
 * disabled and not ready, process returns 0 without writing oMsgBody, and the listener it is given
 * is dropped.
 */
package app.network;

import com.didiglobal.rabbit.trans.pb.PushMsg;

public interface MessageCodec {
    interface PushListener{
        void onPush(int code, int msgCode, byte[] oMsgBody, PushMsg pm);
    }
    int process(int cmd, byte[] iMsgBody, int cmd_offset, byte[] oMsgBody, boolean isStream);
    int getVersion();
    boolean isEnabled();
    boolean isReady();
    void setPushListener(PushListener listener);
    MessageCodec DEFAULT = new MessageCodec() {
        @Override
        public int process(int cmd, byte[] iMsgBody, int cmd_offset, byte[] oMsgBody, boolean isStream) {
            return 0;
        }

        @Override
        public int getVersion() {
            return 0;
        }

        @Override
        public boolean isEnabled() {
            return false;
        }

        @Override
        public boolean isReady() {
            return false;
        }

        @Override
        public void setPushListener(PushListener listener) {

        }
    };
}
