/*
 * Hands a list of law entries to the login config API through a static call that Java code can
 * use.
 */
package eo

import com.didi.unifylogin.api.ILoginConfigApi
import com.didi.unifylogin.api.OneLoginFacade
import kotlin.jvm.JvmStatic

class LoginLaws {
    companion object {
        @JvmStatic
        fun setLaws(laws: List<ILoginConfigApi.Law>) {
            OneLoginFacade.getConfigApi().apply {
                setLawList(laws)
            }
        }
    }
}
