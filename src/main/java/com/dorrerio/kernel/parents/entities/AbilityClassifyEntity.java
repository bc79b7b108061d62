package com.dorrerio.kernel.parents.entities;

/**
 * One ability classify returned by teacherUser/abilityClassify. Nothing in the app reads its
 * fields yet, so Gson fills nothing and the instance stays empty.
 */
public class AbilityClassifyEntity {
}
