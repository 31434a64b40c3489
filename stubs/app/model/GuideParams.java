// Stand-in for the collect SDK (not served): what a guide page is opened with.
package app.model;

import com.didi.safety.onesdk.business.model.GuideResponseResult;

import java.util.List;

public class GuideParams {
    public GuideResponseResult.Card card;
    public String pageId;
    public String sessionId;
    public int startIndex;
    public int endIndex;
    public List<String> tags;
}
