package com.dorrerio.kernel.parents.entities;

/**
 * Result of homepage/hotKey. No caller reads any field yet, so the object stays empty after
 * parsing.
 */
public class HotKeyEntity {
}
