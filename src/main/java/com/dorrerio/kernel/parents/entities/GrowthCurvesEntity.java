/*
 * Holds one row of curve data as a mutable bean: a long month age and seven float values, each
 * with a plain getter and setter. Nothing checks the range or the ordering of the values.
 */
package com.dorrerio.kernel.parents.entities;

/**
 * One row of a growth-curve asset: a month age and the seven percentile values a to g.
 */
public class GrowthCurvesEntity {
    private long monthAge;
    /**
     * Nothing here keeps a <= b <= ... <= g, so any order among the seven values comes only from
     * the data that fills them.
     */
    private float a;
    private float b;
    private float c;
    private float d;
    private float e;
    private float f;
    private float g;

    public long getMonthAge() {
        return monthAge;
    }

    public void setMonthAge(long monthAge) {
        this.monthAge = monthAge;
    }

    public float getA() {
        return a;
    }

    public void setA(float a) {
        this.a = a;
    }

    public float getB() {
        return b;
    }

    public void setB(float b) {
        this.b = b;
    }

    public float getC() {
        return c;
    }

    public void setC(float c) {
        this.c = c;
    }

    public float getD() {
        return d;
    }

    public void setD(float d) {
        this.d = d;
    }

    public float getE() {
        return e;
    }

    public void setE(float e) {
        this.e = e;
    }

    public float getF() {
        return f;
    }

    public void setF(float f) {
        this.f = f;
    }

    public float getG() {
        return g;
    }

    public void setG(float g) {
        this.g = g;
    }
}
