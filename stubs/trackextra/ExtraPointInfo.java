// Stand-in for the track SDK's extra-data input (not served): the location of one track point.
package trackextra;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

public final class ExtraPointInfo {
    public final DIDILocation location;

    private ExtraPointInfo(Builder builder) {
        this.location = builder.location;
    }

    public static final class Builder {
        private DIDILocation location;

        public Builder setLocation(DIDILocation location) {
            this.location = location;
            return this;
        }

        public ExtraPointInfo build() {
            return new ExtraPointInfo(this);
        }
    }
}
