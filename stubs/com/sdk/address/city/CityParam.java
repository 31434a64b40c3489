// Stand-in for the address SDK's city page (not served): the params the city selection page opens with.
package com.sdk.address.city;

import java.io.Serializable;

public class CityParam implements Serializable {
}
