/*
 * Contract for the object that AddressSdk.create returns. The methods fall into two groups. One
 * group opens a page from a Fragment or Activity host and takes a request code, and usually an
 * animation flag. The other group saves, fetches or clears address and city data through a
 * Context. Every method returns void, so data comes back only through RpcResultCallback arguments.
 */
package app.address;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.sdk.address.address.AddressException;
import com.sdk.address.city.CityParam;
import com.sdk.poibase.AddressParam;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.city.RpcCity;
import com.sdk.poibase.model.common.RpcCommon;
import com.sdk.poibase.model.common.RpcCommonPoi;
import com.sdk.poibase.model.recsug.RpcRecSug;

import java.util.ArrayList;

import app.maptrack.RpcResultCallback;

public interface AddressService {

    /**
     * Both constants hold -1. If a request code is handed to Android's startActivityForResult, a
     * negative value means no result is returned to the caller.
     */
    public static final int NO_REQUEST_CODE = -1;


    /**
     * Shares the value -1 with NO_REQUEST_CODE and is meant for result codes.
     */
    public static final int NO_RESULT_CODE = -1;

    /**
     * The Fragment and Activity overloads take the same PoiSelectParam, request code and animation
     * flag, and differ only in the host.
     */
    public void openSolmeLioWithFragment(Fragment fragment, PoiSelectParam param, int reqCode, boolean isAnimation
    ) throws AddressException;

    public void openSolmeLioWithActivity(Activity activity, PoiSelectParam param, int reqCode, boolean isAnimation
    ) throws AddressException;

    public void openSolmeLioPage(Activity activity, PoiSelectParam param,
                                  int reqCode, boolean isAnimation) throws AddressException;

    /**
     * The RecSug variants take an RpcRecSug instead of an animation flag.
     */
    public void openRecSugFragment(Fragment fragment, AddressParam param,
                                   int reqCode, RpcRecSug rpcRecSug) throws AddressException;

    public void openRecSugActivity(Activity activity, AddressParam param,
                                   int reqCode, RpcRecSug rpcRecSug) throws AddressException;

    /**
     * Address pages take an AddressParam, whereas the SolmeLio pages take a PoiSelectParam.
     */
    public void openAddressPage(Activity activity, AddressParam param,
                                int reqCode, boolean isAnimation) throws AddressException;

    public void openAddressFromFragment(Fragment fragment, AddressParam param,
                                        int reqCode, boolean isAnimation) throws AddressException;

    /**
     * saveCommonPoi saves a full RpcPoi, while saveCommonAddress identifies the entry only by a
     * tag string. Both report an RpcCommon through the callback.
     */
    public void saveCommonPoi(Context context, AddressParam param, RpcPoi rpcPoi,
                              RpcResultCallback<RpcCommon> callback) throws AddressException;

    public void saveCommonAddress(Context context, AddressParam param, String addressTag,
                                  RpcResultCallback<RpcCommon> callback) throws AddressException;

    /**
     * The list arrives through the callback as an ArrayList of RpcCommonPoi, not as a return
     * value.
     */
    public void fetchCommonAddresses(Context context, AddressParam param,
                                     RpcResultCallback<ArrayList<RpcCommonPoi>> callback) throws AddressException;

    /**
     * Takes a page number and two boolean filters. Unlike the address methods above, it does not
     * declare AddressException.
     */
    public void fetchCities(Context context, int cityType, boolean needCut,
                            boolean needCql, int page, RpcResultCallback<ArrayList<RpcCity>> callback);

    /**
     * Takes the same cityType as fetchCities and does not declare AddressException.
     */
    public void clearCachedCities(Context context, int cityType);

    /**
     * None of the city selection methods declare AddressException. They differ in host type, and
     * in whether they take an animation flag.
     */
    public void openCitySelectPage(Activity activity, CityParam cityParam, int reqCode, boolean hasAnim);

    /**
     * These overloads omit the animation flag and take only the host, the param and the request
     * code.
     */
    public void openAddressForFragment(Fragment fragment, AddressParam addressParam, int reqCode) throws AddressException;
    public void openAddressActivityForResult(Activity activity, AddressParam addressParam, int reqCode) throws AddressException;
    /**
     * Combines an address page with an RpcRecSug and also keeps the animation flag.
     */
    public void openAddressWithRecSugFromFragment(Fragment fragment, AddressParam param,
                                                  int reqCode, boolean isAnimation, RpcRecSug rpcRecSug) throws AddressException;
    public void openCitySelectFromFragment(Fragment fragment, CityParam cityParam, int reqCode, boolean hasAnim);

    public void openCitySelectActivity(Activity activity, CityParam cityParam, int reqCode);

    public void openCitySelectFragment(Fragment fragment, CityParam cityParam, int code);

    public void openSolmeLioForFragment(Fragment fragment, PoiSelectParam solmeLioParam, int reqCode) throws AddressException;

    public void openSolmeLioForActivity(Activity activity, PoiSelectParam solmeLioParam, int reqCode) throws AddressException;

    public void openSolmeLioFromFragment(Fragment fragment, PoiSelectParam param, int reqCode, boolean isAnimation) throws AddressException;

    public void openSolmeLioFragmentPage(Fragment fragment, PoiSelectParam param, int reqCode, boolean isAnimation) throws AddressException;

    public void openSolmeLioActivity(Activity activity, PoiSelectParam param, int reqCode, boolean isAnimation) throws AddressException;

    public void openSolmeLioActivityPage(Activity activity, PoiSelectParam param, int reqCode, boolean isAnimation) throws AddressException;

    public void openRecSugFromActivity(Activity activity, AddressParam param,
                                       int reqCode, boolean isAnimation, RpcRecSug rpcRecSug) throws AddressException;

    /**
     * Takes a title string instead of an animation flag and does not declare AddressException.
     */
    public void openSolmeLioWithTitle(Activity activity, PoiSelectParam param,
                                       int reqCode, String title);

    /**
     * Takes only a Context and no request code, so the caller has no request code to match a
     * result against.
     */
    public void openSolmeLioDirect(Context context, PoiSelectParam param);

    /**
     * Like openSolmeLioDirect, but with an extra int type and still no request code.
     */
    public void openSolmeLioWithContext(Context context, int type, PoiSelectParam param);
}
