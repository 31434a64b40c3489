// Stand-in for the navigation engine's route downloader (navigation engine, not rebuilt): the same downloader as sevenzuthmfa_2.
package com.didi.navi.outer.json;

public interface RouteDownloader extends sevenzuthmfa_2 {
}
