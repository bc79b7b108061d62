package com.dorrerio.kernel.parents.entities;

/**
 * Result of evaluation/matron/comprehensiveResult. No caller reads any field yet, so the object
 * stays empty after parsing.
 */
public class ComprehensiveResultEntity {
}
