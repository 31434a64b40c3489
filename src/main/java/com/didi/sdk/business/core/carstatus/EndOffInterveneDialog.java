/*
 * Shows a dialog built from an OffInterveneData JSON string on the top AppCompat activity. While
 * the dialog is shown, the shared intervene state is marked as showing. Cancelling the dialog
 * sends a cancel end-off request and clears that state. The negative button clears the state
 * without sending a request.
 */
package com.didi.sdk.business.core.carstatus;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.didi.sdk.business.api.LogFacade;
import com.didi.sdk.business.api.ToastHelper;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider.EndOffParams;
import com.didi.sdk.business.api.OnlineStateServiceProvider.SetOnlineStatusResponse.OffInterveneData;
import com.didi.sdk.business.core.locationreport.api.LocationReportBusinessService;
import com.didi.sdk.business.view.BaseRawActivity;
import com.didi.sdk.business.view.dialog.KfDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * This class can be used to show intervene dialog.
 */
class EndOffInterveneDialog extends KfDialog implements KfDialog.OnButtonListener {

    public static final float DIALOG_HEIGHT = 155;
    public OffInterveneData interveneData;

    /**
     * Variable which represents the intervene status
     */
    public static volatile boolean interveneShowing;

    /**
     * @param obj OffInterveneData as JSON
     */
    public static void showDialog(String obj) {
        // Without a top activity nothing is shown, and the log event is skipped.
        AppCompatActivity activity = BaseRawActivity.getTopAppCompatActivity();
        if (activity == null) {
            return;
        }
        EndOffInterveneDialog dialog = new EndOffInterveneDialog(activity);

        dialog.bindData(obj);
        dialog.show(false);
        LogFacade.getLog().event("showEndOffInterveneDialog--end");
    }

    public EndOffInterveneDialog(Context context) {
        super(context);
    }

    /**
     * If parsing fails, no text or buttons are bound, but showDialog still shows the dialog.
     */
    public final void bindData(String obj) {
        OffInterveneData interveneData = parseData(obj);
        if (interveneData == null) {
            return;
        }

        this.interveneData = interveneData;

        bindText(interveneData);
        bindButtons(interveneData);
    }

    /**
     * Malformed JSON throws inside Gson. The exception is caught and logged, and the method
     * returns null.
     */
    public final OffInterveneData parseData(String jsonString) {
        OffInterveneData data = null;
        try {
            Type type = new TypeToken<OffInterveneData>() {
            }.getType();
            data = new Gson().fromJson(jsonString, type);
        } catch (Exception e) {
            LogFacade.getLog().info("deserialize jsonString to OffInterveneData has error");
        }
        return data;
    }

    public final void bindText(OffInterveneData offInterveneData) {
        setTitleText(offInterveneData.title);
        setContentText(offInterveneData.content);
        ToastHelper.getInstance().speak(offInterveneData.content);
    }

    public final void bindButtons(OffInterveneData offInterveneData) {
        setRightButton(offInterveneData.rightButton);
        setLeftButton(offInterveneData.leftButton);
    }

    public void activateIntervene() {
        setInterveneActive(true);
    }

    public void deactivateIntervene() {
        setInterveneActive(false);
    }

    /**
     * Both activating and deactivating also reset the finish-serving status in location reporting.
     */
    public static void setInterveneActive(boolean isActive) {
        OnlineStateBusinessService.getInstance().getInterveneState().setShowing(isActive);
        LocationReportBusinessService.getInstance().resetFinishServingStatus();
    }

    @Override
    public void onNegativeClick() {
        deactivateIntervene();
    }

    /**
     * Reports the cancellation through endOff before clearing the intervene state.
     */
    @Override
    public void cancel() {
        reportCancelEndOff();
        deactivateIntervene();
    }

    public final void reportCancelEndOff() {
        EndOffParams params = EndOffParams.createCancel();
        OnlineStateBusinessService.getInstance().endOff(params);
    }

    /**
     * The dialog is registered as current before it is shown. The intervene state is marked active
     * only after super.show returns.
     */
    @Override
    public void show(boolean cancelable) {
        setCurrentDialog(this);
        super.show(cancelable);
        activateIntervene();
    }

    /**
     * Clears the current dialog only. The intervene state is reset by the negative click and by
     * cancel, not here.
     */
    @Override
    public void onDismiss() {
        setCurrentDialog(null);
        super.onDismiss();
    }
}
