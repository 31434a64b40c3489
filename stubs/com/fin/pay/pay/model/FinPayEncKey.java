// Stand-in for the finance cashier SDK (billing, not served): the key that passwords are encrypted with.
package com.fin.pay.pay.model;

public class FinPayEncKey {
    public String enc_key_id;
    public int enc_alg_type;
    public String enc_key;
}
