/*
 * Holder for four independent public String fields, each null until assigned.
 */
package data;

public class TextValues {
    public String firstValue;
    public String secondValue;
    public String thirdValue;
    public String fourthValue;
}
