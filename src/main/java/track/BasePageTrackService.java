package track;

import com.didi.sdk.business.api.PageTrackService;

/**
 * Base of the page-track service that the app registers; the subclass resolves page types and
 * sends the events.
 */
public abstract class BasePageTrackService implements PageTrackService {
}
