// Stands for Remote Config's ConfigRealtimeHttpClient.BACKOFF_TIME_DURATIONS_IN_MINUTES (R8 name d_2.p).
package com.google.firebase.remoteconfig.internal;

public final class d_2 {
   public static final int[] p = {2, 4, 8, 16, 32, 64, 128, 256};

   private d_2() {
   }
}
