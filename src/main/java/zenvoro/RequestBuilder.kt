/*
 * Stores up to six optional Android hosts (context, activity, fragment activity, androidx
 * fragment, platform fragment, view) and passes them to new GlideRequest objects. The setters
 * chain, and each of load, asFile, asDrawable, asBitmap and asGif builds a fresh request from the
 * fields as they stand at that moment, so hosts must be set before those calls. intoTarget and
 * clear hand the builder itself to GlideWith, and reset empties all six fields.
 */
package zenvoro

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.io.File

class RequestBuilder {
    private  var context: Context? = null
    private var activity: Activity? = null
    private var fragmentActivity: FragmentActivity? = null
    /**
     * xFragment holds the androidx Fragment, used by getFragment and setFragment, while fragment
     * holds the platform android.app.Fragment, used by getAppFragment and setAppFragment.
     */
    private var xFragment: Fragment? = null
    private var fragment: android.app.Fragment? = null
    private var view: View? = null

    fun getContext(): Context? {
        return context
    }

    /**
     * Returns this so calls chain, e.g. RequestBuilder().setContext(ctx).setView(v).load(url);
     * setting one host leaves the others unchanged, so several can be non-null at once.
     */
    fun setContext(context: Context): RequestBuilder {
        this.context = context
        return this
    }

    fun getActivity(): Activity? {
        return activity
    }

    fun setActivity(activity: Activity): RequestBuilder {
        this.activity = activity
        return this
    }

    fun getFragmentActivity(): FragmentActivity? {
        return fragmentActivity
    }

    fun setFragmentActivity(activity: FragmentActivity): RequestBuilder {
        fragmentActivity = activity
        return this
    }

    fun getFragment(): Fragment? {
        return xFragment
    }

    fun setFragment(xFragment: Fragment): RequestBuilder {
        this.xFragment = xFragment
        return this
    }

    fun getAppFragment(): android.app.Fragment? {
        return fragment
    }

    fun setAppFragment(fragment: android.app.Fragment): RequestBuilder {
        this.fragment = fragment
        return this
    }

    fun getView(): View? {
        return view
    }

    fun setView(view: View): RequestBuilder {
        this.view = view
        return this
    }

    /**
     * Without this, a reused builder would pass hosts left from an earlier caller into later
     * requests.
     */
    fun reset() {
        context = null
        activity = null
        fragmentActivity = null
        xFragment = null
        fragment = null
        view = null
    }

    /**
     * Passes the builder, not a request, so GlideWith reads the fields as they are at call time.
     */
    fun intoTarget() {
        GlideWith.into(this)
    }

    fun clear() {
        GlideWith.clear(this)
    }

    /**
     * A null url is passed to request.load unchanged; load runs before asDrawable on the same
     * object.
     */
    fun load(url: String?): zenvoro.GlideRequest<Drawable> {

        val request = zenvoro.GlideRequest<Drawable>(
            context,
            activity,
            fragmentActivity,
            xFragment,
            fragment,
            view
        )

        request.load(url)
        request.asDrawable();

        return request;
    }

    /**
     * Unlike load, this calls no load, so the returned request gets only its type from asFile.
     */
    fun asFile(): zenvoro.GlideRequest<File> {
        val request = zenvoro.GlideRequest<File>(
            context,
            activity,
            fragmentActivity,
            xFragment,
            fragment,
            view
        )
        request.asFile();

        return request;
    }

    fun asDrawable(): zenvoro.GlideRequest<Drawable> {
        val request = zenvoro.GlideRequest<Drawable>(
            context,
            activity,
            fragmentActivity,
            xFragment,
            fragment,
            view
        )
        request.asDrawable()

        return request;
    }

    fun asBitmap(): zenvoro.GlideRequest<Bitmap> {
        val request = zenvoro.GlideRequest<Bitmap>(
            context,
            activity,
            fragmentActivity,
            xFragment,
            fragment,
            view
        )
        request.asBitmap();

        return request;
    }

    /**
     * Returns GlideRequest<Drawable>, the same type parameter as asDrawable and load.
     */
    fun asGif(): zenvoro.GlideRequest<Drawable> {
        val request = zenvoro.GlideRequest<Drawable>(
            context,
            activity,
            fragmentActivity,
            xFragment,
            fragment,
            view
        )
        request.asGif();

        return request;
    }


}
