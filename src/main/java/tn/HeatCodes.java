/*
 * Six public int constants with no behavior; nothing here gives their values a meaning.
 */
package tn;

public class HeatCodes {
    public final static int codeF = 0x49;
    public final static int codeB = 0x4A;
    public final static int codeE = 0x46;
    public final static int codeA = 0x4E;
    public final static int codeC = 0x41;
    public final static int codeD = 0x4B;
}
