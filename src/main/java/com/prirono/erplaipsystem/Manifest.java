/*
 * Holds one permission name string constant, nested under a permission class.
 */
package com.prirono.erplaipsystem;

public final class Manifest
{
    public static final class permission
    {
        public static final String C2D_MESSAGE = "com.prirono.erplaipsystem.permission.C2D_MESSAGE";
    }
}
