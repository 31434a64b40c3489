/*
 * Plain holder for one block of audio: format fields, source file path and separate left and right
 * sample lists.
 */
package audiomodel;

import java.util.List;

public class AudioFrame {

    public String  codec;
    public int     sampleRate;
    public int     frameSize;
    public int     channelCount;
    public int     bitDepth;
    public boolean stereo;
    public String  filePath;
    public List<Float> leftSamples;
    public List<Float> rightSamples;

}
