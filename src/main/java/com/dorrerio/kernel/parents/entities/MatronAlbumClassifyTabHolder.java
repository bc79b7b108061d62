/*
 * Declares no fields or methods, so an instance carries nothing beyond its type.
 */
package com.dorrerio.kernel.parents.entities;

public class MatronAlbumClassifyTabHolder {
}
