/*
 * Mutable holder that pairs a name with string-keyed maps of objects and of byte arrays.
 */
package welraro;

import java.util.HashMap;

public class ModelContainer {

  public String name;
  public HashMap<String, Object> objects = new HashMap<>();
  public HashMap<String, byte[]> byteArrays = new HashMap<>();

}
