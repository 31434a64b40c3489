/*
 * Mutable data holder for one card: name, label, count, index range, flags, tags and the guide
 * card it wraps, with public fields and no validation.
 */
package te;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.business.model.GuideResponseResult;

import java.util.List;

public class CardConfig {

    public String name;

    public String label;

    public int count;

    public BIZ_TYPE bizType;

    public int startIndex;

    public int endIndex;

    public boolean enabled;

    public boolean skippable;

    public boolean selected;

    public boolean visible;

    public GuideResponseResult.Card card;

    public List<String> tags;

}
