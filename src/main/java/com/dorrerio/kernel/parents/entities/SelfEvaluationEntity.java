/*
 * Holds a self-evaluation text and its id with no checks, so an unset id reads 0 and unset text
 * reads null.
 */
package com.dorrerio.kernel.parents.entities;

/**
 * The matron's self evaluation text and its id.
 */
public class SelfEvaluationEntity {
    private long id;
    private String evaluation;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(String evaluation) {
        this.evaluation = evaluation;
    }
}
