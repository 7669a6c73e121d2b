// Stands for media3 AdPlaybackState under its R8 names (C adGroupCount, D adResumePositionUs, F removedAdGroupCount).
package androidx.media3.common;

public final class a_2 {
   public final AdPlaybackState state;
   public final int C;
   public final long D;
   public final int F;

   public a_2(AdPlaybackState state) {
      this.state = state;
      this.C = state.adGroupCount;
      this.D = state.adResumePositionUs;
      this.F = state.removedAdGroupCount;
   }

   public a_3 a(int adGroupIndex) {
      return new a_3(state.getAdGroup(adGroupIndex));
   }

   /** AdPlaybackState.AdGroup: C count, G contentResumeOffsetUs. */
   public static final class a_3 {
      public final AdPlaybackState.AdGroup group;
      public final int C;
      public final long G;

      a_3(AdPlaybackState.AdGroup group) {
         this.group = group;
         this.C = group.count;
         this.G = group.contentResumeOffsetUs;
      }

      public int a(int lastPlayedAdIndex) {
         return group.getNextAdIndexToPlay(lastPlayedAdIndex);
      }

      public boolean b() {
         return group.hasUnplayedAds();
      }
   }
}
