/*
 * Mutable data holder pairing a name with a double score.
 */
package model;

public class Candidate {

    /**
     * 名称
     */
    public String name;

    /**
     * 分数
     */
    public double score;
}
