/*
 * Holds one process-wide SignKey, created lazily by the first getSignKey call, and reads its phone
 * key.
 */
package ht;

import com.didi.sdk.signkylib.SignKey;

public class SignKeyHolder
{
	public static SignKey signKey = null;

	public static SignKey getSignKey()
	{
		if (signKey == null)
		{
			signKey = new SignKey();
		}
		return signKey;
	}

	public String getPhoneKey()
	{
		return signKey.getPhoneSignKey();
	}
}
