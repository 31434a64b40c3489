// Stand-in for the navigation engine's route downloader (navigation engine, not rebuilt).
package com.didi.navi.outer.json;

public interface RouteDownloader {
}
