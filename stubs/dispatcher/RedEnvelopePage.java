// Stand-in for the red-envelope SDK's page (not served): a dialog of the offer whose two buttons report the driver's choice.
package dispatcher;

import android.app.AlertDialog;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.OnlineStateServiceProvider.SetOnlineStatusResponse.InterceptData;
import com.didi.sdk.business.core.carstatus.api.RedEnvelopeServiceProvider;

/**
 * Shows the offer of an end-off answer over the activity: its continue button goes offline anyway
 * (2), its cancel button follows the page's action (1): the link of the offer's first recommended
 * right, left with the ActionDispatcher. The page keeps no count or event id.
 */
public final class RedEnvelopePage implements RedEnvelopeServiceProvider {

    @Override
    public void showRedEnvelope(FragmentActivity activity, InterceptData data, ActionListener listener) {
        if (activity == null || data == null) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(data.title)
                .setMessage(data.amount)
                .setPositiveButton(data.button_continue, (dialog, which) -> listener.onAction(2, 0, null))
                .setNegativeButton(data.button_cancel, (dialog, which) -> {
                    ActionDispatcher.getInstance().setAction(data.rightsRecommend == null || data.rightsRecommend.isEmpty()
                            ? null : data.rightsRecommend.get(0).to_page_link);
                    listener.onAction(1, 0, null);
                })
                .show();
    }
}
