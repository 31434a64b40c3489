package com.didi.sdk.foundation.push.thirdparty;

import generator.DataGeneratorService;

import com.didi.drouter.annotation.Service;
import com.didi.sdk.foundation.push.SpiDepsApi;
import com.didi.sdk.messagecenter.BaseDataGenerator;

import java.util.Objects;

import platform.api.UserInfo;

/**
 * Registered under the "nimble" alias as the DataGeneratorService implementation, and as the
 * UserInfo that the platform modules load through NimbleLoader.
 */
@Service(alias = "nimble",
        function = {DataGeneratorService.class, UserInfo.class})
public class DMessageCenterDataGenerator extends BaseDataGenerator {
    @Override
    public boolean isLoggedIn() {
        return SpiDepsApi.isLoggedIn();
    }

    @Override
    public String getPhone() {
        return SpiDepsApi.getPhone();
    }

    @Override
    public String getToken() {
        return SpiDepsApi.getToken();
    }

    @Override
    public String getUid() {
        // A uid of "0" means no user
        return Objects.equals(SpiDepsApi.getUid(), "0") ?
                "" : SpiDepsApi.getUid();
    }

    @Override
    public String getAppType() {
        return String.valueOf(SpiDepsApi.getAppType());
    }
}
