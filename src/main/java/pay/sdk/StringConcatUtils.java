/*
 * Joins the given strings in order; a null element appends the four letters "null", as
 * StringBuffer does.
 */
package pay.sdk;

public class StringConcatUtils {

    public static String concat(String... strLists) {

        StringBuffer stringBuffer = new StringBuffer();

        for(String str : strLists){
            stringBuffer.append(str);
        }

        return stringBuffer.toString();
    }
}
