/*
 * Requests a URI of a given type and reports the result through Callback.onUriPicked. A callback
 * is passed with each pick call, and setCallback also accepts one.
 */
package toolkit.api;

import android.net.Uri;

/**
 * 选取文件 URI 的提供者
 *
 */
public interface UriPicker {

	/**
	 * 选取指定类型的 URI
	 */
	void pick(final int type, final Callback callback);

	void setCallback(Callback callback);

	interface Callback {
		void onUriPicked(Uri uri);
	}
}
