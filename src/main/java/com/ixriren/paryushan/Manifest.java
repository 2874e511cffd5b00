/*
 * Exposes one permission name as a string constant nested under a permission class.
 */
package com.ixriren.paryushan;

public final class Manifest {
  public final static class permission {
    public static final String C2D_MESSAGE = "com.quavanix.paryushan.permission.C2D_MESSAGE";
  }
}
