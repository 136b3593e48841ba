/*
 * Holds one custom permission name as a public string constant.
 */
package com.example.saimsiddiqui.filemanager;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.hacktrixs.fileex.permission.C2D_MESSAGE";
  }
}
