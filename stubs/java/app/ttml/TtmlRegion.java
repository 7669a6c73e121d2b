// Stands for media3 TtmlRegion (package-private there): where and how large a region's cues are laid out.
package app.ttml;

public final class TtmlRegion {
   public float position;
   public float line;
   public int lineType;
   public int lineAnchor;
   public float width;
   public float height;
   public int textSizeType;
   public float textSize;
   public int verticalType;
}
