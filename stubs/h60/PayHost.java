// Stand-in for the finance cashier SDK (billing, not served): the activity that hosts the cashier pages.
package h60;

import g60.PageManager;

public interface PayHost extends PageManager {
}
