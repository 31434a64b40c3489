// Stand-in for the navigation SDK's map base contract (navigation engine, not rebuilt): the view a map presenter draws to.
package mapbase;

public interface MapContract {

    /** A view driven by a map presenter. */
    interface View {
    }
}
