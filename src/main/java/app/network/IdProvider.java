/*
 * Supplies an integer id; DEFAULT calls defaultId(), which returns 0.
 */
package app.network;

public interface IdProvider {

    int getId();

    static int defaultId(){
        return 0;
    };
    IdProvider DEFAULT = ()-> defaultId();
}
