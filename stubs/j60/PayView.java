// Stand-in for the finance cashier SDK (billing, not served): the view of a cashier page.
package j60;

public interface PayView {
}
