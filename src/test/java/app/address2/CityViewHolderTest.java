/*
 * Binds a CityViewHolder to a row inflated in a live Activity, clicks the row, and checks the
 * shown name and the result set on that activity. A clicked row holding a city sets RESULT_OK with
 * the city and finishes the page. A row whose data is not a city shows empty text and returns no
 * city.
 */
package app.address2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.sdk.poibase.model.city.RpcCity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import citymodel.CityItem;
import databinding.CityItemBinding;

/** Job P2: a row of the city list shows its city and, clicked, returns it to the page that asked. */
@RunWith(RobolectricTestRunner.class)
public class CityViewHolderTest {

    @Test
    public void clickingACityReturnsItAndClosesThePage() {
        // The row is inflated with this activity's inflater, so the page whose result and
        // finishing the click sets is this one.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        CityItemBinding binding = CityItemBinding.inflate(page.getLayoutInflater(), null, false);
        CityItem item = new CityItem();
        item.cityID = 12;
        item.cityName = "Harbour";

        CityViewHolder holder = new CityViewHolder(binding);
        holder.bind(new ItemViewHolder.ItemData(item), 0);
        binding.getRoot().performClick();

        assertEquals("Harbour", binding.cityName.getText().toString());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // cityID 12 of the CityItem comes back as cityId of an RpcCity under the key
        // result_city_data.
        RpcCity city = (RpcCity) shadowOf(page).getResultIntent().getSerializableExtra("result_city_data");
        assertEquals(12, city.cityId);
        assertTrue(page.isFinishing());
    }

    @Test
    public void aRowWithoutCityShowsNothingAndReturnsNoCity() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        CityItemBinding binding = CityItemBinding.inflate(page.getLayoutInflater(), null, false);

        // ItemData that wraps a String instead of a CityItem is the case of a row without a city.
        new CityViewHolder(binding).bind(new ItemViewHolder.ItemData("not a city"), 0);
        binding.getRoot().performClick();

        assertEquals("", binding.cityName.getText().toString());
        // getResultIntent must not be null for this call, so a result is set even here, only
        // without the city extra.
        assertEquals(null, shadowOf(page).getResultIntent().getSerializableExtra("result_city_data"));
    }
}
