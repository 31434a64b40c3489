// Stand-in for the safety flow framework (not served): base of the page components.
package a2;

public abstract class BaseComponent implements ComponentImpl {
}
