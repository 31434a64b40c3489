/*
 * Converts between RpcPoi, which keeps its data in a nested base_info, and the flat RpcCommonPoi,
 * copying the same field set in each direction. It also builds an RpcCommon list of the home and
 * company entries from an RpcRecSug. Both builders rely on toCommonPoi returning null to skip a
 * missing home or company poi.
 */
package com.sdk.address.util;

import android.content.Context;

import com.sdk.address.R;
import com.sdk.address.fastframe.ResourceProvider;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.common.RpcCommon;
import com.sdk.poibase.model.common.RpcCommonPoi;
import com.sdk.poibase.model.recsug.RpcRecSug;

import java.util.ArrayList;

public class CommonPoiConverter {
    /**
     * Returns null when the poi or its base_info is missing. name and type are not set here; the
     * list builders fill them in.
     */
    public static RpcCommonPoi toCommonPoi(RpcPoi poi) {
        if (poi == null || poi.base_info == null) {
            return null;
        }
        RpcCommonPoi item = new RpcCommonPoi();
        item.displayName = poi.base_info.displayname;
        item.address = poi.base_info.address;
        item.addressDetail = poi.base_info.addressAll;
        item.latitude = poi.base_info.lat;
        item.longitude = poi.base_info.lng;
        item.cityId = poi.base_info.city_id;
        item.cityName = poi.base_info.city_name;
        item.poi_id = poi.base_info.poi_id;
        item.countryID = poi.base_info.countryId;
        item.countryCode = poi.base_info.countryCode;
        item.searchId = poi.searchId;
        item.srcTag = poi.base_info.srctag;
        return item;
    }

    /**
     * Always creates a fresh base_info, so the result is never missing one for a non-null input.
     * name and type on the common item have no counterpart and are dropped.
     */
    public static RpcPoi toPoi(RpcCommonPoi item) {
        if (item == null) {
            return null;
        }

        RpcPoi poi = new RpcPoi();
        poi.base_info = new RpcPoiBaseInfo();
        poi.base_info.displayname = item.displayName;
        poi.base_info.address = item.address;
        poi.base_info.addressAll = item.addressDetail;
        poi.base_info.lat = item.latitude;
        poi.base_info.lng = item.longitude;
        poi.base_info.city_name = item.cityName;
        poi.base_info.city_id = item.cityId;
        poi.base_info.poi_id = item.poi_id;
        poi.base_info.countryId = item.countryID;
        poi.base_info.countryCode = item.countryCode;
        poi.searchId = item.searchId;
        poi.base_info.srctag = item.srcTag;
        return poi;
    }

    /**
     * recSug itself must be non-null, while either of its pois may be null. Home is added before
     * company, so with both present index 0 is home and index 1 is company.
     */
    public static RpcCommon buildCommonAddresses(Context ctx, RpcRecSug recSug) {
        RpcCommon poiList = new RpcCommon();
        poiList.errno = 0;
        poiList.commonAddresses = new ArrayList<>();

        RpcCommonPoi home = toCommonPoi(recSug.home_poi);
        if (home != null) {
            home.name = ctx.getString(R.string.poi_one_address_home_param);
            // search_id from the recommendation response replaces the poi's own searchId copied by
            // toCommonPoi.
            home.searchId = recSug.search_id;
            poiList.commonAddresses.add(home);
        }

        RpcCommonPoi company = toCommonPoi(recSug.company_poi);
        if (company != null) {
            company.name = ctx.getString(R.string.poi_one_address_company_param);
            company.searchId = recSug.search_id;
            poiList.commonAddresses.add(company);
        }
        return poiList;
    }

    /**
     * Same as buildCommonAddresses but reads labels through a ResourceProvider and tags entries
     * with type 3 for home and 4 for company.
     */
    public static RpcCommon buildCommonAddressesWithType(ResourceProvider provider, RpcRecSug recSug) {
        RpcCommon poiList = new RpcCommon();
        poiList.errno = 0;
        poiList.commonAddresses = new ArrayList<>();

        RpcCommonPoi home = toCommonPoi(recSug.home_poi);
        if (home != null) {
            home.name = provider.getString(R.string.poi_one_address_home_param);
            home.type = 3;
            home.searchId = recSug.search_id;
            poiList.commonAddresses.add(home);
        }

        RpcCommonPoi company = toCommonPoi(recSug.company_poi);
        if (company != null) {
            company.name = provider.getString(R.string.poi_one_address_company_param);
            company.type = 4;
            company.searchId = recSug.search_id;
            poiList.commonAddresses.add(company);
        }
        return poiList;
    }
}
