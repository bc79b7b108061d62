package com.dorrerio.kernel.parents.entities;

/**
 * Splash advertising returned by common/advertising and cached as JSON in SharedPreferences. No
 * caller reads any field yet.
 */
public class AdvertisionEntity {
}
