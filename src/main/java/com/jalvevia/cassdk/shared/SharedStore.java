/*
 * Holds a single static string that any code in the process can read or replace.
 */
package com.jalvevia.cassdk.shared;

public class SharedStore {
    public static String sharedValue = "";
}
