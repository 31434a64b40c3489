package app.audio.util;

// 占位
public final class ReservedMarkerF {
}
