/*
 * Supplies an Android Bundle of extra data whenever it is asked.
 */
package toolkit.api;

import android.os.Bundle;

/**
 * 提供额外的数据包
 *
 */
public interface BundleProvider {

	Bundle getBundle();
}
