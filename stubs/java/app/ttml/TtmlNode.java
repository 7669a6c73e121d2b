// Stands for media3 TtmlNode (package-private there): a timed TTML element or text run, with the walks TtmlSubtitle makes;
// whoever parses the TTML sets its fields and children.
package app.ttml;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import androidx.media3.common.C;
import androidx.media3.common.text.Cue;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public final class TtmlNode {
   public String tag;
   public String text;
   public long startTimeUs = C.TIME_UNSET;
   public long endTimeUs = C.TIME_UNSET;
   public String[] styleIds = new String[0];
   public String regionId = "";
   public String imageId;
   public final List<TtmlNode> children = new ArrayList<>();
   private final Map<String, Integer> textStarts = new HashMap<>();
   private final Map<String, Integer> textEnds = new HashMap<>();

   private boolean isActive(long timeUs) {
      return (startTimeUs == C.TIME_UNSET || startTimeUs <= timeUs) && (endTimeUs == C.TIME_UNSET || timeUs < endTimeUs);
   }

   /**
    * Adds every node's times; media3 adds only those of p elements, their descendants and divs
    * holding an image.
    */
   public void collectEventTimes(TreeSet<Long> out, boolean descendsPNode) {
      if (startTimeUs != C.TIME_UNSET) {
         out.add(startTimeUs);
      }
      if (endTimeUs != C.TIME_UNSET) {
         out.add(endTimeUs);
      }
      for (TtmlNode child : children) {
         child.collectEventTimes(out, descendsPNode || "p".equals(tag));
      }
   }

   /** Adds (region id, image id) for every active image node. */
   public void collectImages(long timeUs, String inheritedRegion, List<Pair<String, String>> out) {
      if (!isActive(timeUs)) {
         return;
      }
      String region = regionId.isEmpty() ? inheritedRegion : regionId;
      // Takes images from any tag and keeps walking; media3 takes them only from a div and stops
      // there.
      if (imageId != null) {
         out.add(Pair.create(region, imageId));
      }
      for (TtmlNode child : children) {
         child.collectImages(timeUs, region, out);
      }
   }

   /** Appends the active text to one builder per region; each paragraph ends in a newline, br gives one inside a paragraph. */
   public void collectText(long timeUs, boolean descendsPNode, String inheritedRegion, Map<String, Cue.Builder> out) {
      if (!isActive(timeUs) || imageId != null) {
         return;
      }
      String region = regionId.isEmpty() ? inheritedRegion : regionId;
      // Appends text even outside a p element, unlike media3.
      if (text != null) {
         regionText(out, region).append(text);
         return;
      }
      if ("br".equals(tag)) {
         if (descendsPNode) {
            regionText(out, region).append('\n');
         }
         return;
      }
      textStarts.clear();
      textEnds.clear();
      for (Map.Entry<String, Cue.Builder> entry : out.entrySet()) {
         textStarts.put(entry.getKey(), entry.getValue().getText().length());
      }
      boolean isP = "p".equals(tag);
      for (TtmlNode child : children) {
         child.collectText(timeUs, descendsPNode || isP, region, out);
      }
      // Appends a bare newline; media3 trims trailing spaces and skips it after an existing one.
      if (isP && out.containsKey(region)) {
         regionText(out, region).append('\n');
      }
      for (Map.Entry<String, Cue.Builder> entry : out.entrySet()) {
         textEnds.put(entry.getKey(), entry.getValue().getText().length());
      }
   }

   /** Sets the spans of this node's styles over the text it collected, then does the same for its children. */
   public void applyStyles(long timeUs, Map<String, TtmlStyle> styleMap, Map<String, TtmlRegion> regionMap, String inheritedRegion, Map<String, Cue.Builder> out) {
      if (!isActive(timeUs)) {
         return;
      }
      String region = regionId.isEmpty() ? inheritedRegion : regionId;
      for (Map.Entry<String, Integer> entry : textEnds.entrySet()) {
         Integer start = textStarts.get(entry.getKey());
         int begin = start == null ? 0 : start;
         int end = entry.getValue();
         Cue.Builder builder = out.get(entry.getKey());
         if (builder == null || begin == end) {
            continue;
         }
         SpannableStringBuilder textOut = (SpannableStringBuilder) builder.getText();
         for (String styleId : styleIds) {
            // Ignores regionMap and applies only two properties; media3 merges the styles and
            // applies many more.
            TtmlStyle style = styleMap.get(styleId);
            if (style == null) {
               continue;
            }
            if (style.fontColor != null) {
               textOut.setSpan(new ForegroundColorSpan(style.fontColor), begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (style.rubyDelimiter) {
               textOut.setSpan(new DeleteTextSpan(), begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
         }
      }
      for (TtmlNode child : children) {
         child.applyStyles(timeUs, styleMap, regionMap, region, out);
      }
   }

   private static SpannableStringBuilder regionText(Map<String, Cue.Builder> out, String region) {
      Cue.Builder builder = out.get(region);
      if (builder == null) {
         builder = new Cue.Builder().setText(new SpannableStringBuilder());
         out.put(region, builder);
      }
      return (SpannableStringBuilder) builder.getText();
   }
}
