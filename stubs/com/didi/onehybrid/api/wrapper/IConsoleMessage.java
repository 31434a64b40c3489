// Stand-in for the hybrid engine's console message wrapper (not served): a console line of a page.
package com.didi.onehybrid.api.wrapper;

/** A console message of a web page. */
public interface IConsoleMessage {
}
