/*
 * Plain holder; a result from the empty constructor has errno 0 and a null message, so it reads as
 * success.
 */
package wd0;

/**
 * Outcome of a home/company change: errno 0 is success, else the server's error number and message.
 */
public class HomeCompanyResult {

    public int errno;
    public String errmsg;

    public HomeCompanyResult() {
    }

    public HomeCompanyResult(int errno, String errmsg) {
        this.errno = errno;
        this.errmsg = errmsg;
    }
}
