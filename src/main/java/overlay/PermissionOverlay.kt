/*
 * Shows one panel over an Activity's window that names a permission and explains it, and removes
 * it again. Both show methods share the decorView and rootView fields. Each one detaches the
 * previous panel, inflates a new one into the fields, fills its two texts and adds it only when
 * both texts are non-empty. show takes its texts from string resources picked by permission;
 * showCustom takes them from the caller.
 */
package overlay

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.didi.sdk.keyreport.R
import com.didi.sdk.keyreport.permission.Permisssion

@SuppressLint("StaticFieldLeak")
object PermissionOverlay {

    lateinit var decorView: ViewGroup
    lateinit var rootView: View
    /**
     * Guards on decorView alone, which each show call assigns just before rootView.
     */
    fun remove(){
        if (!::decorView.isInitialized) {
            return
        }
        decorView.removeView(rootView);
    }


    fun show(context: Context?, permission: Permisssion) {
        // A null context or one that is not an Activity shows nothing.
        if (context !is Activity) {
            return
        }
        // Both fields are overwritten before the text checks, so an earlier overlay left attached
        // is removed first while it is still reachable.
        remove()
        decorView = context.window.decorView as ViewGroup
        rootView = LayoutInflater.from(context)
            .inflate(R.layout.map_common_permission_desc_view, decorView, false)
        // The !! makes a layout without either id throw here.
        val permissionNameTv = rootView.findViewById<TextView>(R.id.permission_name)!!
        val permissionDescTv = rootView.findViewById<TextView>(R.id.permission_desc)!!
        var name: CharSequence? = null
        var desc: CharSequence? = null
        // A permission value with no branch here leaves both texts null, so no panel is added.
        when (permission) {
            Permisssion.LOCTION -> {
                name = context.getString(R.string.map_permission_loction_title)
                desc = context.getString(R.string.map_permission_loction_desc)
            }
            Permisssion.CAMERA -> {
                name = context.getString(R.string.map_permission_camera_title)
                desc = context.getString(R.string.map_permission_camera_desc)
            }
            Permisssion.CONTACT -> {
                name = context.getString(R.string.map_permission_contacter_title)
                desc = context.getString(R.string.map_permission_contacter_desc)
            }
            Permisssion.EXTERNAL_STORAGE -> {
                name = context.getString(R.string.map_permission_external_storage_title)
                desc = context.getString(R.string.map_permission_external_storage_desc)
            }
            Permisssion.RECORD_AUDIO -> {
                name = context.getString(R.string.map_permission_record_audio_title)
                desc = context.getString(R.string.map_permission_record_audio_desc)
            }
        }
        // On this return the fields still hold the new, unattached panel.
        if (name.isNullOrEmpty() || desc.isNullOrEmpty() || !::decorView.isInitialized) {
            return
        }
        permissionNameTv.text = name
        permissionDescTv.text = desc
        decorView.addView(rootView)
    }

    fun showCustom(context: Context?, name: String?, desc: String?) {
        if (context !is Activity) {
            return
        }
        remove()
        decorView = context.window.decorView as ViewGroup
        rootView = LayoutInflater.from(context)
                .inflate(R.layout.map_common_permission_desc_view, decorView, false)
        val permissionNameTv = rootView.findViewById<TextView>(R.id.permission_name)!!
        val permissionDescTv = rootView.findViewById<TextView>(R.id.permission_desc)!!
        // For example, a null desc returns here, so the panel is inflated but never added.
        if (name.isNullOrEmpty() || desc.isNullOrEmpty() || !::decorView.isInitialized) {
            return
        }
        permissionNameTv.text = name
        permissionDescTv.text = desc
        decorView.addView(rootView)
    }
}
