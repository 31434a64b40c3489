// Stand-in for the finance cashier SDK (billing, not served): the outcome of an SDK payment.
package payresult;

public class SdkPayResult {
    public boolean paid;
    public String message;
}
