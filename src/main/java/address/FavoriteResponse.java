package address;

import com.sdk.poibase.model.HttpResultBase;

/**
 * Reply of deleting a favourite place: the error number and message of the favourites service.
 */
public class FavoriteResponse extends HttpResultBase {
}
