/*
 * Builds a small TTML tree by hand, with style, region and image maps keyed by id, and checks what
 * TtmlSubtitle derives from it: sorted event times, cue text after whitespace cleanup and
 * delimiter removal, colour spans, region layout, image cues and failures on missing maps. setUp
 * runs before each test, so every test gets a fresh tree and fresh maps.
 */
package app.ttml;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import androidx.media3.common.C;
import androidx.media3.common.text.Cue;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TtmlSubtitleTest {
   /**
    * Image data registered under id "logo"; the image test checks only that a bitmap comes out of
    * it, not its pixels.
    */
   private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==";
   /**
    * These maps are handed to every TtmlSubtitle the tests build, so a change made after setUp,
    * such as clearing regions, reaches the subtitle.
    */
   private final Map<String, TtmlStyle> styles = new HashMap<>();
   private final Map<String, TtmlRegion> regions = new HashMap<>();
   private final Map<String, String> images = new HashMap<>();
   private TtmlNode body;

   /**
    * An empty region string is passed for children; the cue tests expect them to take body's
    * "bottom" layout.
    */
   private static TtmlNode node(String tag, long startUs, long endUs, String region, String... styleIds) {
      TtmlNode node = new TtmlNode();
      node.tag = tag;
      node.startTimeUs = startUs;
      node.endTimeUs = endUs;
      node.regionId = region;
      node.styleIds = styleIds;
      return node;
   }

   private static TtmlNode text(String text) {
      TtmlNode node = new TtmlNode();
      node.text = text;
      return node;
   }

   /**
    * Timing of the tree: first paragraph 1 s to 3 s, second 2 s to 4 s in red, logo div 3 s to 4
    * s; body's times are unset, so body adds no event.
    */
   @Before
   public void setUp() {
      TtmlStyle red = new TtmlStyle();
      red.fontColor = 0xFFFF0000;
      styles.put("red", red);
      TtmlStyle delimiter = new TtmlStyle();
      delimiter.rubyDelimiter = true;
      styles.put("delimiter", delimiter);
      TtmlRegion bottom = new TtmlRegion();
      bottom.position = 0.1f;
      bottom.line = 0.8f;
      bottom.lineAnchor = Cue.ANCHOR_TYPE_END;
      bottom.width = 0.8f;
      bottom.height = 0.15f;
      bottom.textSizeType = Cue.TEXT_SIZE_TYPE_FRACTIONAL;
      bottom.textSize = 0.05f;
      bottom.verticalType = Cue.TYPE_UNSET;
      regions.put("bottom", bottom);
      images.put("logo", PNG);
      body = node("body", C.TIME_UNSET, C.TIME_UNSET, "bottom");
      TtmlNode first = node("p", 1_000_000L, 3_000_000L, "");
      first.children.add(text(" Hello   world "));
      // The span's only style is the delimiter one, and the cue tests expect its "(gone)" to be
      // left out of the text.
      TtmlNode cut = node("span", C.TIME_UNSET, C.TIME_UNSET, "", "delimiter");
      cut.children.add(text("(gone)"));
      first.children.add(cut);
      first.children.add(node("br", C.TIME_UNSET, C.TIME_UNSET, ""));
      first.children.add(text(" again"));
      body.children.add(first);
      TtmlNode second = node("p", 2_000_000L, 4_000_000L, "", "red");
      second.children.add(text("two"));
      body.children.add(second);
      TtmlNode logo = node("div", 3_000_000L, 4_000_000L, "");
      logo.imageId = "logo";
      body.children.add(logo);
   }

   @Test
   public void eventTimesAreSortedWithoutDuplicates() {
      TtmlSubtitle subtitle = new TtmlSubtitle(body, styles, regions, images);
      // The nodes give 1, 3, 2, 4, 3 and 4 s; sorting and dropping repeats leaves four, and body's
      // unset times are not among them.
      assertArrayEquals(new long[] {1_000_000L, 2_000_000L, 3_000_000L, 4_000_000L}, subtitle.eventTimes);
      assertEquals(4, subtitle.getEventTimeCount());
      assertEquals(0, subtitle.getNextEventTimeIndex(0L));
      // 2.5 s lies between index 1 (2 s) and index 2 (3 s), so the next event is index 2; past the
      // last event at 4 s the answer is -1.
      assertEquals(2, subtitle.getNextEventTimeIndex(2_500_000L));
      assertEquals(-1, subtitle.getNextEventTimeIndex(4_000_001L));
      assertEquals(3_000_000L, subtitle.getEventTime(2));
   }

   @Test
   public void textCuesAreCleanedStyledAndLaidOutByRegion() {
      TtmlSubtitle subtitle = new TtmlSubtitle(body, styles, regions, images);
      // At 1.5 s only the first paragraph is active: the run of spaces becomes one, edge spaces
      // go, the delimiter text is dropped and the space after the br line break is removed.
      assertEquals("Hello world\nagain", subtitle.getCues(1_500_000L).get(0).text.toString());
      List<Cue> cues = subtitle.getCues(2_500_000L);
      assertEquals(1, cues.size());
      Cue cue = cues.get(0);
      // At 2.5 s both paragraphs are active in the same region, so they join in one cue, a line
      // break apart, rather than two cues.
      assertEquals("Hello world\nagain\ntwo", cue.text.toString());
      Spanned text = (Spanned) cue.text;
      ForegroundColorSpan[] colors = text.getSpans(0, text.length(), ForegroundColorSpan.class);
      assertEquals(1, colors.length);
      // The red colour covers only "two", the last three characters, so its span starts at length
      // minus 3.
      assertEquals(text.length() - 3, text.getSpanStart(colors[0]));
      // The size comes from the region width; line, anchor, position and text size carry over as
      // set.
      assertEquals(0.8f, cue.line, 0f);
      assertEquals(Cue.ANCHOR_TYPE_END, cue.lineAnchor);
      assertEquals(0.1f, cue.position, 0f);
      assertEquals(0.8f, cue.size, 0f);
      assertEquals(0.05f, cue.textSize, 0f);
      assertEquals(Cue.TEXT_SIZE_TYPE_FRACTIONAL, cue.textSizeType);
      assertEquals(0, subtitle.getCues(5_000_000L).size());
   }

   @Test
   public void imageCuesCarryTheBitmapAndRegionBox() {
      List<Cue> cues = new TtmlSubtitle(body, styles, regions, images).getCues(3_500_000L);
      // At 3.5 s the first paragraph has ended, leaving the logo and "two", with the image cue
      // first in the list.
      assertEquals(2, cues.size());
      Cue image = cues.get(0);
      assertNull(image.text);
      assertNotNull(image.bitmap);
      assertEquals(0.1f, image.position, 0f);
      assertEquals(0.8f, image.size, 0f);
      // The image height comes from the region height, 0.15.
      assertEquals(0.15f, image.bitmapHeight, 0f);
      assertEquals("two", cues.get(1).text.toString());
   }

   @Test
   public void missingRegionsAndStyleMapsFail() {
      // Without the "bottom" region, building still succeeds and the failure comes only when
      // getCues lays out a cue; a null styles map fails already in the constructor.
      regions.clear();
      assertThrows(NullPointerException.class, () -> new TtmlSubtitle(body, styles, regions, images).getCues(1_500_000L));
      assertThrows(NullPointerException.class, () -> new TtmlSubtitle(body, null, regions, images));
   }
}
