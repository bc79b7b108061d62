/*
 * Has no fields or methods; an instance carries only its type.
 */
package com.dorrerio.kernel.parents.entities;

public class RegisterIdEntity {

}
