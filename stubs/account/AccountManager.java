// Stand-in for the map SDK's account holder (sign-in host, not rebuilt): the driver signed in through BusinessEnv.
package account;

import com.didi.sdk.business.api.BusinessEnv;

public final class AccountManager {
    private static final AccountManager INSTANCE = new AccountManager();

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    public Account getAccount() {
        return new Account();
    }

    public static final class Account {
        public long getOid() {
            return BusinessEnv.getInstance().getId();
        }

        public String getPhone() {
            return BusinessEnv.getInstance().getPhone();
        }
    }
}
