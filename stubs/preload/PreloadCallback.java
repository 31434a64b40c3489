// Stand-in for the identity-collect SDK (not served): told when a business has preloaded.
package preload;

public interface PreloadCallback {
}
