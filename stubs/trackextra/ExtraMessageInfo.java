// Stand-in for the track SDK's extra-data input (not served): the location, kind and extras of one upload.
package trackextra;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

import java.util.Map;

public final class ExtraMessageInfo {
    public final Map<String, String> extras;
    public final DIDILocation location;
    public final int type;

    private ExtraMessageInfo(Builder builder) {
        this.extras = builder.extras;
        this.location = builder.location;
        this.type = builder.type;
    }

    public static final class Builder {
        private Map<String, String> extras;
        private DIDILocation location;
        private int type;

        public Builder setExtras(Map<String, String> extras) {
            this.extras = extras;
            return this;
        }

        public Builder setLocation(DIDILocation location) {
            this.location = location;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public ExtraMessageInfo build() {
            return new ExtraMessageInfo(this);
        }
    }
}
