package com.dorrerio.kernel.parents.entities;

/**
 * Length of a leave between two times, in days (may have a fraction).
 */
public class LeaveDurationEntity {
    private float duration;//天数

    public float getDuration() {
        return duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }
}
