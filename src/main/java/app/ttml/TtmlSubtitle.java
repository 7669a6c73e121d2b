/*
 * Holds a parsed TTML document and answers media3 Subtitle queries against it. The constructor
 * gathers the node tree's event times once into a sorted array, which the index methods search.
 * getCues walks the tree for one time, turning image references into bitmap cues and each region's
 * collected text into a text cue positioned by that region. The style map is wrapped unmodifiable,
 * while the region and image maps are kept as passed; every region id the tree yields for a cue
 * must be in the region map, or getCues throws.
 */
package app.ttml;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableStringBuilder;
import android.util.Base64;
import android.util.Pair;

import androidx.media3.common.text.Cue;

import androidx.media3.extractor.text.Subtitle;

import androidx.media3.common.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.TreeSet;

public final class TtmlSubtitle implements Subtitle {
    public final long[] eventTimes;
    public final Map<String, String> images;
    public final Map<String, TtmlRegion> regions;
    public final TtmlNode root;
    public final Map<String, TtmlStyle> styles;

    public TtmlSubtitle(TtmlNode root, Map<String, TtmlStyle> styleMap, Map<String, TtmlRegion> regionMap, Map<String, String> imageMap) {
        this.root = root;
        this.regions = regionMap;
        this.images = imageMap;
        this.styles = Collections.unmodifiableMap(styleMap);
        // TreeSet sorts and drops duplicates. For example, 5000000, 0, 2000000, 2000000 become the
        // array [0, 2000000, 5000000].
        TreeSet<Long> eventTimeSet = new TreeSet<>();
        root.collectEventTimes(eventTimeSet, false);
        long[] times = new long[eventTimeSet.size()];
        Iterator<Long> iterator = eventTimeSet.iterator();
        int i = 0;
        while (iterator.hasNext()) {
            times[i] = iterator.next().longValue();
            i++;
        }
        this.eventTimes = times;
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        // With inclusive false this finds the first time strictly after timeUs, and stayInBounds
        // false lets it return the array length when there is none. On [0, 2000000, 5000000],
        // timeUs 2000000 gives 2 and timeUs 5000000 gives 3, reported as -1.
        int index = Util.binarySearchCeil(this.eventTimes, timeUs, false, false);
        if (index < this.eventTimes.length) {
            return index;
        }
        return -1;
    }

    @Override
    public long getEventTime(int index) {
        // No range check here: an index outside 0 to count-1 throws
        // ArrayIndexOutOfBoundsException.
        return this.eventTimes[index];
    }

    @Override
    public int getEventTimeCount() {
        return this.eventTimes.length;
    }

    @Override
    public List<Cue> getCues(long timeUs) {
        TtmlNode node = this.root;
        Map<String, TtmlStyle> styleMap = this.styles;
        Map<String, TtmlRegion> regionMap = this.regions;
        Map<String, String> imageMap = this.images;
        Objects.requireNonNull(node);
        ArrayList<Pair<String, String>> imageRegions = new ArrayList<>();
        // The root's own region id is the starting region. Images and text for timeUs are gathered
        // before styles are applied to the collected builders.
        node.collectImages(timeUs, node.regionId, imageRegions);
        // Keyed by region id in a TreeMap, so text cues come out in region-id order, after all
        // image cues.
        TreeMap<String, Cue.Builder> regionTextOutputs = new TreeMap<>();
        node.collectText(timeUs, false, node.regionId, regionTextOutputs);
        node.applyStyles(timeUs, styleMap, regionMap, node.regionId, regionTextOutputs);
        ArrayList<Cue> cues = new ArrayList<>();
        // Image cues: each entry pairs a region id with an image id holding base64 data.
        for (Pair<String, String> pair : imageRegions) {
            String imageData = imageMap.get(pair.second);
            if (imageData != null) {
                // BitmapFactory returns null for bytes it cannot decode, so the cue may carry a null
                // bitmap.
                byte[] bytes = Base64.decode(imageData, Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                TtmlRegion region = regionMap.get(pair.first);
                // An image in a region missing from regionMap throws NullPointerException here.
                Objects.requireNonNull(region);
                // Image cues always use a start position anchor and a fractional line, and the
                // region height becomes the bitmap height.
                cues.add(new Cue.Builder().setBitmap(bitmap).setPosition(region.position).setPositionAnchor(Cue.ANCHOR_TYPE_START).setLine(region.line, Cue.LINE_TYPE_FRACTION).setLineAnchor(region.lineAnchor).setSize(region.width).setBitmapHeight(region.height).setVerticalType(region.verticalType).build());
            }
        }
        for (Map.Entry<String, Cue.Builder> entry : regionTextOutputs.entrySet()) {
            TtmlRegion region = regionMap.get(entry.getKey());
            Objects.requireNonNull(region);
            Cue.Builder value = entry.getValue();
            CharSequence text = value.getText();
            Objects.requireNonNull(text);
            // The cast requires the cue text to be a SpannableStringBuilder. The edits below
            // change it in place, so the cue built later carries them.
            SpannableStringBuilder spannableStringBuilder = (SpannableStringBuilder) text;
            DeleteTextSpan[] deleteSpans = spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), DeleteTextSpan.class);
            for (DeleteTextSpan span : deleteSpans) {
                // Text under a DeleteTextSpan is cut out before the whitespace cleanup, so spaces
                // left on both sides of it are collapsed below.
                spannableStringBuilder.replace(spannableStringBuilder.getSpanStart(span), spannableStringBuilder.getSpanEnd(span), "");
            }
            // Collapse runs of spaces into a single space.
            for (int i = 0; i < spannableStringBuilder.length(); i++) {
                if (spannableStringBuilder.charAt(i) == ' ') {
                    int start = i + 1;
                    int end = start;
                    while (end < spannableStringBuilder.length() && spannableStringBuilder.charAt(end) == ' ') {
                        end++;
                    }
                    // Deletes the extra spaces and keeps the one at i. For "a   b": i=1, start=2,
                    // end=4, spaceCount 2, and delete(1, 3) leaves "a b".
                    int spaceCount = end - start;
                    if (spaceCount > 0) {
                        spannableStringBuilder.delete(i, spaceCount + i);
                    }
                }
            }
            // Runs are now one space long, so each later pass removes at most one space per spot:
            // at the start, after each newline, at the end, before each newline, then one trailing
            // newline. " a  \n b " collapses to " a \n b ", then becomes "a \n b ", "a \nb ", "a
            // \nb" and "a\nb".
            if (spannableStringBuilder.length() > 0 && spannableStringBuilder.charAt(0) == ' ') {
                spannableStringBuilder.delete(0, 1);
            }
            for (int i = 0; i < spannableStringBuilder.length() - 1; i++) {
                if (spannableStringBuilder.charAt(i) == '\n') {
                    int next = i + 1;
                    if (spannableStringBuilder.charAt(next) == ' ') {
                        spannableStringBuilder.delete(next, i + 2);
                    }
                }
            }
            if (spannableStringBuilder.length() > 0 && spannableStringBuilder.charAt(spannableStringBuilder.length() - 1) == ' ') {
                spannableStringBuilder.delete(spannableStringBuilder.length() - 1, spannableStringBuilder.length());
            }
            for (int i = 0; i < spannableStringBuilder.length() - 1; i++) {
                if (spannableStringBuilder.charAt(i) == ' ') {
                    int next = i + 1;
                    if (spannableStringBuilder.charAt(next) == '\n') {
                        spannableStringBuilder.delete(i, next);
                    }
                }
            }
            if (spannableStringBuilder.length() > 0 && spannableStringBuilder.charAt(spannableStringBuilder.length() - 1) == '\n') {
                spannableStringBuilder.delete(spannableStringBuilder.length() - 1, spannableStringBuilder.length());
            }
            // Text cues take their line type and text size from the region, unlike image cues,
            // which always use a fractional line.
            value.setLine(region.line, region.lineType);
            value.setLineAnchor(region.lineAnchor);
            value.setPosition(region.position);
            value.setSize(region.width);
            value.setTextSize(region.textSize, region.textSizeType);
            value.setVerticalType(region.verticalType);
            cues.add(value.build());
        }
        return cues;
    }
}
