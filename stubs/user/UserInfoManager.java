// Stand-in for the map SDK's user-info holder (not served): the signed-in driver as BusinessEnv keeps them.
package user;

import com.didi.sdk.business.api.BusinessEnv;

/** The current user's id and business type (the business id as a number, 0 when unset). */
public final class UserInfoManager {
    private static final UserInfoManager INSTANCE = new UserInfoManager();

    private UserInfoManager() {
    }

    public static UserInfoManager getInstance() {
        return INSTANCE;
    }

    public UserInfo getUserInfo() {
        return new UserInfo();
    }

    public static final class UserInfo {
        public String getUserId() {
            return BusinessEnv.getInstance().getUid();
        }

        public int getBizType() {
            try {
                return Integer.parseInt(BusinessEnv.getInstance().getBusinessId());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }
}
