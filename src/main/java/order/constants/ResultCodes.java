/*
 * Named integer result codes; 2011 also appears under the same name in ErrorCodes.
 */
package order.constants;

public interface ResultCodes {
    int CODE_1 = 1;
    int CODE_2 = 2;
    int CODE_4 = 4;
    int CODE_5 = 5;
    int CODE_7 = 7;
    int CODE_8 = 8;
    int CODE_11 = 11;
    int CODE_12 = 12;

    int CODE_2011 = 2011;

}
