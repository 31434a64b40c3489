/*
 * Contract for a login view that receives a verify-types response to display.
 */
package com.didi.unifylogin.view.ability

import com.didi.unifylogin.base.net.pojo.response.GetVerifyTypesResponse
import com.didi.unifylogin.base.view.ability.ILoginBaseFragment

interface ISelectVerifyTypeView : ILoginBaseFragment {
    fun showVerifyTypes(verifyTypesResponse: GetVerifyTypesResponse)
}
