/*
 * Builds two permission name strings by appending fixed suffixes to BuildConfig.APPLICATION_ID.
 */
package com.qualeria.culturalVariant;

public final class Manifest {

  public static final class permission {
    public static final String C2D_MESSAGE = BuildConfig.APPLICATION_ID + ".permission.C2D_MESSAGE";
    public static final String MIPUSH_RECEIVE = BuildConfig.APPLICATION_ID + ".permission.MIPUSH_RECEIVE";
  }
}
