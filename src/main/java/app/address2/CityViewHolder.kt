/*
 * Shows each row's city name; a tap returns that city's address to the hosting activity as an OK
 * result and finishes it.
 */
package app.address2

import android.app.Activity
import android.content.Intent
import android.view.View
import citymodel.CityItem
import databinding.CityItemBinding

class CityViewHolder(private val binding: CityItemBinding) : ItemViewHolder(binding.root) {
    override fun bind(itemData: ItemViewHolder.ItemData?, position: Int) {
        // Null or non-city data makes vm null: the name shows empty and a tap returns a null
        // address.
        val vm = itemData?.data as? CityItem
        binding.cityName.text = vm?.getAddress()?.getCityName()

        binding.root.setOnClickListener {
            returnSelectedCity(vm, it)
        }
    }

    /** 返回城市选择结果并关闭当前页面. */
    private fun returnSelectedCity(vm: CityItem?, v: View) {
        // If the row's context is not an Activity, the click does nothing.
        val activity = binding.root.context as? Activity
        val data =
            Intent().apply {
                putExtra("result_city_data", vm?.getAddress())
            }
        activity?.let {
            it.setResult(Activity.RESULT_OK, data)
            it.finish()
        }
    }
}
