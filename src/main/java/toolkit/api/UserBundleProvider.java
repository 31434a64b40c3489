/*
 * One-method interface, usable as a lambda; nothing here rules out a null Bundle.
 */
package toolkit.api;

import android.os.Bundle;

/**
 * 提供当前用户的数据包
 *
 */
public interface UserBundleProvider {

	Bundle getUserBundle();
}
