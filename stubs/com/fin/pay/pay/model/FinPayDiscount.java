// Stand-in for the finance cashier SDK (billing, not served): a model the cashier hands to its listeners.
package com.fin.pay.pay.model;

public class FinPayDiscount {
}
