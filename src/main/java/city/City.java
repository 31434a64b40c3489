/*
 * Gson-mapped record for one city; the annotations give the JSON keys where they differ from the
 * field names.
 */
package city;

import com.google.gson.annotations.SerializedName;

public class City {
    @SerializedName("name")
    public String cityName;

    @SerializedName("cityid")
    public int cityID;

    public String pinyin;

    @SerializedName("open_wanliu")
    public int openCar = 0;

    @SerializedName("tags")
    public String tags;
}
