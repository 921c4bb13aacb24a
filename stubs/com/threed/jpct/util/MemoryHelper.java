// Stand-in for jPCT-AE's MemoryHelper (3D engine not served here).
package com.threed.jpct.util;

public class MemoryHelper {
    public static void compact() {
        System.gc();
    }
}
