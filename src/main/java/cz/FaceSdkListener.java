package cz;

import com.didichuxing.diface.core.DiFaceFacade;
import com.didichuxing.diface.core.DiFaceResult;

import gz.SdkRegistry;

/**
 * Hands the face SDK's exit to DiFaceFacade.
 */
public class FaceSdkListener implements SdkRegistry.ExitListener {
    @Override
    public void onExit() {
        DiFaceFacade.getInstance().onSdkExit(new DiFaceResult(DiFaceResult.ResultCode.USER_CANCEL));
    }
}
