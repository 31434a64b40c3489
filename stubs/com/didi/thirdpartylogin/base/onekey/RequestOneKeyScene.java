// Stand-in for the one-key sign-in SDK (not served): why the SIM's number is fetched (values chosen here).
package com.didi.thirdpartylogin.base.onekey;

public enum RequestOneKeyScene {
    SCENE_ONE_KEY_INIT(1),
    SCENE_ONE_KEY_ENTER_PAGE(2);

    private final int value;

    RequestOneKeyScene(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
