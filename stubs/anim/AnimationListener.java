// Stand-in for the map adapter's animation listener (map renderer, not rebuilt).
package anim;

public interface AnimationListener {
}
