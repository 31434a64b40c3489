/*
 * Listener that receives one system property as a name and value string pair.
 */
package m0;

public interface OnRomPropertyListener {

    public void onProperty(String name, String value);

}
