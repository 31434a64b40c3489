/*
 * Server errors arrive through onResult with errno set; onFail gets only an IOException.
 */
package wd0;

import java.io.IOException;

/**
 * Hears the result of a home/company change, or the failure of its request.
 */
public interface HomeCompanyCallback {

    void onResult(HomeCompanyResult result);

    void onFail(IOException e);
}
