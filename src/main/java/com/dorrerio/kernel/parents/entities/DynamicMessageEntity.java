package com.dorrerio.kernel.parents.entities;

/**
 * One dynamic message of dynamic/messageList. No caller reads any field yet, so the object stays
 * empty after parsing.
 */
public class DynamicMessageEntity {
}
