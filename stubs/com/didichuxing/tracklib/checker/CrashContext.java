// Stand-in for the security track SDK (not served): the crash-detection state shared with checkers.
package com.didichuxing.tracklib.checker;

public class CrashContext {
}
