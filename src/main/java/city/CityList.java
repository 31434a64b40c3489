/*
 * Gson-mapped city catalogue made of a version number and a list of named groups, each holding its
 * own City list.
 */
package city;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CityList {

    public boolean isValid() {
        return true;
    }

    @SerializedName("version")
    public int version;

    @SerializedName("groups")
    public ArrayList<CityGroup> list;

    /**
     * Non-static inner class, so each group instance is tied to an enclosing CityList.
     */
    public class CityGroup {
        @SerializedName("cities")
        public ArrayList<City> allList;

        @SerializedName("name")
        public String groupName;

    }
}
