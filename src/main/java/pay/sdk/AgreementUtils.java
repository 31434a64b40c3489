/*
 * Converts agreement parameters into the agreement info model and offers a small text helper built
 * on StringConcatUtils.
 */
package pay.sdk;

import android.text.TextUtils;

import com.fin.pay.pay.model.FinPayAgreementInfo;
import com.fin.pay.pay.model.FinPaySDKAgreementParams;

public class AgreementUtils {

    /**
     * Returns the text, concatenating fixed markers onto its start or end when the prefix or
     * suffix check fails; a null text throws NullPointerException at the first check.
     */
    public static String normalizeText(String text){
        String result = text;
        if (!result.startsWith("")) {
            result = StringConcatUtils.concat("", result);
        }
        if (!result.endsWith("")) {
            result = StringConcatUtils.concat(result, "");
        }
        return result;
    }

    public static FinPayAgreementInfo toAgreementInfo(FinPaySDKAgreementParams params) {
        if (params == null) {
            return null;
        }

        // Copies fields across in constructor order, turning needOpenAgreement from a string flag
        // into an int: "1" gives 1, and any other value, including null, gives 0, since
        // TextUtils.equals tolerates null.
        return new FinPayAgreementInfo(
                params.title,
                params.describe,
                params.agreementName,
                params.agreementSelected,
                TextUtils.equals(params.needOpenAgreement, "1") ? 1 : 0,
                params.agreementInfoUrl
        );
    }

}
