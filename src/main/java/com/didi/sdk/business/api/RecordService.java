/*
 * Reads the audio recording config from whichever RecordServiceProvider the service registry
 * holds, through one shared instance.
 */
package com.didi.sdk.business.api;

/**
 * The business side's entry to the recording host: the registered {@link RecordServiceProvider}.
 */
public class RecordService {
    private static final RecordService INSTANCE = new RecordService();

    public static RecordService getInstance() {
        return INSTANCE;
    }

    /** The audio recording config of the recording host, or null without a host or config. */
    public RecordServiceProvider.AudioRecordConfig getAudioRecordConfig() {
        // The provider is looked up on every call rather than cached, so one registered later is
        // still found.
        RecordServiceProvider provider = serviceloader.ServiceLoader.load(RecordServiceProvider.class).get();
        return provider == null ? null : provider.getAudioRecordConfig();
    }
}
