package com.dorrerio.kernel.parents.entities;

/**
 * Result of the matron ability/kernel info endpoints. No caller reads any field yet, so the object
 * stays empty after parsing.
 */
public class AbilityInfoEntity {
}
