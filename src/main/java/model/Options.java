/*
 * Mutable settings defaulting to enabled, threshold 50 and zoom 18.
 */
package model;

public class Options {

    public boolean enabled = true;

    public int threshold = 50;

    public float zoom = 18.0f;
}
