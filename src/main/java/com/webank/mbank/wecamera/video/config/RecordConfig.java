/*
 * Holds the settings for one video recording as a fluent builder: each setter stores its value and
 * returns the same instance so calls can be chained, and the matching no-argument method reads it
 * back. A new instance starts with the default file namer, a WeCamcorderConfigSelector built with
 * no qualities, microphone audio, camera video and a zero-millisecond duration. Frame size, focus
 * mode, listener and output directory stay null until set. Extra ConfigOperate entries collect in
 * an ordered list that holds no null or repeated entries.
 */
package com.webank.mbank.wecamera.video.config;

import android.media.CamcorderProfile;
import android.media.MediaRecorder;

import com.webank.mbank.wecamera.config.ConfigOperate;
import com.webank.mbank.wecamera.config.FeatureSelector;
import com.webank.mbank.wecamera.config.feature.Size;
import com.webank.mbank.wecamera.video.RecordListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class RecordConfig {

    private FeatureSelector<CamcorderProfile> mCamcorderProfileSelector;
    private FeatureSelector<Size> videoFrameSize;
    private FeatureSelector<String> focusMode;
    private VideoNameGenerator mVideoNameGenerator;

    /**
     * These four start at -1 and are stored exactly as passed, with no range check here.
     */
    private int videoBitRate = -1;
    private int audioSampleRate = -1;
    private int videoCodec = -1;
    private int fileFormat = -1;
    private int audioSource = MediaRecorder.AudioSource.MIC;
    private int videoSource = MediaRecorder.VideoSource.CAMERA;
    private String outDir;

    private RecordListener mRecordListener;
    private List<ConfigOperate> mConfigOperates;
    /**
     * Kept together with its unit rather than converted on set; durationInMillis does the
     * conversion on each read.
     */
    private long recordDuration = 0;
    private TimeUnit recordDurationUnit = TimeUnit.MILLISECONDS;


    public RecordConfig() {
        mConfigOperates = new ArrayList<>();
        mVideoNameGenerator = new DefaultVideoNameGenerator();
        // Built with no arguments, so its quality list is empty and it uses its own fallback
        // order.
        mCamcorderProfileSelector = new WeCamcorderConfigSelector();
    }

    /**
     * Skips null and any entry already present by equals, so each operation is listed once, in the
     * order it was first added.
     */
    public void addRecordConfig(ConfigOperate configOperate) {
        if (configOperate != null && !mConfigOperates.contains(configOperate)) {
            mConfigOperates.add(configOperate);
        }
    }

    public FeatureSelector<String> focusMode() {
        return focusMode;
    }

    public RecordConfig focusMode(FeatureSelector<String> focusMode) {
        this.focusMode = focusMode;
        return this;
    }

    public int audioSource() {
        return audioSource;
    }

    public RecordConfig audioSource(int audioSource) {
        this.audioSource = audioSource;
        return this;
    }

    public int videoSource() {
        return videoSource;
    }

    public RecordConfig videoSource(int videoSource) {
        this.videoSource = videoSource;
        return this;
    }

    /**
     * Returns the backing list itself, so changes made through it alter this config.
     */
    public List<ConfigOperate> configOperates() {
        return mConfigOperates;
    }

    public FeatureSelector<Size> videoFrameSize() {
        return videoFrameSize;
    }

    public RecordConfig videoFrameSize(FeatureSelector<Size> videoFrameSize) {
        this.videoFrameSize = videoFrameSize;
        return this;
    }

    public int videoCodec() {
        return videoCodec;
    }

    public RecordConfig videoCodec(int videoCodec) {
        this.videoCodec = videoCodec;
        return this;
    }

    public int fileFormat() {
        return fileFormat;
    }

    public RecordConfig fileFormat(int fileFormat) {
        this.fileFormat = fileFormat;
        return this;
    }

    public int videoBitRate() {
        return videoBitRate;
    }

    public RecordConfig videoBitRate(int videoBitRate) {
        this.videoBitRate = videoBitRate;
        return this;
    }

    public VideoNameGenerator videoNameGenerator() {
        return mVideoNameGenerator;
    }

    /**
     * A null argument is ignored, so the generator set in the constructor is never replaced by
     * null.
     */
    public RecordConfig videoNameGenerator(VideoNameGenerator videoNameGenerator) {
        if (videoNameGenerator != null) {
            this.mVideoNameGenerator = videoNameGenerator;
        }
        return this;
    }

    public int audioSampleRate() {
        return audioSampleRate;
    }

    public RecordConfig audioSampleRate(int audioSampleRate) {
        this.audioSampleRate = audioSampleRate;
        return this;
    }

    public RecordListener recordListener() {
        return mRecordListener;
    }

    public RecordConfig recordListener(RecordListener listener) {
        this.mRecordListener = listener;
        return this;
    }

    public FeatureSelector<CamcorderProfile> camcorderProfileSelector() {
        return mCamcorderProfileSelector;
    }

    public RecordConfig camcorderProfileSelector(FeatureSelector<CamcorderProfile> mCamcorderProfileSelector) {
        this.mCamcorderProfileSelector = mCamcorderProfileSelector;
        return this;
    }

    public RecordConfig duration(long duration) {
        return duration(duration, TimeUnit.MILLISECONDS);
    }

    /**
     * Negative durations throw IllegalArgumentException; zero is accepted and is also the default.
     */
    public RecordConfig duration(long duration, TimeUnit timeUnit) {
        if(duration < 0){
            throw new IllegalArgumentException("recordDuration must > 0");
        }

        this.recordDuration = duration;
        this.recordDurationUnit = timeUnit;
        return this;
    }

    /**
     * Converts the stored amount with TimeUnit, e.g. duration(3, TimeUnit.SECONDS) gives 3000; a
     * conversion that overflows saturates at Long.MAX_VALUE.
     */
    public long durationInMillis() {
        return TimeUnit.MILLISECONDS.convert(recordDuration, recordDurationUnit);
    }

    public String outDir() {
        return outDir;
    }

    public RecordConfig outDir(String outName) {
        this.outDir = outName;
        return this;
    }

    public static RecordConfig create() {
        return new RecordConfig();
    }
}
